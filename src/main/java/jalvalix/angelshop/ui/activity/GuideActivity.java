/*
 * Shows a full-screen, three-page swipeable intro and moves to the main screen when the last
 * page's image is tapped. initView fills the image-id array and then builds one inflated page per
 * image into viewList. The anonymous PagerAdapter serves those prebuilt pages by position. Leaving
 * stores false for the guide preference, opens MainActivity and finishes this screen.
 */
package jalvalix.angelshop.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.ui.activity.base.BaseActivity;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)ViewPager vp_guide;

    private List<View>viewList=null;

    /**
     * Fixed at three slots, all filled in initView. The page count follows from this length.
     */
    private int[]pic=new int[3];

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature fails once content has been added, so both window changes come
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        pic[0]= R.mipmap.img_welcomea;
        pic[1]=R.mipmap.img_welcomeb1;
        pic[2]= R.mipmap.img_welcomec1;
        initD();
    }

    @Override
    public void initData() {

    }

    private void initD() {
        viewList=new ArrayList<>();
        for (int i = 0; i < pic.length; i++) {
            // Inflating with a null parent leaves the page without layout params until the pager
            // adds it.
            View view= LayoutInflater.from(this).inflate(R.layout.vp_guid,null);
            ImageView iv_guide= (ImageView) view.findViewById(R.id.iv_guide);
            iv_guide.setBackgroundResource(pic[i]);
            // Only the last page gets a tap listener, so earlier pages can only be swiped past.
            if (i==pic.length-1){
                iv_guide.setOnClickListener(view1 -> toMainView());
            }
            viewList.add(view);
        }
        vp_guide.setAdapter(pagerAdapter);
        vp_guide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * instantiateItem adds the stored view and returns that same view as the key, so
     * isViewFromObject is an identity check and destroyItem only detaches the view. getCount reads
     * viewList, which initD assigns before setAdapter is called.
     */
    PagerAdapter pagerAdapter=new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view==o;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            container.addView(view);
            return view;
        }
    };

    private void toMainView() {
        // The guide flag is written first. finish() then removes this screen so back does not
        // return to it.
        PreUtils.setGuide(this,false);
        ActivitySkipUtil.skipAnotherActivityMain(this,MainActivity.class );
        finish();
    }




}
