/*
 * Looks up the two views MyLanguageActivity declares with @BindView and stores them in its
 * package-visible fields. findRequiredViewAsType fails when an id is missing from the layout or
 * the view has another type. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class MyLanguageActivity_ViewBinding implements Unbinder {
  private MyLanguageActivity target;

  @UiThread
  public MyLanguageActivity_ViewBinding(MyLanguageActivity target) {
    // Searches the window's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLanguageActivity_ViewBinding(MyLanguageActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CustomTitleView.class);
    target.rv_language = Utils.findRequiredViewAsType(source, R.id.rv_language, "field 'rv_language'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the check above catch a repeated unbind.
    this.target = null;

    target.title_view = null;
    target.rv_language = null;
  }
}
