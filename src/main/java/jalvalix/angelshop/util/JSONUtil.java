/*
 * Converts between JSON and objects with one shared Gson instance; for empty input, fromJson gives
 * null and json2List gives an empty list.
 */
package jalvalix.angelshop.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 的 JSON 与对象互转
 */
public class JSONUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * json 为 null 或空时返回 null
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        // Malformed JSON makes Gson throw an exception rather than return null.
        return gson.fromJson(json, cls);
    }

    /**
     * JSON 数组转为列表，json 为空时返回空列表
     */
    public static <T> List<T> json2List(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        // Each element is converted with the given class, which avoids needing a TypeToken for the
        // generic list. A top-level value that is not an array makes getAsJsonArray throw.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
