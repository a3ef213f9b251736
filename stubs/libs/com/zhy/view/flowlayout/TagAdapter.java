// Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout), not served by any registry: the tags of a TagFlowLayout and its preselected positions.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> preChecked = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Selects these positions and shows the tags again. */
    public void setSelectedList(int... positions) {
        preChecked.clear();
        for (int p : positions) preChecked.add(p);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void setOnDataChangedListener(Runnable listener) {
        onDataChanged = listener;
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }
}
