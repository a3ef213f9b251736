/*
 * Gives typed static getters and setters over PreferencesUtils, each pair bound to one PreKey key,
 * so callers never handle raw keys. Most string reads pass "" as the default, and the counter
 * reads pass 0. Location, user info and system settings go in as JSON through JSONUtil and are
 * parsed back with the same class. The list of known languages is saved as one comma-joined
 * string. clearUser and clearUserInfo reset two different subsets of these keys, and several
 * methods ignore their context argument and use App.getInstance() instead.
 */
package jalvalix.angelshop.util.pre;

import android.content.Context;
import android.text.TextUtils;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.MyLocation;
import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.data.model.SettingModel;
import jalvalix.angelshop.util.JSONUtil;
import jalvalix.angelshop.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PreUtils {

    /**
     * 设置登录
     *
     * @param context  上下文
     * @param loginFlag 登录标记
     */
    public final static void setLogin(Context context, boolean loginFlag) {
        // Uses the application instance, not the context argument, so the context passed in is not
        // used; isLogin reads the flag the same way.
        PreferencesUtils.putBoolean(App.getInstance(), PreKey.USER_LOGIN, loginFlag);
    }

    public final static boolean isLogin(Context context) {
        return PreferencesUtils.getBoolean(App.getInstance(), PreKey.USER_LOGIN);
    }

    /**
     * Defaults to true, so the guide counts as pending until setGuide writes false.
     */
    public final static boolean isGuide(Context context) {
        return PreferencesUtils.getBoolean(context, PreKey.GUIDE_FLAG, true);
    }

    public final static void setGuide(Context context, boolean flag) {
        PreferencesUtils.putBoolean(context, PreKey.GUIDE_FLAG, flag);
    }

    /**
     * No default is passed, so the result for a missing key is whatever PreferencesUtils.getInt
     * returns without one.
     */
    public final static int getVersionCode(Context context) {
        return PreferencesUtils.getInt(context, PreKey.VERSION_CODE);
    }

    public final static void setVersionCode(Context context, int code) {
        PreferencesUtils.putInt(context, PreKey.VERSION_CODE, code);
    }


    public final static void setRemember(Context context, boolean remember) {
        PreferencesUtils.putBoolean(context, PreKey.USER_REMEMBER, remember);
    }

    /**
     * Returns false until setRemember has stored a value.
     */
    public final static boolean isRemember(Context context) {
        return PreferencesUtils.getBoolean(context, PreKey.USER_REMEMBER, false);
    }

    public final static void setUserAccount(Context context, String account) {
        PreferencesUtils.putString(context, PreKey.USER_ACCOUNT, account);
    }

    public final static String getUserAccount(Context context) {
        return PreferencesUtils.getString(context, PreKey.USER_ACCOUNT, "");
    }

    public final static void setUserPwd(Context context, String pwd) {
        PreferencesUtils.putString(context, PreKey.USER_PWD, pwd);
    }

    public final static String getUserPwd(Context context) {
        return PreferencesUtils.getString(context, PreKey.USER_PWD, "");
    }

    /**
     * 设置邮箱
     *
     * @param context
     * @param pwd
     */
    public final static void setUserEmail(Context context, String pwd) {
        PreferencesUtils.putString(App.getInstance(), PreKey.USER_EMAIL, pwd);
    }

    /**
     * 获取邮箱
     *
     * @param context
     * @return
     */
    public final static String getUserEmail(Context context) {
        // Reads through App.getInstance(), as setUserEmail does, so the e-mail mirrored by
        // setUserInfo is found whatever context either caller passed.
        return PreferencesUtils.getString(App.getInstance(), PreKey.USER_EMAIL, "");
    }


    /**
     * @param context
     * @param country 国籍
     */
    public final static void setCountry(Context context, String country) {
        PreferencesUtils.putString(context, PreKey.COUNTRY, country);
    }

    /**
     * 获取国籍
     *
     * @param context
     * @return
     */
    public final static String getCountry(Context context) {
        return PreferencesUtils.getString(context, PreKey.COUNTRY, "");
    }

    /**
     * 设置gps定位，MyLocataion的json数据
     *
     * @param context
     * @param myLocation
     */
    public final static void setLocation(Context context, MyLocation myLocation) {
        // The whole MyLocation object is stored as JSON under LOCATION_GPS; getLocation parses it
        // back with the same class.
        String json = JSONUtil.toJson(myLocation);
        PreferencesUtils.putString(context, PreKey.LOCATION_GPS, json);
    }

    /**
     * 获取gps定位，MyLocataion的json数据
     *
     * @param context
     * @return
     */
    public final static MyLocation getLocation(Context context) {
        // Unlike getUserInfo and getSetting, this does not check for empty text before parsing, so
        // the result for a location that was never saved depends on how JSONUtil.fromJson handles
        // that input.
        String json = PreferencesUtils.getString(context, PreKey.LOCATION_GPS);
        return JSONUtil.fromJson(json,MyLocation.class);
    }


    /**
     * 设置当前gps所在城市
     *
     * @param context
     * @param city     城市名字
     */
    public final static void setCurCity(Context context, String city) {
        // Every 市 character is removed before saving, so "深圳市" is stored as "深圳"; 市 is not a regex
        // metacharacter, so replaceAll treats it literally. A null city throws
        // NullPointerException here.
        PreferencesUtils.putString(context, PreKey.CUR_CITY, city.replaceAll("市", ""));
    }

    /**
     * 获取当前gps所在城市
     * @return
     */
    public final static String getCurCity(Context context) {
        return PreferencesUtils.getString(context, PreKey.CUR_CITY, "");
    }

    /**
     * 设置当前gps所在省
     *
     * @param context
     * @param province     省名字
     */
    public final static void setProvince(Context context, String province) {
        PreferencesUtils.putString(context, PreKey.PROVINCE, province);
    }

    /**
     * 获取当前gps所在省
     * @return
     */
    public final static String getProvince(Context context) {
        return PreferencesUtils.getString(context, PreKey.PROVINCE, "");
    }

    /**
     * 设置当前gps所在市
     *
     * @param context
     * @param city     市名字
     */
    public final static void setCity(Context context, String city) {
        PreferencesUtils.putString(context, PreKey.CITY, city);
    }

    /**
     * 获取当前gps所在市
     * @return
     */
    public final static String getCity(Context context) {
        return PreferencesUtils.getString(context, PreKey.CITY, "");
    }

    /**
     * 设置国家代码
     *
     * @param context
     * @param city     国家代码
     */
    public final static void setCode(Context context, String city) {
        PreferencesUtils.putString(context, PreKey.CODE, city);
    }

    /**
     * 获取国家代码
     * @return
     */
    public final static String getCode(Context context) {
        return PreferencesUtils.getString(context, PreKey.CODE, "");
    }

    /**
     * 设置用户oopenid
     *
     * @param context
     * @param opoenId
     */
    public final static void setOpoenId(Context context, String opoenId) {
        PreferencesUtils.putString(context, PreKey.OPENID, opoenId);
    }

    /**
     * 获取用户oopenid
     * @return
     */
    public final static String getOpoenId(Context context) {
        return PreferencesUtils.getString(context, PreKey.OPENID, "");
    }

    /**
     * 设置服务令牌
     *
     * @param context
     * @param accessToken     服务令牌
     */
    public final static void setAccessToken(Context context, String accessToken) {
        PreferencesUtils.putString(context, PreKey.ACCESS_TOKEN, accessToken);
    }

    /**
     * 获取服务令牌
     * @return
     */
    public final static String getAccessToken(Context context) {
        return PreferencesUtils.getString(context, PreKey.ACCESS_TOKEN, "");
    }


    /**
     * 设置用户ID
     *
     * @param context
     * @param userId     用户ID
     */
    public final static void setUserId(Context context, String userId) {
        PreferencesUtils.putString(context, PreKey.USER_ID, userId);
    }

    /**
     * 获取用户ID
     * @return
     */
    public final static String getUserId(Context context) {
        return PreferencesUtils.getString(context, PreKey.USER_ID, "");
    }


    /**
     * 设置余额
     * @param context
     * @param balance     余额
     */
    public final static void setBalance(Context context, String balance) {
        PreferencesUtils.putString(context, PreKey.BALANCE, balance);
    }

    /**
     * 获取余额
     * @return
     */
    public final static String getBalance(Context context) {
        return PreferencesUtils.getString(context, PreKey.BALANCE, "");
    }


    /**
     * 设置推送注册ID
     * @param context
     * @param balance     推送注册ID
     */
    public final static void setRegistrationId(Context context, String balance) {
        PreferencesUtils.putString(context, PreKey.REGISTRATION_ID, balance);
    }

    /**
     * 获取推送注册ID
     * @return
     */
    public final static String getRegistrationId(Context context) {
        return PreferencesUtils.getString(context, PreKey.REGISTRATION_ID, "");
    }

    /**
     * 设置消息
     * @param context
     * @param count    消息
     */
    public final static void setNotifyCount(Context context, int count) {
        PreferencesUtils.putInt(context, PreKey.NOTIFY_COUNT, count);
    }

    /**
     * 获取消息数
     * @return
     */
    public final static int getNotifyCount(Context context) {
        // Returns 0 when no count has been saved; clearUser also writes 0.
        return PreferencesUtils.getInt(context, PreKey.NOTIFY_COUNT, 0);
    }


    /**设置用户熟悉的语言，以逗号分隔保存
     * @param context
     * @param languages 语言集合
     */
    public final static void saveMyLanguages(Context context,List<String> languages) {
        // A null or empty list leaves the saved value as it was instead of clearing it.
        if(languages !=null && languages.size()>0){
            StringBuilder sb  = new StringBuilder();
            for(String language:languages){
                // Each entry is followed by a comma, and the last comma is removed below:
                // ["en","zh"] builds "en,zh," and is saved as "en,zh". An entry that itself
                // contains a comma comes back as two entries when read.
                sb.append(language).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            PreferencesUtils.putString(App.getInstance(), PreKey.MY_LANGUAGE, sb.toString());
        }
    }

    /**
     * 获取我熟悉语言
     * @return
     */
    public final static List<String> getMyLanguages() {
        // Reads through App.getInstance(), as saveMyLanguages writes, so no context parameter is
        // needed.
        String ids = PreferencesUtils.getString(App.getInstance(), PreKey.MY_LANGUAGE);

        List<String> myLangeids;
        if(TextUtils.isEmpty(ids)){
            myLangeids = new ArrayList<>();
        }else{
            myLangeids = new ArrayList<>();
            // Splitting and then skipping empty pieces turns "en,,zh" into [en, zh]; the method
            // always returns a new list and never null.
            String[] split = ids.split(",");
            for(int i=0; i<split.length; i++){
                if(!TextUtils.isEmpty(split[i])){
                    myLangeids.add(split[i]);
                }
            }
        }
        return myLangeids;
    }

    /**
     * 清空用户
     *
     * @param context
     */
    public final static void clearUser(Context context) {
        // Resets login, token, openId, user id, notify count and registration id through their
        // setters, so the same keys are used. Account, password, remember flag, e-mail, stored
        // user info, session id, language and location are left as they were.
        setLogin(context, false);
        setAccessToken(context, "");
        setOpoenId(context, "");
        setUserId(context, "");
        setNotifyCount(context, 0);
        setRegistrationId(context, "");
    }

    /**
     * 设置语言
     *
     * @param context
     */
    public final static void setLanguage(Context context, String language) {
        PreferencesUtils.putString(App.getInstance(), PreKey.LANGUAGE,language);
    }

    /**
     * 获取语言
     *
     * @param context
     */
    public final static String getLanguage(Context context) {
        return PreferencesUtils.getString(App.getInstance(), PreKey.LANGUAGE,"");
    }

    /**
     * 设置session_id
     *
     * @param context
     */
    public final static void setSessionId(Context context, String language) {
        PreferencesUtils.putString(App.getInstance(), PreKey.SESSIONID,language);
    }

    /**
     * 获取session_id
     *
     * @param context
     */
    public final static String getSessionId(Context context) {
        return PreferencesUtils.getString(App.getInstance(), PreKey.SESSIONID,"");
    }

    /**
     * Same read as the overload that takes a context, for callers that have none.
     */
    public final static String getSessionId() {
        return PreferencesUtils.getString(App.getInstance(), PreKey.SESSIONID,"");
    }

    /**
     *  判断语言是否为中文简体
     *
     * @return true:中文简体
     */
    public final static boolean isLanguageChinese() {

        // Locale.SIMPLIFIED_CHINESE.getLanguage() is "zh", so this is true only when the stored
        // language is exactly "zh"; "zh_CN" or the empty default give false.
        return Locale.SIMPLIFIED_CHINESE.getLanguage().equals(getLanguage(App.getInstance()));

    }

    public static void setUserInfo(Context context, UserDetailsBean.QBean.UserBean user) {
        // The user is stored as JSON text, which getUserInfo parses back with the same class.
        PreferencesUtils.putString(context, PreKey.USER_INFO, JSONUtil.toJson(user));
        // the e-mail screens read the user's e-mail under USER_EMAIL, which nothing else sets
        if (user != null) setUserEmail(context, user.getEmail());
    }

    public static UserDetailsBean.QBean.UserBean getUserInfo(Context context) {
        String json = PreferencesUtils.getString(context, PreKey.USER_INFO, "");
        UserDetailsBean.QBean.UserBean userBean = null;
        // When StringUtil.isNotEmpty rejects the stored text, parsing is skipped and null is
        // returned, so callers must handle a null user.
        if (StringUtil.isNotEmpty(json)) {
            userBean = JSONUtil.fromJson(json, UserDetailsBean.QBean.UserBean.class);
        }
        return userBean;
    }

    public static void clearUserInfo(Context context) {
        // Blanks the stored JSON instead of removing the key, and logs out; unlike clearUser, it
        // keeps tokens, ids and USER_EMAIL.
        PreferencesUtils.putString(context, PreKey.USER_INFO, "");
        setLogin(context,false);
    }

    public static void setSetting(Context context, SettingModel.Setting setting) {
        // Stored as JSON in the same way as the user info; getSetting returns null when the stored
        // text is empty.
        PreferencesUtils.putString(context, PreKey.SYSTEM_SETTING, JSONUtil.toJson(setting));
    }

    public static SettingModel.Setting getSetting(Context context) {
        String json = PreferencesUtils.getString(context, PreKey.SYSTEM_SETTING, "");
        SettingModel.Setting setting = null;
        if (StringUtil.isNotEmpty(json)) {
            setting = JSONUtil.fromJson(json, SettingModel.Setting.class);
        }
        return setting;
    }
}
