package jalvalix.angelshop.widget;

import android.app.Dialog;
import android.content.Context;

import jalvalix.angelshop.R;

/**
 * 地址选择对话框. AddressInfoActivity only keeps a field of this type (left null); its picker is the
 * options picker, so the dialog has no content of its own.
 */
public class SelectAddressDialog extends Dialog {

    public SelectAddressDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
    }
}
