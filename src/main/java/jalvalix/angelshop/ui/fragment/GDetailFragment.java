/*
 * Shows goods details in a ProgressWebView and a TextView. A page URL passed through newInstance
 * is loaded once the view is built. Later, setDecText can replace the content with an HTML string,
 * which also appears in the text view. When built with a CustomViewPager, the fragment registers
 * its root view with that pager at position 0.
 */
package jalvalix.angelshop.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.fragment.base.BaseFragment;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.widget.CustomViewPager;
import jalvalix.angelshop.widget.ProgressWebView;

public class GDetailFragment extends BaseFragment {

    @BindView(R.id.wv_contact)
    ProgressWebView wv_contact;
    @BindView(R.id.tv_dec)
    TextView tv_dec;
    private CustomViewPager vp;
    public GDetailFragment() {}

    /**
     * vp is set only by this constructor. Instances made through newInstance or the no-arg
     * constructor leave it null, so setObjectForPosition does nothing for them.
     */
    @SuppressLint("ValidFragment")
    public GDetailFragment(CustomViewPager vp_viewpager ) {
        this.vp = vp_viewpager;
    }

    private static final String GOODS_URL = "GOODS_URL";
    //接收参数
    private String url = "";
    /**
     * The URL travels in the arguments Bundle under GOODS_URL, so it survives re-creation.
     * parseArguments reads it back during initView.
     */
    public static GDetailFragment newInstance(String param1) {
        GDetailFragment fragment = new GDetailFragment();
        Bundle args = new Bundle();
        args.putString(GOODS_URL, param1);
        fragment.setArguments(args);
        return fragment;
    }

    //解析数据
    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is absent, Bundle.getString returns null and url becomes null. Without
            // any arguments, url keeps its empty default.
            url = bundle.getString(GOODS_URL);
        }
    }

    @Override
    protected void setObjectForPosition(View rootView) {
        if (vp != null) {
            vp.setObjectForPosition(rootView, 0);
        }

    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_g_detail;
    }


    @Override
    protected void initView() {
        wv_contact.getSettings().setDefaultTextEncodingName("UTF-8");
        WebSettings webSettings = wv_contact.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_contact.setSaveEnabled(true);

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        parseArguments();
        loadUrl(url);
    }

    public void loadUrl(String url) {
       // This guard allows a call before the views are bound or after they are cleared. In that
       // case nothing is loaded.
       if(wv_contact != null){
           wv_contact.loadUrl(url);
       }
    }

    public void setDecText(String xml){
        ViewUtils.setTextView(tv_dec,xml);
        if(wv_contact != null){
            // The null base URL means the HTML string is rendered without a page address for its
            // relative links.
            wv_contact.loadDataWithBaseURL(null, xml, "text/html", "UTF-8", null);
        }
    }
}
