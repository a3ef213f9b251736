/*
 * Setter-only profile payload of avatar path, nickname and sex.
 */
package jalvalix.angelshop.data.entity;

/**
 * 第三方登录时提交的用户资料
 */
public class UserParams {
    private String imagePath;
    private String nickname;
    /**
     * sex is an int and stays 0 if never set.
     */
    private int sex;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
