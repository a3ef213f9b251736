/*
 * Callback that reports a tapped view together with its row position.
 */
package jalvalix.angelshop.ui.adapter;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
