/*
 * Builds and sends one OCR identification request for a document photo. The parameter map carries
 * both the wire data and the callbacks. The ZimOcrResponseCallback stored under "callback" is what
 * BizRequestProxy receives, and it later reads the caller's callback back from the same map under
 * "zimOcrIdentifyCallback".
 */
package elnedor;

import com.alibaba.fastjson.JSONObject;
import com.veldavan.face.network.APICallback;
import com.veldavan.face.network.BizRequestProxy;
import com.veldavan.face.network.model.OCRInfo;

import java.util.HashMap;

public class OcrIdentifyRequester {

    public static void sendOcrIdentify(String zimId, String ossFileName, boolean isFront, String ocrBitmap64, String source, final APICallback<OCRInfo> ocrCallback) {
        // The start time lets the response wrapper measure elapsed time for its expiry check.
        final long startTime = System.currentTimeMillis();
        final HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("zimId", zimId);
        requestParams.put("ossFileName", ossFileName);
        requestParams.put("isFront", isFront);
        requestParams.put("ocrBitmap64", ocrBitmap64);
        requestParams.put("zimOcrIdentifyCallback", ocrCallback);
        requestParams.put("callback", new ZimOcrResponseCallback(zimId, startTime, requestParams, ocrCallback));
        final JSONObject dataJson = new JSONObject();
        dataJson.put("dataContext", ocrBitmap64);
        dataJson.put("dataType", "BASE64_JPG");
        dataJson.put("zimId", zimId);
        // The side field is "face" for the front of the card and "back" otherwise.
        dataJson.put("side", isFront ? "face" : "back");
        final JSONObject externParam = new JSONObject();
        externParam.put("source", source);
        // externParam is nested as a JSON string, not as an object, inside the data JSON.
        dataJson.put("externParam", externParam.toJSONString());
        requestParams.put("data", dataJson.toJSONString());
        BizRequestProxy.getInstance().zimOCRIdentify(requestParams, (APICallback) requestParams.get("callback"));
    }
}
