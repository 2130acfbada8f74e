/*
 * Builds signed request headers for outgoing calls and passes response data to a cloud
 * interceptor. getHeaders reads api, appKey, appName and signData from the caller's map, encodes
 * the current time, signs a canonical string through the trusted signature module and returns
 * x-bs-* headers. parseResponse, gated by config switches, hands one response field to the shared
 * CloudInterceptor and always returns the response map it received. Both methods catch every
 * Throwable, so callers never see exceptions from them.
 */
package com.alipay.alipaysecuritysdk.face;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.edgescp.AlphabetHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.CloudInterceptor;
import com.alipay.alipaysecuritysdk.modules.edgescp.ContextHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceIdUtil;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecLogger;
import com.alipay.blueshield.ITrustedSignatureModule;
import com.alipay.blueshield.TrustedTerminalManager;

import java.util.HashMap;

public class APSecFlow {

    /**
     * 获取请求头信息
     * 
     * @param context
     * @param dataMap
     * @return
     */
    public static HashMap<String, String> getHeaders(Context context,
            HashMap<String, String> dataMap) {
        HashMap<String, String> result = new HashMap<String, String>();
        try {
            // Bit 0 of the flow switch gates header building. The default of 7 has that bit set,
            // so headers are built unless config clears it; otherwise the map comes back empty.
            if (1 != (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_flow_switch", 7) & 1)) {
                return result;
            }
            if (dataMap == null) {
                return result;
            }
            String operationType = dataMap.get("api");
            String appkey = dataMap.get("appKey");
            String appName = dataMap.get("appName");
            String signData = dataMap.get("signData");
            // appName is optional: when it is empty the token stays "", though appName is still
            // passed to the signature module lookup.
            if (TextUtils.isEmpty(operationType) || TextUtils.isEmpty(appkey)
                    || TextUtils.isEmpty(signData)) {
                return result;
            }
            String did = "";
            String token = "";
            String sign = "";
            String color = "";
            String ca = "";
            long now = System.currentTimeMillis();
            // 时间戳按 6 位一组编码为字符串
            String ts;
            synchronized (AlphabetHolder.class) {
                // The 64-slot buffer is filled from the end, six bits per character, so the most
                // significant group comes first. A long needs at most 11 groups, and do-while
                // gives one character even for zero. Example: now = 130 gives groups 2 and 2, so
                // ts is two characters, both alphabet[2].
                int size = (int) Math.pow(2.0, 6);
                char[] buf = new char[size];
                int pos = size;
                do {
                    pos--;
                    buf[pos] = AlphabetHolder.alphabet[(int) (now & 63L)];
                    now >>>= 6;
                } while (now != 0L);
                ts = new String(buf, pos, size - pos);
            }
            did = DeviceIdUtil.getDeviceId(context);
            if (!TextUtils.isEmpty(appName)) {
                token = APDID.getApdidToken(appName);
            }
            // The canonical string is "Operation-Type=<api>&Request-Data=<Base64 of
            // signData>&Ts=<ts>". NO_WRAP keeps line breaks out of the Base64 part, and getBytes
            // uses the default charset.
            String toSign =
                    HEADER_KEY_OPERATION_TYPE + "=" + operationType + "&" + HEADER_KEY_REQ_DATA + "="
                            + Base64.encodeToString(signData.getBytes(), Base64.NO_WRAP) + "&"
                            + HEADER_KEY_TS + "=" + ts;
            HashMap<String, Object> signDataMap = new HashMap<String, Object>();
            signDataMap.put(KEY_APP_KEY, appkey);
            signDataMap.put("signType", 4);
            signDataMap.put("signData", toSign);
            signDataMap.put("api", operationType);
            signDataMap.put("env", 0);

            // The signature module is looked up on every call for the given appName.
            ITrustedSignatureModule signatureModule =
                    (ITrustedSignatureModule) TrustedTerminalManager
                            .getInstance(context, appName).getModule(
                                    ITrustedSignatureModule.class);
            HashMap<String, String> signRes = null;
            // A signing failure is swallowed, so headers are still returned with empty sign, color
            // and ca.
            try {
                signRes = signatureModule.getSign(signDataMap);
            } catch (Throwable e) {
            }
            if (signRes != null) {
                sign = (String) signRes.get("x-djy-sign");
                color = (String) signRes.get("x-djy-color");
                ca = (String) signRes.get("x-djy-ca");
            }
            // Null or empty signature parts become "", so these three keys are always present.
            // token and did are put exactly as obtained.
            result.put(KEY_BS_COLOR, TextUtils.isEmpty(color) ? "" : color);
            result.put(KEY_BS_SIGN, TextUtils.isEmpty(sign) ? "" : sign);
            result.put(KEY_BS_CA, TextUtils.isEmpty(ca) ? "" : ca);
            result.put(KEY_BS_TS, ts);
            result.put(KEY_BS_API, operationType);
            result.put(KEY_BS_TOKEN, token);
            result.put(KEY_BS_DID, did);
            result.put(KEY_BS_APP_KEY, appkey);
        } catch (Throwable e) {
            // ignore
        }
        // Reaches here with all eight headers, or empty when an early check returned or something
        // threw before the puts.
        return result;
    }

    /**
     * Every path returns mraasResult itself, unmodified; the only effect is the optional intercept
     * call.
     */
    public static HashMap<String, String> parseResponse(Context context,
            HashMap<String, String> requestInfoMap, HashMap<String, String> mraasResult) {
        try {
            // Missing or empty request info leaves the response untouched.
            if (requestInfoMap == null
                    || (requestInfoMap != null && requestInfoMap.isEmpty())) {
                return mraasResult;
            }
            // Bit 1 (value 2) of the same flow switch gates response handling, and the default of
            // 7 has it set.
            if (2 != (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_flow_switch", 7) & 2)) {
                return mraasResult;
            }
            String appName = requestInfoMap.get(KEY_APP_NAME);
            String apiName = requestInfoMap.get(KEY_API);
            if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(apiName)) {
                return mraasResult;
            }
            // The disable switches default to 0, so interception runs unless bit 1 of this switch
            // or bit 3 (value 8) of the function switch is set.
            if (2 == (GlobalConfig.getGlobalSwitchInt("edge_tiny_cloud_interceptor_disable", 0) & 2)) {
                return mraasResult;
            }
            // 云侧拦截器
            try {
                // The task string comes from the response under DJY_DCL; a null mraasResult throws
                // here and is logged below.
                String taskStr = mraasResult.get(DJY_DCL);
                if (8 == (GlobalConfig.getGlobalSwitchInt("edge_tiny_cloud_function_disable", 0) & 8)) {
                    return mraasResult;
                }
                if (!TextUtils.isEmpty(taskStr) && !TextUtils.isEmpty(apiName)) {
                    CloudInterceptor cloudInterceptor = ContextHolder.getInstance().cloudInterceptor;
                    // When no interceptor has been registered on ContextHolder, the task string is
                    // ignored.
                    if(cloudInterceptor!=null){
                        cloudInterceptor.intercept(appName, taskStr, apiName);
                    }
                }
            } catch (Throwable e) {
                // Interceptor errors are logged; anything outside this block is dropped silently
                // by the outer catch.
                SecLogger.logger.e("tiny_app_cloud", "TinyAppCloudHttpInterceptor after Exception =", e);
            }
        } catch (Throwable e) {
        }
        return mraasResult;
    }

    /**
     * These three names form the keys of the canonical string that getHeaders signs, not keys of
     * the returned header map.
     */
    public static final String HEADER_KEY_OPERATION_TYPE = "Operation-Type";
    private static final String HEADER_KEY_REQ_DATA = "Request-Data";
    private static final String HEADER_KEY_TS = "Ts";
    public final static String KEY_BS_TOKEN = "x-bs-token";
    public final static String KEY_BS_DID = "x-bs-did";
    public final static String KEY_BS_API = "x-bs-api";
    public final static String KEY_BS_SIGN = "x-bs-sign";
    public final static String KEY_BS_CA = "x-bs-ca";
    public final static String KEY_BS_COLOR = "x-bs-color";
    public final static String KEY_BS_APP_KEY = "x-bs-appkey";
    public final static String KEY_BS_TS = "x-bs-ts";
    public final static String HEADER_KEY_RESULT_STATUS = "result-status";

    public final static String KEY_APP_NAME = "appName";
    public final static String KEY_API = "api";
    public final static String KEY_SIGN_DATA = "signData";
    public final static String KEY_APP_KEY = "appKey";

    public static final String KEY_FC_USERID = "x-fc-userid";
    public static final String KEY_FC_SOURCE = "x-fc-source";
    /**
     * This is the response key that parseResponse reads the cloud task string from.
     */
    public static String DJY_DCL = "x-dispose-dcl";

}
