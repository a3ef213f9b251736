/*
 * Binds the five views of SelectCityActivity by id to its fields and releases them on unbind. The
 * single-argument constructor looks within the activity's decor view, so the content view must
 * already be set. Each lookup throws if the id is absent or the view is not of the requested type,
 * and the message names the field.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.QuicLocationBar;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.mCityLit = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'mCityLit'", ListView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.city_dialog, "field 'overlay'", TextView.class);
    target.mQuicLocationBar = Utils.findRequiredViewAsType(source, R.id.llv_letter, "field 'mQuicLocationBar'", QuicLocationBar.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CustomTitleView.class);
    target.et_reach = Utils.findRequiredViewAsType(source, R.id.et_reach, "field 'et_reach'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is reset to null here, so the two lists must be kept in
    // step when views are added or removed.
    target.mCityLit = null;
    target.overlay = null;
    target.mQuicLocationBar = null;
    target.title_view = null;
    target.et_reach = null;
  }
}
