/*
 * Fills one row per Comments item with the author's avatar and name, a praise icon and count, and
 * the text with an optional reply mention. It also shows a shortened time and a grid of up to nine
 * images. The delete button is visible only when the logged-in user wrote the comment. Taps never
 * change the data here; they post EventBus events carrying the holder position or the author. When
 * no user is logged in, they open the login screen instead.
 */
package jalvalix.angelshop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalvalix.angelshop.R;
import jalvalix.angelshop.data.entity.Comments;
import jalvalix.angelshop.data.entity.Path;
import jalvalix.angelshop.data.event.DeleteActionEvent;
import jalvalix.angelshop.data.event.ReCommentEvent;
import jalvalix.angelshop.data.event.SwitchActionEvent;
import jalvalix.angelshop.ui.activity.login.LoginActivity;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerAdapter;
import jalvalix.angelshop.ui.adapter.base.CommonRecyclerHolder;
import jalvalix.angelshop.util.ImageLoaderUtils;
import jalvalix.angelshop.util.pre.PreUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UsageIdeaDisAdapter extends CommonRecyclerAdapter<Comments> {
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat df1 = new SimpleDateFormat("MM-dd HH:mm");

    public UsageIdeaDisAdapter(Context context) {
        super(context, null, R.layout.item_comment_dis);
    }

    @Override
    public void convert(final CommonRecyclerHolder holder, final Comments comments) {
        ImageLoaderUtils.displayCircleImage((ImageView) holder.getView(R.id.iv_icon),
                comments.getUser().getImageUrl());
        holder.setTextViewText(R.id.tv_name, comments.getUser().getNickname());
        TextView tv_praise = (TextView) holder.getView(R.id.tv_praise);
        // Prefixing "" turns the praise flag into a string whatever its type, so both a numeric 1
        // and the text "1" select the filled icon.
        if ("1".equals("" + comments.getIsPraise())) {
            Drawable icon = getmContext().getResources().getDrawable(R.mipmap.icon_give_like_s);
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        } else {
            Drawable icon = getmContext().getResources().getDrawable(R.mipmap.icon_give_like_n);
            tv_praise.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        holder.setTextViewText(R.id.tv_praise, comments.getStatPraise());
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        // A non-null nickname on the reply user marks the comment as a reply. The mention is
        // rendered in blue through Html.fromHtml and followed by the content. getReplyUser itself
        // must not return null.
        if (comments.getReplyUser().getNickname() != null) {
            tv_content.setText(Html.fromHtml(mContext.getString(R.string.reply) + " <font color='#4DA6FF'>@" + comments
                    .getReplyUser().getNickname() + "</font> " + comments.getContent()));
        } else {
            holder.setTextViewText(R.id.tv_content, comments.getContent());
        }
        try {
            // Reformats the server time into a shorter form. If parsing fails, tv_time is cleared.
            holder.setTextViewText(R.id.tv_time, df1.format(df.parse(comments.getAddTime())));
        } catch (Exception e) {
            holder.setTextViewText(R.id.tv_time, "");
            e.printStackTrace();
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_pic);

        // A new layout manager and adapter are set on every bind, so a recycled row does not keep
        // the previous comment's images.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        IndexItemDataAdapter adapter = new IndexItemDataAdapter(mContext);
        recyclerView.setAdapter(adapter);
        List<String> data = new ArrayList<>();
        // Only indices 0 to 8 are kept, enough for a 3 by 3 grid; with 12 images the last 3 are
        // dropped. Each element is cast to Path, so the list must hold Path objects.
        for (int i = 0; i < comments.getImages().size(); i++) {
            if (i < 9) {
                Path path = (Path) comments.getImages().get(i);
                data.add(path.getPath());
            }
        }
        adapter.setData(data);
        TextView tv_del = (TextView) holder.getView(R.id.tv_del);
        // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the same
        // for own and others' comments.
        if (PreUtils.isLogin(getmContext())) {
            if (comments.getUser().getId().equals(PreUtils.getUserId(getmContext()))) {
                tv_del.setVisibility(View.VISIBLE);
            } else {
                tv_del.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_del.setVisibility(View.INVISIBLE);
        }
        holder.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PreUtils.isLogin(getmContext())) {
                    // Listeners are replaced on each bind and read holder.position at tap time.
                    // "3" and "5" are the action codes these events carry.
                    EventBus.getDefault().post(new DeleteActionEvent("3", holder.position));
                } else {
                    LoginActivity.startLoginActivity((Activity) getmContext());
                }
            }
        });
        holder.getView(R.id.tv_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreUtils.isLogin(getmContext())) {
                    EventBus.getDefault().post((new SwitchActionEvent("5", holder.position)));

                } else {
                    LoginActivity.startLoginActivity((Activity) getmContext());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreUtils.isLogin(getmContext())) {
                    // A row tap asks to reply to this comment's author, passing the author's id
                    // and nickname with code "5".
                    EventBus.getDefault().post(new ReCommentEvent(comments.getUser().getId(), comments.getUser()
                            .getNickname(), "5"));
                } else {
                    LoginActivity.startLoginActivity((Activity) getmContext());
                }

            }
        });
    }
}
