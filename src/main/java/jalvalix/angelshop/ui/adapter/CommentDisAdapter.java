/*
 * Binds Comments into rows showing the author's avatar and nickname, a praise count with a liked
 * or unliked icon, the text, a short time and a delete action. Taps on delete, praise or the row
 * post DeleteActionEvent, SwitchActionEvent or ReCommentEvent on EventBus when the user is logged
 * in, and otherwise open LoginActivity, so the context must be an Activity. What each event leads
 * to is decided by its subscribers, not here.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Comments;
import jalvalix.angelshop.data.event.DeleteActionEvent;
import jalvalix.angelshop.data.event.ReCommentEvent;
import jalvalix.angelshop.data.event.SwitchActionEvent;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.pre.PreUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class CommentDisAdapter extends CommonRecyclerAdapter<Comments> {


    /**
     * Server time is parsed with df and shown with df1, both with the 24-hour field HH.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");

    public CommentDisAdapter(Context context) {
        super(context, null, R.layout.item_comment_dis);
    }

    @Override
    public void convert(CommonRecyclerHolder holder, Comments data) {
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_icon), data.getUser().getImageUrl());
        holder.setTextViewText(R.id.tv_name, data.getUser().getNickname());
        TextView tv_praise = (TextView) holder.getView(R.id.tv_praise);
        // Appending an empty string turns the value into text first, so the check matches whether
        // isPraise is held as a number or as a string.
        if ("1".equals(data.getIsPraise() + "")) {
            Drawable drawableTop = getmContext().getResources().getDrawable(R.mipmap.icon_give_like_s);
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(drawableTop, null, null, null);
        } else {
            Drawable drawableTop = getmContext().getResources().getDrawable(R.mipmap.icon_give_like_n);
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(drawableTop, null, null, null);
        }
        holder.setTextViewText(R.id.tv_praise, data.getStatPraise());

        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        // A reply gets the localized reply label and a coloured @nickname through Html.fromHtml;
        // both nickname and content are HTML-escaped, so markup inside them shows as plain text.
        if (data.getReplyUser().getNickname() != null) {
            tv_content.setText(Html.fromHtml(mContext.getString(R.string.reply) + " <font color='#4DA6FF'>@" + TextUtils.htmlEncode(data.getReplyUser().getNickname()) + "</font> " + TextUtils.htmlEncode(String.valueOf(data.getContent()))));
        } else {
            holder.setTextViewText(R.id.tv_content, data.getContent());
        }

        // A time that fails to parse clears the recycled row's previous time text.
        try {
            // The full stored timestamp is cut down to month, day, hours and minutes, dropping the
            // year and the seconds.
            holder.setTextViewText(R.id.tv_time, df1.format(df.parse(data.getAddTime())));
        } catch (Exception e) {
            holder.setTextViewText(R.id.tv_time, "");
            e.printStackTrace();
        }

        TextView tv_del = (TextView) holder.getView(R.id.tv_del);
        // The delete action stays INVISIBLE, still taking its space in the layout, unless a
        // logged-in user wrote the comment.
        if (PreUtils.isLogin(getmContext())) {
            if (data.getUser().getId().equals(PreUtils.getUserId(getmContext()))) {
                tv_del.setVisibility(View.VISIBLE);
            } else {
                tv_del.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_del.setVisibility(View.INVISIBLE);
        }

        holder.getView(R.id.tv_del).setOnClickListener(v -> {
            if (PreUtils.isLogin(getmContext())) {
                // holder.position is read when the tap happens, so the event carries the row's
                // index at that moment rather than at bind time.
                EventBus.getDefault().post(new DeleteActionEvent("2", holder.position));
            } else {
                LoginActivity.startLoginActivity((Activity) getmContext());
            }
        });

        // Login is checked again at tap time because the state may change between binding and the
        // tap.
        holder.getView(R.id.tv_praise).setOnClickListener(v -> {
            if (PreUtils.isLogin(getmContext())) {
                EventBus.getDefault().post(new SwitchActionEvent("4", holder.position));
            } else {
                LoginActivity.startLoginActivity((Activity) getmContext());
            }
        });

        holder.itemView.setOnClickListener(v -> {
            if (PreUtils.isLogin(getmContext())) {
                // The reply targets the comment's author, identified by id and nickname.
                EventBus.getDefault().post(new ReCommentEvent(data.getUser().getId(), data.getUser().getNickname(), "4"));
            } else {
                LoginActivity.startLoginActivity((Activity) getmContext());
            }
        });
    }
}
