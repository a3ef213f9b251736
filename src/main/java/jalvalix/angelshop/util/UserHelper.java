/*
 * Maps a sex code to two resource IDs, a label string and an icon, used to display a user's
 * gender.
 */
package jalvalix.angelshop.util;

import jalvalix.angelshop.R;

public class UserHelper {

    public static class Gender {
        /**
         * Holds a string resource ID.
         */
        int text;
        int resId;

        public Gender(int text, int resId) {
            this.text = text;
            this.resId = resId;
        }

        public int getText() {
            return text;
        }

        public void setText(int text) {
            this.text = text;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }

    public static Gender getUserGender(String sex) {
        Gender gender = null;
        // Codes "1" and "2" get their own label and icon. Any other code gets the R.string.wz
        // label with the male icon. A null code throws NullPointerException at this switch.
        switch (sex) {
            case "1":
                gender = new Gender(R.string.male, R.mipmap.img_male);
                break;
            case "2":
                gender = new Gender(R.string.famale, R.mipmap.img_fame);
                break;
            default:
                gender = new Gender(R.string.wz, R.mipmap.img_male);
                break;
        }
        return gender;
    }

}
