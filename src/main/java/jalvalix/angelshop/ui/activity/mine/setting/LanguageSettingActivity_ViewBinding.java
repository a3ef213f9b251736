/*
 * Binds the activity's view fields to layout views by id and routes clicks to its handlers; unbind
 * releases them again. The two row clicks go to onViewClicked(View), which switches on the id,
 * while the save button goes to the no-argument onViewClicked. Each listener is a debouncing
 * listener, so a second click right after the first is dropped.
 */
package jalvalix.angelshop.ui.activity.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalvalix.angelshop.R;
import jalvalix.angelshop.widget.CustomTitleView;

public class LanguageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LanguageSettingActivity target;

  private View rlEnglishView;
  private View rlChineseView;
  private View saveView;

  @UiThread
  public LanguageSettingActivity_ViewBinding(LanguageSettingActivity target) {
    // Searches the whole window, so this must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSettingActivity_ViewBinding(final LanguageSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomTitleView.class);
    target.ivChooseChinese = Utils.findRequiredViewAsType(source, R.id.iv_choose_chinese, "field 'ivChooseChinese'", ImageView.class);
    target.ivChooseEnglish = Utils.findRequiredViewAsType(source, R.id.iv_choose_english, "field 'ivChooseEnglish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_english, "field 'rlEnglish' and method 'onViewClicked'");
    target.rlEnglish = Utils.castView(view, R.id.rl_english, "field 'rlEnglish'", RelativeLayout.class);
    // The raw views are kept so unbind can clear their listeners after the target's fields are
    // nulled.
    rlEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chinese, "field 'rlChinese' and method 'onViewClicked'");
    target.rlChinese = Utils.castView(view, R.id.rl_chinese, "field 'rlChinese'", RelativeLayout.class);
    rlChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_save, "field 'viewSave' and method 'onViewClicked'");
    target.viewSave = Utils.castView(view, R.id.view_save, "field 'viewSave'", Button.class);
    saveView = view;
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
    LanguageSettingActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivChooseChinese = null;
    target.ivChooseEnglish = null;
    target.rlEnglish = null;
    target.rlChinese = null;
    target.viewSave = null;

    // Removing the listeners stops the rows and the button from calling into a finished activity.
    rlEnglishView.setOnClickListener(null);
    rlEnglishView = null;
    rlChineseView.setOnClickListener(null);
    rlChineseView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
