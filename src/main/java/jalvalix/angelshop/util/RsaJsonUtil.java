/*
 * Builds the JSON request envelope: queued put parameters go under q, the namespace under n and a
 * session ID under s. The result is serialized and can be wrapped as a UTF-8 JSON body. The queue
 * is cleared after each successful build, so one instance can serve consecutive requests.
 */
package jalvalix.angelshop.util;

import jalvalix.angelshop.app.App;
import jalvalix.angelshop.data.entity.BaseRequstEntity;
import jalvalix.angelshop.util.pre.PreUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RsaJsonUtil {
    private Map<String,Object> mapData = null;

    @Inject
    public RsaJsonUtil(){
        mapData = new HashMap<>();
    }

    public static RsaJsonUtil getRsaUtil(){
        return new RsaJsonUtil();
    }

    public String getRsaParams(String namespace, String sessionId){
        String data;
        try {
            BaseRequstEntity baseRequstEntity = new BaseRequstEntity<>();
            // The stored session ID is the default, and a non-empty argument overrides it.
            baseRequstEntity.setS(PreUtils.getSessionId(App.getInstance()));
            if (StringUtil.isNotEmpty(sessionId)) {
                baseRequstEntity.setS(sessionId);
            }
            baseRequstEntity.setN(namespace);
            // With nothing queued, q stays unset.
            if (mapData.size() > 0) {
                baseRequstEntity.setQ(mapData);
            }
            data = JsonAndObject.object2Json(baseRequstEntity);
            // Clearing happens only after serialization succeeds. On an exception the entries
            // remain and an empty string is returned.
            mapData.clear();
        } catch (Exception e) {
            LogUtil.d("参数异常：" + e.toString());
            data = "";
        }
        return data;
    }

    public RequestBody getRequestBody(String namespace, String sessionId){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                getRsaParams(namespace, sessionId));
    }

    public void put(String key,Object value){
        mapData.put(key,value);
    }

}
