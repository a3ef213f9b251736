/*
 * Serialises request objects to JSON with a Gson that writes any CharSequence field as its plain
 * string.
 */
package jalvalix.angelshop.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

/**
 * 请求参数对象转 JSON
 */
public class JsonAndObject {

    /** 输入框的文字（Editable 等 CharSequence，如昵称）按字符串写出 */
    private static final Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(CharSequence.class,
            (JsonSerializer<CharSequence>) (src, type, context) -> new JsonPrimitive(src.toString())).create();

    public static String object2Json(Object object) {
        // Fields typed as Editable or another CharSequence come out as JSON strings, not as their
        // internal fields.
        return gson.toJson(object);
    }
}
