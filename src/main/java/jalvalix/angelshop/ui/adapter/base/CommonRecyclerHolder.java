package jalvalix.angelshop.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder that caches the row's views by id. position is the one given at the last bind.
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {
    public int position;
    private SparseArray<View> views = new SparseArray<>();

    public CommonRecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public CommonRecyclerHolder setTextViewText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public CommonRecyclerHolder setTextViewText(int viewId, int textResId) {
        ((TextView) getView(viewId)).setText(textResId);
        return this;
    }

    /** Sets one ListenerWithPosition (this holder, the bound position) on each of the given views. */
    public CommonRecyclerHolder setOnClickListener(ListenerWithPosition.OnClickWithPositionListener listener, int... viewIds) {
        ListenerWithPosition listenerWithPosition = new ListenerWithPosition(position, this);
        listenerWithPosition.setOnClickListener(listener);
        for (int id : viewIds) {
            getView(id).setOnClickListener(listenerWithPosition);
        }
        return this;
    }
}
