/*
 * Holds no state and no behavior; the constructor takes the activity and ignores it.
 */
package jalvalix.angelshop.ui.adapter;

import jalvalix.angelshop.ui.activity.index.GongsizixunActivity;

public class GongsizixunAdapter {

    public GongsizixunAdapter(GongsizixunActivity gongsizixunActivity) {
        super();
    }
}
