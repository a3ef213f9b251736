// Stand-in for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout), not served by any registry: a FlowLayout of checkable tags from a TagAdapter, with a maximum selection count.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Every adapter change rebuilds all tags, each inside a checkable holder whose state the tag
 * copies; it clears the selection, reapplies the preselected positions, and routes clicks through
 * doSelect to keep within maxSelectCount.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::changeAdapter);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** At most count tags stay selected; with 1 a click moves the selection, -1 means no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /** Told the selected positions each time a click changes them. */
    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    /**
     * Private here, unlike TagFlowLayout, where getSelectedList is public; callers of this stub
     * learn the selection only through OnSelectListener.
     */
    private Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        selected.clear();
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            TagView holder = new TagView(getContext());
            // The holder takes the tag's size and margins; the tag fills it and shows its checked state.
            LayoutParams lp = tagView.getLayoutParams();
            MarginLayoutParams outer = lp == null ? (MarginLayoutParams) generateDefaultLayoutParams()
                    : (MarginLayoutParams) generateLayoutParams(lp);
            tagView.setDuplicateParentStateEnabled(true);
            holder.addView(tagView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(holder, outer);
            if (preChecked.contains(i)) check(i, holder, true);
            final int position = i;
            holder.setOnClickListener(v -> {
                doSelect(holder, position);
                if (onTagClickListener != null) onTagClickListener.onTagClick(holder, position, this);
            });
        }
    }

    private void doSelect(TagView view, int position) {
        if (view.isChecked()) {
            check(position, view, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            int previous = selected.iterator().next();
            check(previous, (TagView) getChildAt(previous), false);
            check(position, view, true);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
            check(position, view, true);
        } else {
            return;
        }
        if (onSelectListener != null) onSelectListener.onSelected(getSelectedList());
    }

    private void check(int position, TagView view, boolean checked) {
        view.setChecked(checked);
        if (checked) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked == checked) return;
            this.checked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED_STATE);
            return state;
        }
    }
}
