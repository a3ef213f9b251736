package jalvalix.angelshop.util;

import com.google.gson.Gson;

/**
 * 请求参数对象转 JSON
 */
public class JsonAndObject {

    private static final Gson gson = new Gson();

    public static String object2Json(Object object) {
        return gson.toJson(object);
    }
}
