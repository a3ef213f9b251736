/*
 * Binds the evaluation screen's views into an EvaluateActivity's fields and connects its commit
 * button to onViewClicked, then undoes both on unbind. The one-argument constructor uses the
 * window's decor view as the lookup root, and the two-argument one does the lookups, each of which
 * fails if the id is absent or the view has another type. unbind may run only once: it clears the
 * stored target first, so a second call throws.
 */
package jalvalix.angelshop.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;
import jalvalix.angelshop.widget.RatingBar;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Kept so unbind can detach the commit button's listener.
   */
  private View view2131755335;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RatingBar.class);
    target.rbQuality = Utils.findRequiredViewAsType(source, R.id.rb_quality, "field 'rbQuality'", RatingBar.class);
    target.rbAttitude = Utils.findRequiredViewAsType(source, R.id.rb_attitude, "field 'rbAttitude'", RatingBar.class);
    target.rbLogistics = Utils.findRequiredViewAsType(source, R.id.rb_logistics, "field 'rbLogistics'", RatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    view2131755335 = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A null target means unbind already ran, so throwing makes a double unbind visible instead of
    // failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rbAll = null;
    target.rbQuality = null;
    target.rbAttitude = null;
    target.rbLogistics = null;
    target.etComment = null;
    target.rvEvaluate = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
  }
}
