/*
 * Checks the helpers beneath the screens: how RsaJsonUtil builds the request body from a session,
 * a name and params, how PreUtils stores and clears user state, the phone and password format
 * rules with the MD5 hash, price and points formatting, and the toasts HttpExcUtil shows for
 * request failures. The body helper writes an OkHttp RequestBody into an Okio buffer and parses it
 * back with Gson, so the assertions read the s, n and q fields directly.
 */
package jalvalix.angelshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collections;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jalvalix.angelshop.data.entity.UserDetailsBean;
import jalvalix.angelshop.data.model.SettingModel;
import jalvalix.angelshop.util.HttpExcUtil;
import jalvalix.angelshop.util.JSONUtil;
import jalvalix.angelshop.util.MD5Utils;
import jalvalix.angelshop.util.NumberUtil;
import jalvalix.angelshop.util.PasswordFormatCheckUtil;
import jalvalix.angelshop.util.PhoneFormatCheckUtil;
import jalvalix.angelshop.util.RsaJsonUtil;
import jalvalix.angelshop.util.StringUtil;
import jalvalix.angelshop.util.pre.PreUtils;

/** Rules of the request body, the stored state and the number and text checks that every job rests on. */
public class DataRulesTest extends AppTest {
    /**
     * Application context used for every PreUtils call in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static JsonObject body(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        // Serialises the body as it would be sent, so the test checks the wire JSON and not the
        // builder's fields.
        body.writeTo(buffer);
        return new JsonParser().parse(buffer.readUtf8()).getAsJsonObject();
    }

    @Test
    public void requestBodyCarriesSessionNamespaceAndParamsOnce() throws Exception {
        // An empty session argument to getRequestBody makes it fall back to this stored id.
        PreUtils.setSessionId(app, "stored");
        RsaJsonUtil rsa = new RsaJsonUtil();
        rsa.put("a", 2);
        // A nested map becomes a nested JSON object under q.
        rsa.put("order", Collections.singletonMap("sonSpecId", 111));
        JsonObject first = body(rsa.getRequestBody("OrderSubmit", ""));
        assertEquals("stored", first.get("s").getAsString());
        assertEquals("OrderSubmit", first.get("n").getAsString());
        assertEquals(2, first.getAsJsonObject("q").get("a").getAsInt());
        assertEquals(111, first.getAsJsonObject("q").getAsJsonObject("order").get("sonSpecId").getAsInt());
        // The params went with the first body; a given session wins over the stored one.
        JsonObject second = body(rsa.getRequestBody("Setting", "given"));
        assertEquals("given", second.get("s").getAsString());
        // Params put before the first getRequestBody are not carried into the next body, so each
        // request needs its own put calls.
        assertFalse(second.has("q"));
    }

    @Test
    public void storedStateReadsBackAndSignOutClearsIt() {
        PreUtils.setSessionId(app, "s1");
        PreUtils.setLogin(app, true);
        PreUtils.setRegistrationId(app, "reg");
        PreUtils.setNotifyCount(app, 3);
        // The user comes from JSON, so the stored object is only as complete as the fields given
        // here.
        PreUtils.setUserInfo(app, JSONUtil.fromJson("{\"mobile\":\"13700000602\",\"nickname\":\"小王\",\"totalIntegral\":12.5,"
                + "\"statBuyPendingPay\":2}", UserDetailsBean.QBean.UserBean.class));
        PreUtils.setSetting(app, JSONUtil.fromJson("{\"s\":\"0\",\"settings\":[{\"id\":401,\"name\":\"中国工商银行\"}]}",
                SettingModel.Setting.class));
        PreUtils.setCurCity(app, "杭州市");
        UserDetailsBean.QBean.UserBean user = PreUtils.getUserInfo(app);
        assertEquals("小王", user.getNickname());
        assertEquals(2, user.getStatBuyPendingPay());
        assertEquals("中国工商银行", PreUtils.getSetting(app).getSettings().get(0).getName());
        // Stored as 杭州市, read back as 杭州: the trailing 市 is dropped on read.
        assertEquals("杭州", PreUtils.getCurCity(app));
        assertTrue(PreUtils.isLogin(app));

        // Password change / sign-out: the flag, the badge and the push id go, the device session stays.
        PreUtils.clearUser(app);
        assertFalse(PreUtils.isLogin(app));
        // After clearUser the badge count reads back as 0 and the push id as an empty string.
        assertEquals(0, PreUtils.getNotifyCount(app));
        assertEquals("", PreUtils.getRegistrationId(app));
        assertEquals("s1", PreUtils.getSessionId(app));
        // Logged in elsewhere (1107): the user object goes too.
        PreUtils.clearUserInfo(app);
        assertNull(PreUtils.getUserInfo(app));
    }

    @Test
    public void accountInputChecks() {
        // Register and login hash the password alike: 32 lower-case hex digits.
        assertEquals("d6b0ab7f1c8ab8f514db9a6d85de160a", MD5Utils.md5("abc12345"));
        assertTrue(PhoneFormatCheckUtil.isChinaPhoneLegal("19912345678"));
        // Rejected cases: second digit 2, ten digits, twelve digits, a letter, and null.
        for (String bad : new String[]{"12812345678", "1381234567", "138123456789", "1381234567a", null}) {
            assertFalse(bad, PhoneFormatCheckUtil.isChinaPhoneLegal(bad));
        }
        assertTrue(PasswordFormatCheckUtil.isPasswordLegal("abc123"));
        assertTrue(PasswordFormatCheckUtil.isPasswordLegal("Abcdefgh12345678"));
        // Rejected cases show the rule: it needs both letters and digits, length 6 to 16 (the
        // 17-character case fails), no spaces or underscores, and not null.
        for (String bad : new String[]{"123456", "abcdef", "abc12", "Abcdefgh123456789", "abc 123", "abc_123", null}) {
            assertFalse(bad, PasswordFormatCheckUtil.isPasswordLegal(bad));
        }
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty(""));
        // Whitespace counts as non-empty, so callers that need trimming must trim first.
        assertFalse(StringUtil.isEmpty(" "));
    }

    @Test
    public void pricesShowADecimalOnlyWhenThereIsOne() {
        // 980 loses its decimal, and 326.66666 rounds to one place as 326.7.
        assertEquals("￥980", NumberUtil.getPriceFormat(980f, 1));
        assertEquals("￥1599.5", NumberUtil.getPriceFormat(1599.5f, 1));
        assertEquals("￥326.7", NumberUtil.getPriceFormat(326.66666, 1));
        // Points take no currency sign; 120.0 prints as 120.
        assertEquals("120", NumberUtil.getIntegralFormat(120.0, 1));
        assertEquals("12.5", NumberUtil.getIntegralFormat(12.5, 1));
    }

    @Test
    public void requestFailuresToastWhatWentWrong() {
        HttpExcUtil.printError(new ConnectException());
        assertEquals("网络异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
        HttpExcUtil.printError(new SocketTimeoutException());
        assertEquals("服务器连接超时，请稍后再试", ShadowToast.getTextOfLatestToast());
        // A parse error gets the same network toast as a refused connection.
        HttpExcUtil.printError(new IllegalStateException("Expected BEGIN_OBJECT"));
        assertEquals("网络异常，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
