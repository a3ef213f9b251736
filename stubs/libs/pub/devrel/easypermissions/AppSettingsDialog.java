// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions; served only on AndroidX): a dialog whose positive button opens this app's system settings screen.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * show() builds a new non-cancelable AlertDialog from the builder's texts on each call and opens
 * settings under DEFAULT_SETTINGS_REQ_CODE.
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    private final Builder builder;

    private AppSettingsDialog(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.activity;
        new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.rationale)
                .setCancelable(false)
                .setPositiveButton(builder.positive, (d, w) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)),
                        DEFAULT_SETTINGS_REQ_CODE))
                .setNegativeButton(builder.negative, null)
                .show();
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Title and rationale stay null unless set, so the dialog then shows neither, whereas the
         * library falls back to its own default strings.
         */
        private String title, rationale, positive, negative;

        public Builder(Activity activity) {
            this.activity = activity;
            positive = activity.getString(android.R.string.ok);
            negative = activity.getString(android.R.string.cancel);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positive = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negative = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
