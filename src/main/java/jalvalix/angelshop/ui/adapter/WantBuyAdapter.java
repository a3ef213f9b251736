/*
 * Binds each want-to-buy request: the buyer's avatar, name with gender icon and star rating, the
 * receiving region, the number of wanted goods, the offer count, the button text and the time. The
 * wanted goods appear in a nested vertical list built by SimpleGoodsAdapter. Three taps start
 * other screens through ActivitySkipUtil, each passing the request or its id in a map. These are
 * the quote button, after a login check, the whole row, and the report link.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Goods;
import jalvalix.angelshop.data.entity.Location;
import jalvalix.angelshop.data.entity.User;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.ui.activity.EditQuoteActivity;
import jalvalix.angelshop.ui.activity.OfferDetailActivity;
import jalvalix.angelshop.ui.activity.ReportActivity;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.ui.adapter.base.ListenerWithPosition;
import jalvalix.angelshop.util.ActivitySkipUtil;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.UserHelper;
import jalvalix.angelshop.util.pre.PreUtils;
import jalvalix.angelshop.widget.RatingBar;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 求购页 列表适配器
 */
public class WantBuyAdapter extends CommonRecyclerAdapter<WantBuy> {
    /**
     * df parses the server time and df1 writes the shorter form shown in tv_time.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");

    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd hh:mm");

    public WantBuyAdapter(Context context, List<WantBuy> list) {
        super(context, list, R.layout.item_wantbuy);
    }


    @Override
    public void convert(CommonRecyclerHolder helper, final WantBuy s) {
        RecyclerView goodsCV = (RecyclerView) helper.getView(R.id.rv_goods);
        ImageView iv_gender = (ImageView) helper.getView(R.id.iv_gender);
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rb_user);

        User user = s.getUser();

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);

        // The avatar URL is the server's upload prefix plus the user's image path.
        ImageLoaderUtils.displayCircleImage((ImageView) helper.getView(R.id.iv_avatar),
                mContext.getString(R.string.base_url) + "uploadfiles/" + user.getImagePath());

        helper.setTextViewText(R.id.tv_name, user.getNickname());
        // "1" puts the male icon and "2" the female icon to the right of the name; "0" and any
        // other value set no drawable. Switching on a null String throws, so the sex must be
        // present.
        switch (user.getSex()) {
            case "1":
                tv_name.setCompoundDrawablesWithIntrinsicBounds(null
                        , null
                        , mContext.getResources().getDrawable(R.mipmap.icon_male_gray), null);
                break;
            case "2":
                tv_name.setCompoundDrawablesWithIntrinsicBounds(null
                        , null
                        , mContext.getResources().getDrawable(R.mipmap.icon_female), null);
                break;
            case "0":

                break;
            default:
                break;
        }
        // The gender image is set apart from the name drawable, from UserHelper's mapping of the
        // same value.
        iv_gender.setImageResource(UserHelper.getUserGender(user.getSex()).getResId());
        // The rating arrives as text and must parse as a float, otherwise parseFloat throws.
        ratingBar.setStar(Float.parseFloat(user.getBuyStarRating()));

        StringBuilder sb = new StringBuilder();
        if (s.getReceivingRegionInfo() != null) {
            int start = 0;
            // With more than two region levels the first is left out and the rest are joined by
            // commas. A, B, C gives "B,C", while A, B gives "A,B". A null list leaves the label
            // empty.
            if (s.getReceivingRegionInfo().size() > 2) {
                start = 1;
            }

            for (int i = start; i < s.getReceivingRegionInfo().size(); i++) {
                if (i != start) {
                    sb.append(",");
                }
                sb.append(((Location) s.getReceivingRegionInfo().get(i)).getCurrentName());
            }
            helper.setTextViewText(R.id.tv_shipping_location, sb.toString());
        } else {
            helper.setTextViewText(R.id.tv_shipping_location, sb.toString());
        }
        int num = 0;
        // num ends equal to the number of goods. The label uses Chinese wording when
        // CommonUtils.isZh() is true, else e.g. "3 Item(s)".
        for (Goods g : s.getGoodses()) {
            num++;
        }
        if (CommonUtils.isZh()) {
            helper.setTextViewText(R.id.tv_count, "共" + num + "件宝贝");
        } else {
            helper.setTextViewText(R.id.tv_count, num + " Item(s)");
        }

        TextView tvAdd = (TextView) helper.getView(R.id.btn_add_quote);
        // An isOffer of 1 switches the count text to the wording that includes the user's own
        // offer and the button to edit instead of add. Both cases open the same quote screen.
        if (1 == s.getIsOffer()) {
            helper.setTextViewText(R.id.tv_quote_num, s.getStatOffer() + " " + mContext.getString(R.string
                    .offers_and_i_have));
            tvAdd.setText(mContext.getString(R.string.edit_offer));
        } else {
            helper.setTextViewText(R.id.tv_quote_num, s.getStatOffer() + " " + mContext.getString(R.string.offers));
            tvAdd.setText(mContext.getString(R.string.add_quote));
        }
        goodsCV.setLayoutManager(new LinearLayoutManager(getmContext(), LinearLayoutManager.VERTICAL, false));
        SimpleGoodsAdapter adapter = new SimpleGoodsAdapter(getmContext(), s.getGoodses());
        adapter.setWantBuy(s, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        goodsCV.setAdapter(adapter);

        // The base holder attaches this listener to btn_add_quote. The position and object
        // arguments go unused, since s is captured directly.
        helper.setOnClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int position, Object obj) {
                if (PreUtils.isLogin(mContext)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("wantbuy", s);
                    ActivitySkipUtil.skipAnotherActivity((Activity) getmContext(), EditQuoteActivity.class, map);
                } else {
                    LoginActivity.startLoginActivity((Activity) mContext);
                }
            }
        }, R.id.btn_add_quote);
        // Opening the offer details needs no login, unlike the quote button.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("wantbuy", s);
                ActivitySkipUtil.skipAnotherActivity((Activity) getmContext(), OfferDetailActivity.class, map);
            }
        });
        try {
            // If parsing fails, tv_time is cleared.
            helper.setTextViewText(R.id.tv_time, df1.format(df.parse(s.getAddTime())));
        } catch (Exception e) {
            helper.setTextViewText(R.id.tv_time, "");
            e.printStackTrace();
        }
        helper.getView(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map1 = new HashMap<String, Object>();
                // The report screen receives action 3 and this request's id in the map.
                map1.put("action", 3);
                map1.put("id", s.getId());
                ActivitySkipUtil.skipAnotherActivity((Activity) mContext, ReportActivity.class, map1);
            }
        });
    }
}
