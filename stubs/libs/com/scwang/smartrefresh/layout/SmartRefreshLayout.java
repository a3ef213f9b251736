// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by any registry: holds one content view; pulling it down past the header refreshes, pulling it up past the footer loads more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A plain text bar stands in for each of the library's header and footer views.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private final int barHeight;
    private final int touchSlop;
    private View content;
    private TextView header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true, loadmoreFinished, dragging;
    private int state = IDLE;
    private float downY, offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is always taken as the content; the library also recognizes header and
        // footer children in the layout, which this stub would treat as content or leave where
        // they are.
        content = getChildAt(0);
        header = addBar(Gravity.TOP);
        footer = addBar(Gravity.BOTTOM);
        moveTo(0);
    }

    private TextView addBar(int gravity) {
        TextView bar = new TextView(getContext());
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF999999);
        bar.setTextSize(14);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    private boolean canRefresh() {
        return refreshListener != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadmore() {
        return enableLoadmore && !loadmoreFinished && loadmoreListener != null
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (state != IDLE) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = e.getY() - downY;
            dragging = dy > touchSlop && canRefresh() || dy < -touchSlop && canLoadmore();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (state != IDLE) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (e.getY() - downY) / 2;
                if (dy > 0 && !canRefresh() || dy < 0 && !canLoadmore()) dy = 0;
                header.setText(dy >= barHeight ? "释放立即刷新" : "下拉刷新");
                footer.setText(-dy >= barHeight ? "释放立即加载" : "上拉加载更多");
                moveTo(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= barHeight) startRefresh();
                else if (-offset >= barHeight) startLoadmore();
                else animateTo(0);
                return true;
        }
        return true;
    }

    private void moveTo(float y) {
        offset = y;
        if (content != null) content.setTranslationY(y);
        header.setTranslationY(y - barHeight);
        footer.setTranslationY(y + barHeight);
    }

    private void animateTo(float to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(offset, to).setDuration(250);
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator.start();
    }

    private void startRefresh() {
        state = REFRESHING;
        header.setText("正在刷新...");
        animateTo(barHeight);
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        state = LOADING;
        footer.setText("正在加载...");
        animateTo(-barHeight);
        loadmoreListener.onLoadmore(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /** Refreshes as if pulled, once attached (after the caller set its listener). */
    public boolean autoRefresh() {
        if (state != IDLE) return false;
        post(() -> {
            if (state == IDLE && refreshListener != null) startRefresh();
        });
        return true;
    }

    public void finishRefresh() {
        if (state != REFRESHING) return;
        state = IDLE;
        animateTo(0);
    }

    public void finishLoadmore() {
        if (state != LOADING) return;
        state = IDLE;
        animateTo(0);
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** true when every page is loaded: pulling up no longer loads more. */
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }
}
