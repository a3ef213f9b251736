/*
 * Adds a horizontal ProgressBar as a child of the WebView and drives it from a WebChromeClient set
 * in the constructor. The bar shows the load percentage and hides at 100. A chrome client set
 * later by a caller replaces this one, and the bar then stops updating.
 */
package jalvalix.angelshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress line along its top edge while a page loads.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Three dp rounded to whole pixels, e.g. density 2.75 gives 8.25 + 0.5, truncated to 8.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        // WebView extends AbsoluteLayout, so these params place the bar at x 0, y 0 inside the
        // content.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                } else {
                    progressbar.setVisibility(VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Keeps the line at the visible top while the page scrolls.
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        // A WebView's children scroll with its content, so the bar is moved to the current scroll
        // offset.
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
