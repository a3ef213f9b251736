/*
 * Connects a DiscoveryFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each required view by id and stores it in a field of the fragment. It also
 * attaches a click listener to the four row containers (rl_zh, rl_xl, rl_pj and rl_jg), and each
 * listener forwards to the fragment's onClick. unbind reverses all of this, and it may run only
 * once per binding.
 */
package jalvalix.angelshop.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.NoScrollViewPager;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind treats null as proof that the bindings
   * were already cleared.
   */
  private DiscoveryFragment target;

  /**
   * Each of these four fields holds the raw view that received a click listener, so unbind can
   * detach that listener without going through the fragment's fields.
   */
  private View rlZhView;

  private View rlXlView;

  private View rlPjView;

  private View rlJgView;

  @UiThread
  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.vp_viewpager = Utils.findRequiredViewAsType(source, R.id.vp_viewpager, "field 'vp_viewpager'", NoScrollViewPager.class);
    target.containerBar = Utils.findRequiredViewAsType(source, R.id.container_bar, "field 'containerBar'", LinearLayout.class);
    target.et_reach = Utils.findRequiredViewAsType(source, R.id.et_reach, "field 'et_reach'", EditText.class);
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tvZh'", TextView.class);
    target.vZh = Utils.findRequiredView(source, R.id.v_zh, "field 'vZh'");
    // One lookup serves both the rlZh field and the click handler, so the error text names both. A
    // layout without this id fails here instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.rl_zh, "field 'rlZh' and method 'onClick'");
    target.rlZh = Utils.castView(view, R.id.rl_zh, "field 'rlZh'", RelativeLayout.class);
    rlZhView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the first one has been
    // handled. All four rows call the same onClick, which has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tvXl'", TextView.class);
    target.vXl = Utils.findRequiredView(source, R.id.v_xl, "field 'vXl'");
    view = Utils.findRequiredView(source, R.id.rl_xl, "field 'rlXl' and method 'onClick'");
    target.rlXl = Utils.castView(view, R.id.rl_xl, "field 'rlXl'", RelativeLayout.class);
    rlXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPj = Utils.findRequiredViewAsType(source, R.id.tv_pj, "field 'tvPj'", TextView.class);
    target.vPj = Utils.findRequiredView(source, R.id.v_pj, "field 'vPj'");
    view = Utils.findRequiredView(source, R.id.rl_pj, "field 'rlPj' and method 'onClick'");
    target.rlPj = Utils.castView(view, R.id.rl_pj, "field 'rlPj'", RelativeLayout.class);
    rlPjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvJg = Utils.findRequiredViewAsType(source, R.id.tv_jg, "field 'tvJg'", TextView.class);
    target.vJg = Utils.findRequiredView(source, R.id.v_jg, "field 'vJg'");
    view = Utils.findRequiredView(source, R.id.rl_jg, "field 'rlJg' and method 'onClick'");
    target.rlJg = Utils.castView(view, R.id.rl_jg, "field 'rlJg'", RelativeLayout.class);
    rlJgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_price is bound last, after the four rows. Like every other lookup here, it throws if the
    // layout lacks the id.
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second call fails here, before anything is touched, so unbind must not be called twice on
    // the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a failure later in this method still counts as unbound.
    this.target = null;

    target.vp_viewpager = null;
    target.containerBar = null;
    target.et_reach = null;
    target.tvZh = null;
    target.vZh = null;
    target.rlZh = null;
    target.tvXl = null;
    target.vXl = null;
    target.rlXl = null;
    target.tvPj = null;
    target.vPj = null;
    target.rlPj = null;
    target.tvJg = null;
    target.vJg = null;
    target.rlJg = null;
    target.iv_price = null;

    // The anonymous listeners capture the fragment as final target. Removing them drops that
    // reference from views that may outlive the fragment.
    rlZhView.setOnClickListener(null);
    rlZhView = null;
    rlXlView.setOnClickListener(null);
    rlXlView = null;
    rlPjView.setOnClickListener(null);
    rlPjView = null;
    rlJgView.setOnClickListener(null);
    rlJgView = null;
  }
}
