/*
 * Connects PostSuccessActivity's two text views and its title view to the layout, sends clicks on
 * both text views to onViewClicked, and undoes all of this in unbind, which may run only once.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class PostSuccessActivity_ViewBinding implements Unbinder {
  private PostSuccessActivity target;

  private View tvSeeGoodsView;

  private View tvToHomeView;

  @UiThread
  public PostSuccessActivity_ViewBinding(PostSuccessActivity target) {
    // Without an explicit root, the views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSuccessActivity_ViewBinding(final PostSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_see_goods, "field 'tvSeeGoods' and method 'onViewClicked'");
    target.tvSeeGoods = Utils.castView(view, R.id.tv_see_goods, "field 'tvSeeGoods'", TextView.class);
    tvSeeGoodsView = view;
    // The debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_home, "field 'tvToHome' and method 'onViewClicked'");
    target.tvToHome = Utils.castView(view, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    tvToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostSuccessActivity target = this.target;
    // A second call to unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeeGoods = null;
    target.tvToHome = null;
    target.titleView = null;

    // The listeners are removed so that the views no longer reference the activity.
    tvSeeGoodsView.setOnClickListener(null);
    tvSeeGoodsView = null;
    tvToHomeView.setOnClickListener(null);
    tvToHomeView = null;
  }
}
