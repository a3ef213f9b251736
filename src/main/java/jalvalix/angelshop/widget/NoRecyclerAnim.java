/*
 * Item animator with change animations off, so updated items redraw without cross-fading.
 */
package jalvalix.angelshop.widget;

import android.support.v7.widget.DefaultItemAnimator;

public class NoRecyclerAnim extends DefaultItemAnimator {

    public NoRecyclerAnim() {
        setSupportsChangeAnimations(false);
        setChangeDuration(0);

    }
}
