package jalvalix.angelshop.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a list placed inside a ScrollView: with wrap_content, support 28's own
 * auto-measure already gives the list the full height (or width) of all its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
