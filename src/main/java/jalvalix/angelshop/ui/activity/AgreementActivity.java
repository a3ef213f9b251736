/*
 * Shows an agreement page in a ProgressWebView: initView reads the title, the URL and an int type
 * from the launching Intent, puts the title in the title bar and loads the URL with JavaScript
 * enabled.
 */
package jalvalix.angelshop.ui.activity;

import android.webkit.WebSettings;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.ProgressWebView;

/**
 * fuction:协议
 */

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.wv_contact)
    ProgressWebView wv_contact;
    @BindView(R.id.title_view)
    CustomTitleView titleView;

    private String url = "";
    private int mType = 0;
    private String title = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_agreement_all;
    }

    @Override
    protected void initView() {
        titleView.setBackClick(finishListener());
        // If the Intent lacks an extra, getStringExtra returns null, and that null replaces the
        // empty-string defaults of title and url.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("agreementUrl");
        mType = getIntent().getIntExtra("mType", 0);
        titleView.setTitleText(title);
        wv_contact.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings mSettings = wv_contact.getSettings();
        // Single-column layout, together with wide viewport and overview mode, makes the page
        // scale to the screen width instead of keeping its own wider layout width.
        mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        wv_contact.setSaveEnabled(true);
        // 设置支持Js
        mSettings.setJavaScriptEnabled(true);
        //加载需要显示的网页
        wv_contact.loadUrl(url);
    }

    @Override
    public void initData() {

    }
}
