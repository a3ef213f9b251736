/*
 * Butter Knife binding for CityActivity. The constructor looks up the activity's views by id,
 * assigns them to its fields, and attaches debouncing click listeners that route tv_reach,
 * tv_reset and tv_ok to onClick; unbind() reverses all of it. The one-argument constructor
 * searches from the window's decor view, so the content view must already be set.
 */
package jalvalix.angelshop.ui.activity.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;

import com.zhy.view.flowlayout.TagFlowLayout;

import qdx.indexbarlayout.IndexLayout;

public class CityActivity_ViewBinding implements Unbinder {
  /**
   * unbind() clears this reference, which is how a second unbind() is detected.
   */
  private CityActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View view2131755272;

  private View view2131755280;

  private View view2131755234;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method in the error Butter Knife raises when a
    // required view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_reach, "field 'tv_reach' and method 'onClick'");
    target.tv_reach = Utils.castView(view, R.id.tv_reach, "field 'tv_reach'", TextView.class);
    view2131755272 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", TagFlowLayout.class);
    target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
    target.index_layout = Utils.findRequiredViewAsType(source, R.id.index_layout, "field 'index_layout'", IndexLayout.class);
    target.ll_bottom_layout = Utils.findRequiredViewAsType(source, R.id.ll_bottom_layout, "field 'll_bottom_layout'", LinearLayout.class);
    // tv_reset and tv_ok have no fields in the activity, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view2131755280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131755234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind() throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reach = null;
    target.iv_del = null;
    target.fl_layout = null;
    target.rv_city = null;
    target.index_layout = null;
    target.ll_bottom_layout = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755234.setOnClickListener(null);
    view2131755234 = null;
  }
}
