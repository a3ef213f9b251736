/*
 * Binds BuyerCommentFragment's fields to the views in its layout, routes clicks on the five tab
 * rows to its onClick, and later undoes both. The constructor looks up each view by id in source
 * using ButterKnife's required-view helpers, which throw with the quoted field description if a
 * view is missing or of the wrong type. Each clickable row is also kept in a field of its own, so
 * that unbind can detach its listener. unbind nulls every bound field on the target, removes the
 * five listeners and drops target, so a second call throws IllegalStateException.
 */
package jalvalix.angelshop.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;

public class BuyerCommentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared first in unbind so a repeat call can be detected.
   */
  private BuyerCommentFragment target;

  /**
   * The tab rows are held here only so that unbind can remove their click listeners.
   */
  private View rlAllView;
  private View rlGoodView;
  private View rlMidView;
  private View rlBadView;
  private View rlPicView;

  @UiThread
  public BuyerCommentFragment_ViewBinding(final BuyerCommentFragment target, View source) {
    this.target = target;

    // A temporary reused for each clickable row, which needs both a field assignment and a
    // listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.vAll = Utils.findRequiredView(source, R.id.v_all, "field 'vAll'");
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onClick'");
    // castView checks that the row really is a RelativeLayout before it is stored.
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    rlAllView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, then passes the clicked view
    // to target.onClick, whose id selects the tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.vGood = Utils.findRequiredView(source, R.id.v_good, "field 'vGood'");
    view = Utils.findRequiredView(source, R.id.rl_good, "field 'rlGood' and method 'onClick'");
    target.rlGood = Utils.castView(view, R.id.rl_good, "field 'rlGood'", RelativeLayout.class);
    rlGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);
    target.vMid = Utils.findRequiredView(source, R.id.v_mid, "field 'vMid'");
    view = Utils.findRequiredView(source, R.id.rl_mid, "field 'rlMid' and method 'onClick'");
    target.rlMid = Utils.castView(view, R.id.rl_mid, "field 'rlMid'", RelativeLayout.class);
    rlMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tvBad'", TextView.class);
    target.vBad = Utils.findRequiredView(source, R.id.v_bad, "field 'vBad'");
    view = Utils.findRequiredView(source, R.id.rl_bad, "field 'rlBad' and method 'onClick'");
    target.rlBad = Utils.castView(view, R.id.rl_bad, "field 'rlBad'", RelativeLayout.class);
    rlBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_pic, "field 'tvPic'", TextView.class);
    target.vPic = Utils.findRequiredView(source, R.id.v_pic, "field 'vPic'");
    view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onClick'");
    target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    rlPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count labels have no click handlers, so they are only looked up and assigned.
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvMidNum = Utils.findRequiredViewAsType(source, R.id.tv_mid_num, "field 'tvMidNum'", TextView.class);
    target.tvBadNum = Utils.findRequiredViewAsType(source, R.id.tv_bad_num, "field 'tvBadNum'", TextView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the target reachable after this.target is nulled, so its fields can still
    // be cleared.
    BuyerCommentFragment target = this.target;
    // A second unbind finds target already null and fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAll = null;
    target.vAll = null;
    target.rlAll = null;
    target.tvGood = null;
    target.vGood = null;
    target.rlGood = null;
    target.tvMid = null;
    target.vMid = null;
    target.rlMid = null;
    target.tvBad = null;
    target.vBad = null;
    target.rlBad = null;
    target.tvPic = null;
    target.vPic = null;
    target.rlPic = null;
    target.tvAllNum = null;
    target.tvGoodNum = null;
    target.tvMidNum = null;
    target.tvBadNum = null;
    target.tvPicNum = null;

    // Removing the listeners stops the rows from keeping anonymous listeners that hold a reference
    // to the fragment.
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlGoodView.setOnClickListener(null);
    rlGoodView = null;
    rlMidView.setOnClickListener(null);
    rlMidView = null;
    rlBadView.setOnClickListener(null);
    rlBadView = null;
    rlPicView.setOnClickListener(null);
    rlPicView = null;
  }
}
