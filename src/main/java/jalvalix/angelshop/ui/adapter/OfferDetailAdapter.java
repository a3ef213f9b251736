/*
 * Backs the want-buy detail list with two row types. Position 0 binds the WantBuy given at
 * construction, and each later position p binds offers[p - 1]. With three offers getItemCount is
 * 4, and position 2 shows the second offer. setOffer replaces the offers and the head-row count on
 * the first page, addOffer appends later pages, and each triggers a full redraw. bindOffer is
 * protected so a subclass can add to an offer row after the base fields are set.
 */
package jalvalix.angelshop.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Offer;
import jalvalix.angelshop.data.entity.User;
import jalvalix.angelshop.data.entity.WantBuy;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.CommonUtils;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.widget.RatingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Want-buy detail: row 0 is the want-buy itself (buyer, time, its goods, offer count), the rows
 * after it are the offers made on it (seller, reputation, note, item count, total, shipping).
 * getItemCount is the offer count plus that head row.
 */
public class OfferDetailAdapter extends RecyclerView.Adapter<CommonRecyclerHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_OFFER = 1;
    /**
     * df reads the want-buy's full server timestamp, and df1 writes the shorter month-day
     * hour:minute form shown in the head row.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");
    protected Context mContext;
    protected WantBuy wantBuy;
    protected List<Offer> offers = new ArrayList<>();
    /**
     * Head-row offer count as sent by the server, kept apart from offers.size(), which grows page
     * by page; it reads 0 until setOffer runs.
     */
    private String total = "0";

    public OfferDetailAdapter(Context context, WantBuy wantBuy) {
        this.mContext = context;
        this.wantBuy = wantBuy;
    }

    /** First page: replaces the offers and keeps the server's total for the head row. */
    public void setOffer(List<Offer> offers, String total) {
        this.offers.clear();
        // A null page still clears the list, leaving only the head row.
        if (offers != null) this.offers.addAll(offers);
        this.total = total;
        notifyDataSetChanged();
    }

    /** Later pages are appended. */
    public void addOffer(List<Offer> offers) {
        if (offers != null) this.offers.addAll(offers);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_OFFER;
    }

    @Override
    public int getItemCount() {
        return offers.size() + 1;
    }

    @Override
    public CommonRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout, so a recycled holder's cached views match the row type it
        // binds.
        int layout = viewType == TYPE_HEAD ? R.layout.item_offer_wantbuy : R.layout.item_offer;
        return new CommonRecyclerHolder(LayoutInflater.from(mContext).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonRecyclerHolder holder, int position) {
        // Stored before binding because bindOffer overrides, such as ShoppingDetailAdapter's,
        // compare it with their chosen row.
        holder.position = position;
        if (position == 0) {
            bindWantBuy(holder);
        } else {
            bindOffer(holder, offers.get(position - 1));
        }
    }

    private void bindWantBuy(CommonRecyclerHolder holder) {
        User user = wantBuy.getUser();
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_avatar), user.getImagePath());
        holder.setTextViewText(R.id.tv_name, user.getNickname());
        try {
            // An addTime that df cannot parse leaves the time blank instead of failing the bind.
            holder.setTextViewText(R.id.tv_time, df1.format(df.parse(wantBuy.getAddTime())));
        } catch (Exception e) {
            holder.setTextViewText(R.id.tv_time, "");
            e.printStackTrace();
        }
        RecyclerView goodsCV = holder.getView(R.id.rv_goods);
        // The goods list is nested inside the head row, and a new layout manager and adapter are
        // set on each bind of it.
        goodsCV.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // With the want-buy id, a goods tap opens that goods in the want-buy detail.
        goodsCV.setAdapter(new SimpleGoodsAdapter(mContext, wantBuy.getGoodses(), wantBuy.getId()));
        holder.setTextViewText(R.id.tv_offer_num, total + " " + mContext.getString(R.string.offers));
    }

    protected void bindOffer(CommonRecyclerHolder holder, Offer offer) {
        User user = offer.getUser();
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_avatar), user.getImagePath());
        holder.setTextViewText(R.id.tv_name, user.getNickname());
        ((RatingBar) holder.getView(R.id.rb_reputation)).setStar(Float.parseFloat(user.getSaleStarRating()));
        holder.setTextViewText(R.id.tv_description, offer.getContent());
        holder.setTextViewText(R.id.tv_items, CommonUtils.isZh() ? "共" + offer.getQuantity() + "件宝贝" : offer.getQuantity() + "Item(s)");
        holder.setTextViewText(R.id.tv_total, "$" + offer.getTotal());
        holder.setTextViewText(R.id.tv_shipping, "$" + offer.getShippingCost());
    }
}
