/*
 * Shows one moment (a post with images) that arrives in the launching intent as the Parcelable
 * extra "moment". The top of the screen shows the author, region, collect state, an image banner,
 * the text, the counts and the date. Below it, a tab strip sits over a pager of four list
 * fragments: comments, usage ideas, shares and likes. Taps and EventBus events from the fragments
 * and the publish screen become mPresenter calls, and the presenter's View callbacks update the
 * moment object, the count fields, the list views and the tab titles. The shared `action` and
 * `position` fields are set before each toggle or delete request and read back when its result
 * arrives.
 */
package jalvalix.angelshop.ui.activity.discovery;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Comment;
import jalvalix.angelshop.data.entity.Comments;
import jalvalix.angelshop.data.entity.Moment;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.data.entity.Usage;
import jalvalix.angelshop.data.event.DeleteActionEvent;
import jalvalix.angelshop.data.event.PublishUsageEvent;
import jalvalix.angelshop.data.event.ReCommentEvent;
import jalvalix.angelshop.data.event.SwitchActionEvent;
import jalvalix.angelshop.data.model.base.BaseModel;
import jalvalix.angelshop.presenter.DynamicDetailPresenter;
import jalvalix.angelshop.ui.activity.DragPhotoActivity;
import jalvalix.angelshop.ui.activity.PublishUsageActivity;
import jalvalix.angelshop.ui.activity.ReportActivity;
import jalvalix.angelshop.ui.activity.base.BaseActivityView;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.adapter.FragPagerAdapter;
import jalvalix.angelshop.ui.contract.DynamicDetailContract;
import jalvalix.angelshop.ui.fragment.CommentDisFragment;
import jalvalix.angelshop.ui.fragment.LikeByFriendDisFragment;
import jalvalix.angelshop.ui.fragment.ShareDisFragment;
import jalvalix.angelshop.ui.fragment.UsageIdeaDisFragment;
import jalvalix.angelshop.ui.popup.CommentPop;
import jalvalix.angelshop.ui.popup.SharePop;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.ToastUtil;
import jalvalix.angelshop.util.ViewUtils;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.CustomViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>动态详情</p>
 */
public class DynamicDetailActivity extends BaseActivityView<DynamicDetailPresenter> implements DynamicDetailContract.View {

    @BindView(R.id.title_view)
    CustomTitleView title_view;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.v_banner)
    XBanner v_banner;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_praise)
    TextView tv_praise;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_usage_method)
    TextView tv_usage_method;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_img_size)
    TextView tv_img_size;
    @BindView(R.id.stb_tab)
    SmartTabLayout stb_tab;
    @BindView(R.id.vp_viewpager)
    CustomViewPager vp_viewpager;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Never shows content itself here; its on-screen position and size are sent to
     * DragPhotoActivity when a banner image is tapped.
     */
    @BindView(R.id.iv_image)
    ImageView imageView;

    /**
     * Moment id read from the intent in initView; every comment, usage, share and like request
     * below sends it, and it stays empty if no moment was passed.
     */
    private String id = "";//动态id
    /**
     * Image Paths appended in setDetailView; the banner URLs and the "N pics" label both come from
     * this list.
     */
    private List<Path> images = new ArrayList<>();//动态图片列表
    /**
     * df parses the moment's add time, and df1 reformats the parsed value to month-day only for
     * tv_time.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");//设置日期格式
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd");//设置日期格式
    /**
     * The counts below are kept as the strings the moment carries; each is "0" until setDetailView
     * copies the moment's values, and they feed both the count text views and the tab titles.
     */
    private String praise = "0";
    private String comment = "0";
    private String usage_method = "0";
    private String share = "0";

    /**
     * Meaning depends on who reads it: setCountView and loadSucswitch use 2 collect, 3 like, 4
     * comment like, 5 usage like, while a delete event stores 2 for a comment and 3 for a usage
     * idea, which loadSucDel reads back.
     */
    private String action = "";//动作：2：收藏 3：点赞 4：评论 5：使用心得
    /**
     * Index of the selected pager page; the pull-to-refresh and load-more listeners use it to pick
     * which list to reload.
     */
    private int type = 0;//显示下面评论、使用心得、分享、点赞哪个列表 0：是评论 1：使用心得 2：分享 3：点赞
    private int commTotal = 0;//拉取评论总条数
    private int usageTotal = 0;//拉取使用心得总条数
    private int shareTotal = 0;
    /**
     * Each flag stays true until that tab's first list result arrives; onPageSelected passes it as
     * the refresh flag, so a tab's first visit behaves like pull-to-refresh and later visits like
     * load-more.
     */
    private boolean isFrishCom = true;//首次加载评论
    private boolean isFrishUsage = true;//首次加载使用心得
    private boolean isFrishShare = true;//首次加载分享
    private boolean isFrishPraise = true;//首次加载点赞

    /**
     * Created in setViewpager; their adapters are reached directly from the load callbacks, so
     * these must be set before any list result arrives.
     */
    private CommentDisFragment commentDisFragment;
    private UsageIdeaDisFragment usageIdeaDisFragment;
    private ShareDisFragment shareDisFragment;
    private LikeByFriendDisFragment likeByFriendDisFragment;
    /**
     * Four "label\ncount" titles in the same order as fragmentList and as the values of type: 0
     * comments, 1 usage, 2 share, 3 like.
     */
    private String[] titleStr;
    private FragPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private List<String> titles;
    /**
     * Copies of the last comment and usage pages handed to the adapters; event positions index
     * into these lists, so they must match what the fragments show.
     */
    private List<Comments> commentsList = new ArrayList<>();//评论数据列表
    private List<Comments> usageList = new ArrayList<>();//使用心得数据列表

    /**
     * List index taken from the latest switch or delete event; loadSucswitch uses it to find the
     * comment or usage item to update.
     */
    private int position = 0;// 操作的数据项

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Every button checks login first; a logged-out user is sent to LoginActivity and nothing else
     * happens.
     */
    @OnClick({R.id.iv_collect, R.id.tv_praise, R.id.tv_comment, R.id.tv_usage_method, R.id.tv_share, R.id.tv_report})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_praise:// 点赞数量

                if (PreUtils.isLogin(this)) {
                    // Like and collect only record the action code here; setCountView reads the
                    // moment's current state to choose on or off.
                    action = "3";
                    setCountView();
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.iv_collect:// 收藏数量

                if (PreUtils.isLogin(this)) {
                    action = "2";
                    setCountView();
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.tv_comment:// 评论数量

                if (PreUtils.isLogin(this)) {
                    // An empty reply user and action "4" make the popup submit a top-level
                    // comment.
                    showCommentPop("", "4");
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.tv_usage_method:// 使用心得数量

                if (PreUtils.isLogin(this)) {
                    HashMap<String, Object> map = new HashMap<>();
                    // Publishing happens on PublishUsageActivity; the count here is raised later
                    // when a PublishUsageEvent arrives.
                    map.put("id", moment.getId());
                    ActivitySkipUtil.skipAnotherActivity(this, PublishUsageActivity.class, map);

                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.tv_share:// 分享数量

                if (PreUtils.isLogin(this)) {
                    showSharePop();
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
            case R.id.tv_report:// 举报

                if (PreUtils.isLogin(this)) {
                    HashMap<String, Object> map1 = new HashMap<>();
                    // The report screen receives a fixed action 2 along with the moment id.
                    map1.put("action", 2);
                    map1.put("id", moment.getId());
                    ActivitySkipUtil.skipAnotherActivity(this, ReportActivity.class, map1);
                } else {
                    LoginActivity.startLoginActivity(this);
                }
                break;
        }
    }

    /**
     * Created on the first share tap and reused afterwards, so its callback is attached only once.
     */
    private SharePop sharePop;

    private void showSharePop() {

        if (sharePop == null) {
            sharePop = new SharePop(this);
            sharePop.setCallBack(new SharePop.CallBack() {
                @Override
                public void share(String platformName) {

                    if (moment != null) {
                        // Shares the first image, or no image when the moment has none.
                        String imageUrl = moment.getImages().isEmpty() ? null : moment.getImages().get(0).getImageUrl();
                        // The share title is the author's nickname and the text is the moment's
                        // content.
                        showShare(DynamicDetailActivity.this, imageUrl, moment.getUser().getNickname(), moment.getContent(), platformName);
                    }
                }
            });
        }

        // The isShowing check keeps a second tap from showing the same popup again.
        if (!sharePop.isShowing()) {
            sharePop.showAtLocation(title_view, Gravity.TOP, 0, 0);
        }
    }

    /*
     * 显示分享
     */

    public void showShare(Context context, String images, String title, String content, String platform) {
        // Builds a OnekeyShare for the platform chosen in the popup. Only a completed share
        // changes state: the moment's share count goes up by one, for example "7" becomes "8", and
        // both tv_share and the tab title are updated. An error or cancel leaves everything as it
        // was, and an empty share count skips the increment.
        final OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(images);
        oks.setText(content);
        oks.setTitle(title);
        oks.setPlatform(platform);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                if (StringUtil.isNotEmpty(moment.getStatShare())) {// 判断是否为空

                    int pra = Integer.valueOf(moment.getStatShare());
                    pra = pra + 1;
                    moment.setStatShare("" + pra);
                    share = "" + pra;
                    ViewUtils.setTextView(tv_share, share);
                    updateTab();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

// 启动分享GUI
        oks.show(context);
    }

    /**
     * Created once and reused; showCommentPop attaches a new callback on every call, so a
     * submission always uses the reply user and action of the latest call.
     */
    private CommentPop commentPop;

    /**
     * Resets the hint to the default on each call, so a caller that wants a different hint, like
     * onReCommentEvent, must set it afterwards.
     */
    private void showCommentPop(String replyUserId, String action) {

        if (commentPop == null) {
            commentPop = new CommentPop(this);
        }
        commentPop.setHintText(getString(R.string.i_have_something_to_say));
        InputMethodManager inputManagers = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard before the popup is shown.
        inputManagers.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        commentPop.setCallBack(new CommentPop.CallBack() {

            @Override
            public void onPushListener(String contnet) {

                // "4" posts a Comment and "5" posts a Usage, both tied to this moment and the
                // given reply user; any other action code drops the text.
                switch (action) {
                    case "4":// 提交评论

                        Comment comment = new Comment();
                        comment.setMomentId(id);
                        comment.setContent(contnet);
                        comment.setReplyUserId(replyUserId);
                        mPresenter.submitComment(comment);
                        break;
                    case "5":// 提交使用心得

                        Usage usageMethod = new Usage();
                        usageMethod.setMomentId(id);
                        usageMethod.setContent(contnet);
                        usageMethod.setReplyUserId(replyUserId);
                        mPresenter.submitUsageMethod(usageMethod);
                        break;
                }
            }
        });

        if (!commentPop.isShowing()) {
            commentPop.showAtLocation(title_view, Gravity.TOP, 0, 0);
        }
    }

    /**
     * 功能描述：操作状态选择
     */
    private void setCountView() {

        // Reads the current collect (action "2") or like (action "3") state and asks for its
        // opposite. For example, isPraise 1 sends switchAction("3", id, "2"), and isPraise 0 sends
        // "1". For any other action, isOpen stays empty and the request turns the state on.
        String id = moment.getId();
        String isOpen = "";

        switch (action) {
            case "2":// 收藏

                isOpen = "" + moment.getIsCollection();
                break;
            case "3":// 点赞

                isOpen = "" + moment.getIsPraise();
                break;
        }

        if ("1".equals(isOpen)) {// 开启状态 调取取消状态

            mPresenter.switchAction(action, id, "2");
        } else {// 关闭状态 调取开启状态

            mPresenter.switchAction(action, id, "1");
        }
    }

    @Override
    protected void initView() {
        // Registering here pairs with the unregister in onDestroy; the @Subscribe methods below
        // receive events only between these two calls.
        EventBus.getDefault().register(this);
        title_view.setTitleText(R.string.discovery_detail);
        title_view.setBackClick(v -> finish());

        // With no moment extra, id stays empty and setDetailView leaves the header unfilled.
        moment = getIntent().getParcelableExtra("moment");

        if (moment != null) {
            id = moment.getId();// 获取动态id
            // photoList holds each image's path for DragPhotoActivity, while the banner itself
            // shows the image URLs.
            photoList.clear();// 清除数据
            for (Path path : moment.getImages()) {
                photoList.add(path.getPath());
            }
        }

        // Sends the screen position and size of iv_image together with the photo list and the
        // tapped index, so DragPhotoActivity can open the photo at that place.
        v_banner.setOnItemClickListener((banner, position) -> {

            HashMap<String, Object> map = new HashMap<>();
            //获取控件本身相对于整个屏幕的位置
            int[] location = new int[2];
            imageView.getLocationOnScreen(location);

            map.put("left", location[0]);
            map.put("top", location[1]);
            map.put("height", imageView.getHeight());
            map.put("width", imageView.getWidth());
            map.put("photoList", photoList);
            map.put("position", position);
            ActivitySkipUtil.skipAnotherActivity(this, DragPhotoActivity.class, map);
        });

        // Must run before titleStr is built, so that the titles show the moment's counts rather
        // than the "0" defaults.
        setDetailView();

        // Built before setViewpager because that method copies these four strings into the titles
        // list.
        titleStr = new String[4];
        titleStr[0] = getString(R.string.comment) + "\n" + comment;
        titleStr[1] = getString(R.string.usage_ideas_detail) + "\n" + usage_method;//使用心得
        titleStr[2] = getString(R.string.share) + "\n" + share;
        titleStr[3] = getString(R.string.liked_by_friend) + "\n" + praise;

        setViewpager();
        // The tab strip is attached after setViewpager has given the pager its adapter, so it can
        // read the four titles.
        stb_tab.setViewPager(vp_viewpager);
        stb_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a page change reaches this listener; the comment tab shown at start is
                // loaded by initData instead.
                type = position;
                vp_viewpager.resetHeight(type);

                switch (type) {
                    case 0:// 评论


                        if (isFrishCom) {
                            onRefresh(true);
                        } else {
                            onRefresh(false);
                        }
                        break;
                    case 1:// 使用心得


                        if (isFrishUsage) {
                            onRefreshUsage(true);
                        } else {
                            onRefreshUsage(false);
                        }
                        break;
                    case 2:// 分享


                        if (isFrishShare) {
                            onRefreshShare(true);
                        } else {
                            onRefreshShare(false);
                        }
                        break;
                    case 3:// 点赞

                        if (isFrishPraise) {
                            onRefreshPraise(true);
                        } else {
                            onRefreshPraise(false);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 上拉、下拉使用
        refreshLayout.setOnRefreshListener((re) -> {

            switch (type) {
                case 0:// 评论
                    onRefresh(true);
                    break;
                case 1:// 使用心得
                    onRefreshUsage(true);
                    break;
                case 2:
                    onRefreshShare(true);
                    break;
                case 3:
                    onRefreshPraise(true);
                    break;
            }
        });
        refreshLayout.setOnLoadmoreListener(re -> {

            switch (type) {
                case 0:// 评论

                    onRefresh(false);
                    break;
                case 1:// 使用心得

                    onRefreshUsage(false);
                    break;
                case 2:
                    onRefreshShare(false);
                    break;
                case 3:
                    onRefreshPraise(false);
                    break;
            }
        });
    }

    /**
     * These four helpers are the only list-request paths here; each sends the flag, the moment id
     * and the fixed arguments 1 and 2, and results come back through the loadSuc callbacks.
     */
    private void onRefreshPraise(boolean frish) {
        mPresenter.getPraiseDate(frish, id, 1, 2);
    }

    private void onRefreshShare(boolean frish) {
        mPresenter.getShareDate(frish, id, 1, 2);
    }

    private void onRefreshUsage(boolean frish) {
        mPresenter.getUsageMethodDate(frish, id, 1, 2);
    }

    private void onRefresh(boolean frish) {
        mPresenter.getCommentDate(frish, id, 1, 2);
    }

    /**
     * Fills the header from the moment and copies its four counts into the count fields; nothing
     * happens when no moment was passed.
     */
    private void setDetailView() {

        if (moment != null) {
            ImageLoaderUtils.displayCircleImage(iv_icon, moment.getUser().getImageUrl());

            ViewUtils.setTextView(tv_name, moment.getUser().getNickname());// 设置名称


            String address = "";
            // Joins the region names with a trailing space each, using the English names when the
            // saved language is "en"; regions A and B give "A B ".
            if (moment.getUser().getRegionInfo() != null) {
                for (Moment.UserBean.RegionInfoBean regionInfoBean : moment.getUser().getRegionInfo()) {
                    if ("en".equals(PreUtils.getLanguage(this))) {
                        address += regionInfoBean.getEnglishName() + " ";
                    }else{
                        address += regionInfoBean.getName() + " ";
                    }

                }
            }
            ViewUtils.setTextView(tv_address, address);

            // The state is compared as text, so only a value of 1 shows the collected icon.
            if ("1".equals("" + moment.getIsCollection())) {// 是否收藏 0关闭  1开启

                iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.img_sc));
            } else {
                iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collect));
            }

            // Appends rather than replaces, so the image list and its "N pics" label reflect every
            // call.
            images.addAll(moment.getImages());
            ViewUtils.setTextView(tv_img_size, images.size() + getString(R.string.pics));

            setBannerData();

            // Copying the counts into fields lets later increments and decrements update both the
            // text views and the tab titles from one value.
            praise = moment.getStatPraise();// 点赞
            comment = moment.getStatComment();// 评论
            usage_method = moment.getStatUsageMethod();// 使用心得
            share = moment.getStatShare();// 分享

            setPraiseView();// 选择点赞

            ViewUtils.setTextView(tv_content, moment.getContent());
            ViewUtils.setTextView(tv_comment, comment);// 评论
            ViewUtils.setTextView(tv_usage_method, usage_method);// 使用心得
            ViewUtils.setTextView(tv_share, share);

            // If the add time does not parse with df, the stack trace is printed and tv_time keeps
            // its layout text.
            try {// 异常捕获

                String date = df1.format(df.parse(moment.getAddTime()));
                ViewUtils.setTextView(tv_time, date);
            } catch (Exception e) {
                e.printStackTrace();// 打印错误
            }
        }
    }

    /**
     * 功能描述：点赞选择
     */
    private void setPraiseView() {

        // Picks the filled or empty like icon from isPraise and shows the current praise field, so
        // callers update praise before calling this method.
        if ("1".equals("" + moment.getIsPraise())) {// 是否点赞 0关闭  1开启

            tv_praise.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_give_like_s), null, null);
        } else {
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_give_like_n), null, null);
        }
        ViewUtils.setTextView(tv_praise, praise);
    }

    /**
     * The moment shown on screen; toggles and count changes are written back into it, so later
     * toggles read the updated state.
     */
    private Moment moment;

    /**
     * Image paths from the moment, rebuilt in initView and passed to DragPhotoActivity.
     */
    private List<String> photoList = new ArrayList<>();

    /**
     * 功能描述：设置Banner数据
     */
    private void setBannerData() {
        // Banner URLs come from images; the adapter lambda keeps this list and indexes it by the
        // banner position to load each page.
        List<String> imgesUrl = new ArrayList<>();
        for (Path path : images) {
            imgesUrl.add(path.getImageUrl());
        }
        v_banner.setData(imgesUrl, null);
        v_banner.setmAdapter((banner, model, view, position) -> {
            ImageView img = (ImageView) view;
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoaderUtils.displayImage(img, imgesUrl.get(position));
        });
    }

    @Override
    public void initData() {
        // Loads the comment tab's list at start, because the first page is shown without a
        // page-change event.
        mPresenter.getCommentDate(true, id, 1, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the screen is between onResume and onStop.
        v_banner.startAutoPlay();//开始轮播
    }

    @Override
    public void onStop() {
        super.onStop();
        v_banner.stopAutoPlay();//停止轮播
    }

    /**
     * The four fragments each receive the pager, and their order here must match titleStr and the
     * values of type.
     */
    private void setViewpager() {
        fragmentList = new ArrayList<>();
        commentDisFragment = new CommentDisFragment(vp_viewpager);
        usageIdeaDisFragment = new UsageIdeaDisFragment(vp_viewpager);
        shareDisFragment = new ShareDisFragment(vp_viewpager);
        likeByFriendDisFragment = new LikeByFriendDisFragment(vp_viewpager);
        fragmentList.add(commentDisFragment);//评论
        fragmentList.add(usageIdeaDisFragment);//使用心得
        fragmentList.add(shareDisFragment);//分享
        fragmentList.add(likeByFriendDisFragment);//点赞
        titles = new ArrayList<>();
        for (String title : titleStr) {
            titles.add(title);
        }
        pagerAdapter = new FragPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp_viewpager.setAdapter(pagerAdapter);
    }


    @Override
    public void showLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void closeLoadingDialog() {
        dismissProgress();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds all four titles from the current count fields, for example a comment count of "3"
     * gives the comment label, a line break and "3". It then refills the titles list given to
     * FragPagerAdapter and calls setViewPager again so the tab strip reads the new titles.
     */
    private void updateTab() {
        titles.clear();
        titleStr[0] = getString(R.string.comment) + "\n" + comment;
        titleStr[1] = getString(R.string.usage_ideas_detail) + "\n" + usage_method;//使用心得
        titleStr[2] = getString(R.string.share) + "\n" + share;
        titleStr[3] = getString(R.string.liked_by_friend) + "\n" + praise;
        for (String title : titleStr) {
            titles.add(title);
        }
        stb_tab.setViewPager(vp_viewpager);
    }

    @Override
    public void loadSucswitch(BaseModel baseModel, String isOpen) {

        if (StringUtil.isNotEmpty(isOpen)) {// 判断是否为空

            int op = Integer.valueOf(isOpen);

            switch (action) {
                case "2":// 收藏

                    moment.setIsCollection(op);// 设置动态收藏状态

                    if ("1".equals("" + moment.getIsCollection())) {// 是否收藏 0关闭  1开启

                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.img_sc));
                    } else {
                        iv_collect.setImageDrawable(getResources().getDrawable(R.mipmap.icon_collect));
                    }
                    break;
                case "3":// 点赞

                    moment.setIsPraise(op);// 设置点赞

                    if (StringUtil.isNotEmpty(moment.getStatPraise())) {

                        int pra = Integer.valueOf(moment.getStatPraise());
                        pra = "1".equals(isOpen) ? ++pra : --pra;
                        moment.setStatPraise("" + pra);
                        praise = "" + pra;

                        setPraiseView();// 选择点赞
                        updateTab();
                    }
                    break;
                case "4":// 评论

                    commentsList.get(position).setIsPraise(op);
                    if (StringUtil.isNotEmpty(commentsList.get(position).getStatPraise())) {

                        int praise = Integer.valueOf(commentsList.get(position).getStatPraise());
                        praise = "1".equals(isOpen) ? ++praise : --praise;
                        commentsList.get(position).setStatPraise("" + praise);
                    }
                    commentDisFragment.commentDisAdapter.notifyDataSetChanged();
                    break;
                case "5":// 使用心得

                    usageList.get(position).setIsPraise(op);
                    if (StringUtil.isNotEmpty(usageList.get(position).getStatPraise())) {

                        int praise = Integer.valueOf(usageList.get(position).getStatPraise());
                        praise = "1".equals(isOpen) ? ++praise : --praise;
                        usageList.get(position).setStatPraise("" + praise);
                    }
                    usageIdeaDisFragment.usageIdeaDisAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void loadSucCom(BaseModel baseModel) {
        // After a comment is posted, raises the comment count by one (if the count is present) and
        // reloads the comment list from the start so the new entry appears.
        ToastUtil.showShort(getString(R.string.comment_uploaded));

        if (StringUtil.isNotEmpty(moment.getStatComment())) {// 判断是否为空

            int commentCout = Integer.valueOf(moment.getStatComment());
            commentCout += 1;
            moment.setStatComment("" + commentCout);
            comment = "" + commentCout;
            ViewUtils.setTextView(tv_comment, comment);
            updateTab();
        }
        onRefresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishUsageEvent(PublishUsageEvent publishUsageEvent) {
        // A usage idea published on another screen is handled like one posted from here.
        addUsageMethod();
    }

    private void addUsageMethod() {

        // Raises the usage count by one, for example "2" becomes "3", updates the text and the tab
        // title, and always reloads the usage list from the start.
        if (StringUtil.isNotEmpty(moment.getStatUsageMethod())) {// 判断是否为空

            int commentCout = Integer.valueOf(moment.getStatUsageMethod());
            commentCout += 1;
            moment.setStatUsageMethod("" + commentCout);
            usage_method = "" + commentCout;
            ViewUtils.setTextView(tv_usage_method, usage_method);
            updateTab();
        }
        onRefreshUsage(true);
    }

    /**
     * 回复消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReCommentEvent(ReCommentEvent reCommentEvent) {
        // Opens the popup with the event's reply user and action, then replaces the default hint
        // with "@" and the name; this order matters because showCommentPop resets the hint.
        showCommentPop(reCommentEvent.getReplyUserId(), reCommentEvent.getAction());
        commentPop.setHintText("@" + reCommentEvent.getName());
    }

    /**
     * 功能描述：切换动作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchActionEvent(SwitchActionEvent switchActionEvent) {

        String id = "";
        String isOpen = "";
        // Overwrites position and action, so the next loadSucswitch applies to a comment or usage
        // item rather than to the moment.
        position = switchActionEvent.getPosition();// 设置位置
        action = switchActionEvent.getAction();

        switch (action) {
            case "4":// 评论

                id = "" + commentsList.get(position).getId();
                isOpen = "" + commentsList.get(position).getIsPraise();
                break;
            case "5":// 使用心得

                id = "" + usageList.get(position).getId();
                isOpen = "" + usageList.get(position).getIsPraise();
                break;
        }

        // Only codes "4" and "5" send a request; a current state of "1" asks for "2" (off), and
        // anything else asks for "1" (on).
        if (action.equals("4") || action.equals("5")) {
            if ("1".equals(isOpen)) {// 开启状态 调取取消状态

                mPresenter.switchAction(action, id, "2");
            } else {// 关闭状态 调取开启状态

                mPresenter.switchAction(action, id, "1");
            }
        }
    }

    /**
     * 功能描述：删除操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteActionEvent(DeleteActionEvent deleteActionEvent) {// 2：评论 3：使用心得

        String id = "";
        // Stores position and action so that loadSucDel knows which count to lower; a code other
        // than "2" or "3" still reaches doDeleteAction, with an empty id.
        position = deleteActionEvent.getPosition();// 设置位置
        action = deleteActionEvent.getAction();// 设置动作

        switch (action) {
            case "2":// 评论

                id = "" + commentsList.get(position).getId();
                break;
            case "3":// 使用心得

                id = "" + usageList.get(position).getId();
                break;
        }
        mPresenter.doDeleteAction(action, id, "");
    }

    @Override
    public void loadSucComments(List<Comments> comments) {
        // Stops both the refresh and the load-more spinners, since either one may have started
        // this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Replaces the stored comments with the page just received, so event positions match this
        // page.
        commentsList.clear();
        commentsList.addAll(comments);

        if (commentsList != null && commentsList.size() > 0) {// 评论

            commentDisFragment.showReView();
        } else {

            // With an empty result, the list is hidden only when the adapter has no items left.
            if (commentDisFragment.commentDisAdapter.getItemCount() < 1) {
                commentDisFragment.hideReView();
            }
        }

        isFrishCom = false;
        if (commentDisFragment.commentDisAdapter != null)
            commentDisFragment.commentDisAdapter.setData(commentsList);//加载完毕数据展示
    }

    @Override
    public void loadFaiComment(String error) {
        // On failure only the spinners stop; the stored list and the first-load flag stay as they
        // were.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void loadSucUsage(BaseModel baseModel) {
        // A successful usage post raises the count and reloads the list, the same as a
        // PublishUsageEvent.
        addUsageMethod();
    }

    @Override
    public void setNoMoreCom(int total) {
        commTotal = total;
    }

    @Override
    public void loadSucUsage(List<Comments> usageIdea) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Replaces the stored usage list so that event positions index the page just shown.
        usageList.clear();
        usageList.addAll(usageIdea);

        if (usageList != null && usageList.size() > 0) {// 使用心得

            usageIdeaDisFragment.showReView();
        } else {

            // An empty result hides the usage list only when its adapter already holds no items.
            if (usageIdeaDisFragment.usageIdeaDisAdapter.getItemCount() < 1) {
                usageIdeaDisFragment.hideReView();
            }
        }

        isFrishUsage = false;
        if (usageIdeaDisFragment.usageIdeaDisAdapter != null)
            usageIdeaDisFragment.usageIdeaDisAdapter.setData(usageList);//加载完毕数据展示
    }

    @Override
    public void setNoMoreUsage(int total) {
        usageTotal = total;
    }

    @Override
    public void loadSucShare(List<Comments> shareList) {
        // Share results are not stored in a list; they go straight to the share adapter.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        if (shareList != null && shareList.size() > 0) {// 分享

            shareDisFragment.showReView();
        } else {

            if (shareDisFragment.shareDisAdapter.getItemCount() < 1) {
                shareDisFragment.hideReView();
            }
        }

        isFrishShare = false;
        if (shareDisFragment.shareDisAdapter != null)
            shareDisFragment.shareDisAdapter.setData(shareList);//加载完毕数据展示
    }

    @Override
    public void setNoMoreShare(int total) {
        shareTotal = total;
    }

    @Override
    public void loadSucPraise(List<Comments> praiseList) {
        // Like results go straight to the like adapter; the first-load flag is cleared whether or
        // not any arrived.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        if (praiseList != null && praiseList.size() > 0) {// 点赞

            likeByFriendDisFragment.showReView();
        } else {

            if (likeByFriendDisFragment.praiseDisAdapter.getItemCount() < 1) {
                likeByFriendDisFragment.hideReView();
            }
        }

        isFrishPraise = false;
        if (likeByFriendDisFragment.praiseDisAdapter != null)
            likeByFriendDisFragment.praiseDisAdapter.setData(praiseList);//加载完毕数据展示
    }

    @Override
    public void setNoMorePraise(int total) {
    }

    @Override
    public void loadSucDel(BaseModel baseModel) {
        switch (action) {
            case "2":// 评论
                if (StringUtil.isNotEmpty(moment.getStatComment())) {// 判断是否为空

                    int commentCout = Integer.valueOf(moment.getStatComment());
                    commentCout -= 1;
                    moment.setStatComment("" + commentCout);
                    comment = "" + commentCout;
                    ViewUtils.setTextView(tv_comment, comment);
                    updateTab();
                }
                onRefresh(true);
                break;
            case "3":// 使用心得
                if (StringUtil.isNotEmpty(moment.getStatUsageMethod())) {// 判断是否为空

                    int commentCout = Integer.valueOf(moment.getStatUsageMethod());
                    commentCout -= 1;
                    moment.setStatUsageMethod("" + commentCout);
                    usage_method = "" + commentCout;
                    ViewUtils.setTextView(tv_usage_method, usage_method);
                    updateTab();
                }
                onRefreshUsage(true);
                break;
        }
    }
}
