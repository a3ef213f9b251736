/*
 * Holds the string keys under which PreUtils reads and writes each saved value, plus a preferences
 * file name; changing a key's text makes any value saved under the old text unreachable.
 */
package jalvalix.angelshop.util.pre;

/**
 * 定义PREFERENCES 常量KEY
 */
@SuppressWarnings("ALL")
public class PreKey {

    /**
     * Holds a single language code that isLanguageChinese compares with "zh"; it is separate from
     * MY_LANGUAGE, which holds a comma-joined list of languages.
     */
    public final static String LANGUAGE = "language";
    public final static String COUNTRY = "country";//国籍
    public final static String CODE = "code";//国家代码

    public final static String OPENID = "openId";
    public final static String USER_ID = "user_id";
    public final static String BALANCE = "balance";//余额
    public final static String NOTIFY_COUNT = "notify_count";//未读消息数
    public final static String ACCESS_TOKEN = "access_token";
    public final static String REGISTRATION_ID = "registration_id";
    public final static String SESSIONID = "session_id";
    /**
     * 用户熟悉的语言
     */
    public final static String MY_LANGUAGE = "MY_LANGUAGE";

    /**
     * preferences文件名字
     */
    public static final String preferencesName = "antarmy";

    /**
     * Read and written as a boolean by isLogin and setLogin; clearUser and clearUserInfo both
     * reset it to false.
     */
    public static final String USER_LOGIN = "user_login";
    /**
     * LOCATION_GPS, USER_INFO and SYSTEM_SETTING hold JSON text made by JSONUtil, not plain
     * values.
     */
    public static final String LOCATION_GPS = "location_gps";
    public static final String CUR_CITY = "cur_city";//当前城市
    public static final String PROVINCE  = "province";//所在省份
    public static final String CITY = "city";//所在市
    public static final String DISTRICT = "district";//所在地区
    public static final String GUIDE_FLAG = "guide_flag";
    public static final String USER_REMEMBER = "user_remember";
    public static final String USER_ACCOUNT = "user_account";
    public static final String USER_PWD = "user_pwd";
    public static final String VERSION_CODE = "version_code";
    public static final String USER_EMAIL = "user_email";//邮箱
    public static final String USER_INFO = "user_info";
    public static final String SYSTEM_SETTING = "system_setting";

}
