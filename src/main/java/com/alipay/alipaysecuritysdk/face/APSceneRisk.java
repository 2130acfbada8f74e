/*
 * Offers static entry points for scene risk. initSceneRisk and updateSceneRisk forward the app key
 * and auth info to APDID token setup with a listener that ignores its result. getSceneRisk
 * combines an APDID token with an APSign signature into a JSON string, and its five-argument form
 * delegates to the six-argument form with sdkVersion 0.
 */
package com.alipay.alipaysecuritysdk.face;

import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.common.model.InitResultListener;
import com.alipay.alipaysecuritysdk.common.model.TokenResult;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景风险相关接口
 * 
 * 
 */
public class APSceneRisk {
    /**
     * These keys name the JSON fields produced by the six-argument getSceneRisk.
     */
    public static final String KEY_TOKEN = "apdidToken";
    public static final String KEY_SCENE = "solutionRiskCode";
    public static final String KEY_SIGN = "signature";
    public static final String KEY_SIGN_FACTOR = "signFactor";

    /**
     * 获取业务场景下签名结果
     * 
     * @param signFactor
     * @param sceneDesc
     * @param sign
     * @param signData
     * @param authInfo
     * @return
     * @throws Exception
     */
    public static String getSceneRisk(String signFactor, int sceneDesc, String sign,
            String signData, Map<String, String> authInfo) throws Exception {
        // Fixes sdkVersion at 0 and otherwise passes every argument through unchanged.
        return getSceneRisk(0, signFactor, sceneDesc, sign, signData, authInfo);

    }

    /**
     * 初始化设备采集信息
     * 
     * @param appKey
     * @param authInfo
     * @throws Exception
     */
    public static void initSceneRisk(String appKey, Map<String, String> authInfo) throws Exception {
        // The listener body is empty, so success or failure is not reported back; only exceptions
        // thrown by initToken reach the caller.
        APDID.initToken(appKey, authInfo, new InitResultListener() {

            @Override
            public void onResult(Boolean success, TokenResult result, String exception) {
            }
        });
    }

    /**
     * 更新设备采集信息
     * 
     * @param appKey
     * @param authInfo
     * @throws Exception
     */
    public static void updateSceneRisk(String appKey, Map<String, String> authInfo) throws Exception {
        // As with initialisation, the update outcome is dropped and only exceptions thrown by
        // updateToken propagate.
        APDID.updateToken(appKey, authInfo, new InitResultListener() {

            @Override
            public void onResult(Boolean success, TokenResult result, String exception) {
            }
        });
    }

    /**
     * 获取业务场景下签名结果
     * 
     * @param sdkVersion
     * @param signFactor
     * @param sceneDesc
     * @param sign
     * @param signData
     * @param authInfo
     * @return 返回值为json数据，包含 apdidToken、solutionRiskCode、signature
     * @throws Exception
     */
    public static String getSceneRisk(int sdkVersion, String signFactor, int sceneDesc,
            String sign, String signData, Map<String, String> authInfo) throws Exception {
        JSONObject result = new JSONObject();
        // 获取 apdid token
        String token = APDID.getApdidToken(signFactor);
        // A null token becomes "", so the signed text never contains the literal "null" that
        // string concatenation would insert.
        if (token == null) {
            token = "";
        }
        // The signed payload concatenates token, scene and data with no separator: token "abc",
        // sceneDesc 3 and signData "x" give "abc3x".
        String signature = APSign.getColorInfo(sdkVersion, sign, token + sceneDesc + signData,
                authInfo);
        // A null signature is stored as "", so every result carries all three keys.
        if (signature == null) {
            signature = "";
        }
        try {
            result.put(KEY_TOKEN, token);
            // sceneDesc is stored as a JSON number, not a string.
            result.put(KEY_SCENE, sceneDesc);
            result.put(KEY_SIGN, signature);
        } catch (JSONException e) {
            // A failure to build the JSON is rethrown as a scene-risk-specific APSecException.
            throw new APSecException(APSecExceptionEnums.SCENE_RISK_BUILD_RESULT_ERR);
        }
        return result.toString();
    }

}
