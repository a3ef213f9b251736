package jalvalix.angelshop.widget.tagflow;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签流式布局 (规格、租期、维护方式): the com.zhy flow layout of selectable tags, filled through a
 * {@link TagAdapter}.
 */
public class TagFlowLayout extends com.zhy.view.flowlayout.TagFlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
