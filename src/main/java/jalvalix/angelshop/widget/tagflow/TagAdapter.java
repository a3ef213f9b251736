package jalvalix.angelshop.widget.tagflow;

import java.util.List;

/**
 * Adapter of a {@link TagFlowLayout}: getView(FlowLayout, int, T) builds the view of each tag.
 */
public abstract class TagAdapter<T> extends com.zhy.view.flowlayout.TagAdapter<T> {

    public TagAdapter(List<T> datas) {
        super(datas);
    }
}
