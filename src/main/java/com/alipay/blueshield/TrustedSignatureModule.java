/*
 * Signs request data through a native security bridge and returns the signature headers as a
 * string map. getSign checks the caller's parameter map, then sends types 0 and 1 to a plain
 * native signature, optionally adding a locally computed device color. Type 4 first runs a
 * one-time native init, then makes a native call that returns a JSON object. initialize must run
 * first so the global sign and color switches are read. Every outcome, including failures, comes
 * back as a map carrying an error code and the effective switch value.
 */
package com.alipay.blueshield;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.edgescp.ContextHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.MdapReporter;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecLogger;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrustedSignatureModule implements ITrustedSignatureModule {

    /**
     * Value colorSwitch must equal for appendDeviceColor to add the color header.
     */
    private static final int OPEN = 1;
    /**
     * Effective sign switch from global config, 0 until initialize runs; getSign reports it as
     * x-sg-switch whenever the caller supplies no signSwi.
     */
    private int signSwitch = 0;
    private String signSwitchStr = "0";
    private int colorSwitch = 0;
    private String colorSwitchStr = "0";
    private Context context;
    /**
     * Holds the Integer returned by the native init event; while it is 0, each type-4 request
     * repeats that init call, and volatile makes a value written by one thread visible to the
     * others.
     */
    private volatile int initStatus = 0;

    private HashMap<String, String> compatSecurityGuardSign(int tag, String appkey, String data, String windVane, int signSwitch) throws EdgeException {
        HashMap<String, String> resultMap = doTrustedSecurityGuardSign(tag, appkey, data, windVane);
        return resultMap;
    }

    /**
     * Encodes the data as UTF-8 and passes tag, app key, auth code and the bytes to one native
     * event; its string result becomes x-djy-sign. An encoding failure is thrown as code 401, and
     * a native failure keeps the native error code.
     */
    private HashMap<String, String> doTrustedSecurityGuardSign(int tag, String appkey, String data, String windVane) throws EdgeException {
        HashMap<String, String> resultMap = new HashMap<String, String>();
        byte[] dlrawData;
        try {
            dlrawData = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new TrustedException(401);
        }
        try {
            String result = (String) EdgeNativeImplBridge.scpInvokeEvent(719963126, tag, appkey, windVane, dlrawData);
            resultMap.put("x-djy-sign", result);
        } catch (EdgeException e) {
            throw new TrustedException(e.getErrorCode());
        }
        return resultMap;
    }

    /**
     * Sends the api string and env value with the usual inputs to a native event that answers in
     * JSON. x-djy-sign and x-djy-color must be present, or getString throws and the call fails
     * with 403. x-djy-ca is optional and defaults to "".
     */
    private HashMap<String, String> computeTrustedSign(int tag, int mmversion, String dmdata, String appkey, String data, String windValue) throws EdgeException {
        HashMap<String, String> resultMap = new HashMap<String, String>();
        byte[] rawData;
        try {
            rawData = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new TrustedException(401);
        }
        String result;

        try {
            result = (String) EdgeNativeImplBridge.scpInvokeEvent(-1278760675, tag, mmversion, dmdata, appkey, windValue, rawData);
        } catch (EdgeException e) {
            throw new TrustedException(e.getErrorCode());
        }
        try {
            JSONObject jobj = new JSONObject(result);
            resultMap.put("x-djy-sign", jobj.getString("x-djy-sign"));
            resultMap.put("x-djy-color", jobj.getString("x-djy-color"));
            resultMap.put("x-djy-ca", jobj.optString("x-djy-ca", ""));
            // Any CA error from the native side is reported with the api string, and a failure
            // while reporting is swallowed so the signature is still returned.
            if (jobj.has("x-djy-ca-error")) {
                try {
                    MdapReporter.reportDjyDetectError("11", dmdata, jobj.getString("x-djy-ca-error"), 6001, null);
                } catch (Throwable e) {
                    e.toString();
                }
            }
        } catch (JSONException e) {
            throw new TrustedException(403);
        }
        return resultMap;
    }

    @Override
    public int initialize(Context context) {
        this.context = context;
        signSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_sign_switch");
        colorSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_color_switch");

        // A null or non-numeric switch string makes parseInt throw, so the switch falls back to 0
        // (off).
        try {
            signSwitch = Integer.parseInt(signSwitchStr);
        } catch (Throwable t) {
            signSwitch = 0;
        }

        try {
            colorSwitch = Integer.parseInt(colorSwitchStr);
        } catch (Throwable th) {
            colorSwitch = 0;
        }
        return 0;
    }

    @Override
    public int finitialize() {
        return 0;
    }

    @Override
    public HashMap<String, String> getSign(HashMap<String, Object> params) {
        long startTime = SystemClock.elapsedRealtime();
        int errCode = 0;
        HashMap<String, String> dmap = null;
        int sgType = -1;
        int dataLen = 0;
        // Stays -1 when validation fails before the switch is resolved, so x-sg-switch reads "-1",
        // for example when params is null.
        int sigsw = -1;
        // on any failure leave the block with errCode set; the result map is filled in below
        sign:
        {
            if (null == params) {
                errCode = 401;
                break sign;
            }
            Object sigType = params.get("signType");
            if (null == sigType) {
                errCode = 401;
                break sign;
            }
            Object akey = params.get("appKey");
            if (null == akey) {
                errCode = 401;
                break sign;
            }
            Object data = params.get("signData");
            if (null == data) {
                errCode = 401;
                break sign;
            }
            Object wv = params.get("authCode");
            Object sigSwitch = params.get("signSwi");
            String k;
            String d;
            String w = "";
            // A value of the wrong type, such as signType given as the String "0", throws
            // ClassCastException and ends as 401.
            try {
                sgType = (Integer) sigType;
                k = (String) akey;
                d = (String) data;
                dataLen = d.length();

                if (null == sigSwitch) {
                    sigsw = this.signSwitch;
                } else {
                    sigsw = (Integer) sigSwitch;
                }

                if (null != wv) {
                    w = (String) wv;
                }
            } catch (Throwable e) {
                errCode = 401;
                break sign;
            }
            // Types 0 and 1 share the plain path, type 4 uses the JSON path, and any other type
            // yields 402.
            if (sgType == 0 || sgType == 1) {
                try {
                    dmap = compatSecurityGuardSign(sgType, k, d, w, sigsw);
                } catch (EdgeException e) {
                    errCode = e.getErrorCode();
                    break sign;
                }
                appendDeviceColor(dmap);
            } else if (sgType == 4) {
                long ds = 0L;
                try {
                    ds = SystemClock.elapsedRealtime();
                    if (initStatus == 0) {
                        initStatus = (Integer) EdgeNativeImplBridge.scpInvokeEvent(-2024760659);
                    }
                } catch (EdgeException e) {
                    errCode = e.getErrorCode();
                    StringBuilder sb = new StringBuilder();
                    sb.append("sign blushield init failed：").append(errCode).append(" cost: ").append((SystemClock.elapsedRealtime() - ds));
                    SecLogger.logger.e("SEC_SDK-ttm", sb.toString());
                    break sign;
                }
                // api must be a String and is required, while env is an optional Integer that
                // defaults to 0.
                Object dm = params.get("env");
                Object dmv = params.get("api");

                if (null == dmv) {
                    errCode = 401;
                    break sign;
                }

                int dmmv = 0;
                String dmmversion;
                try {
                    if (dm != null) {
                        dmmv = (Integer) dm;
                    }
                    dmmversion = (String) dmv;
                } catch (Throwable e) {
                    errCode = 401;
                    break sign;
                }
                try {
                    dmap = computeTrustedSign(sgType, dmmv, dmmversion, k, d, w);
                } catch (EdgeException e) {
                    errCode = e.getErrorCode();
                }

            } else {
                errCode = 402;
            }
        }


        if (errCode != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("sign blushield get sign failed：").append(errCode);
            SecLogger.logger.e("SEC_SDK-ttm", sb.toString());
        }
        // Example: type 0 succeeds, no signSwi is given and the global switch is 0, which yields
        // x-djy-sign plus x-djy-error "0" and x-sg-switch "0". A null params instead yields only
        // x-djy-error "401" and x-sg-switch "-1".
        if (null == dmap)
            dmap = new HashMap<String, String>();
        dmap.put("x-djy-error", String.valueOf(errCode));
        //添加标示是否开启 无线保镖 安全签名的key
        dmap.put("x-sg-switch", String.valueOf(sigsw));
        long cost = SystemClock.elapsedRealtime() - startTime;
        // The elapsed time and outcome are reported only when sampling selects this error code;
        // sign and color may be null in the report after a failure.
        if (TrustedTerminalUtils.shouldSample(errCode)) {
            String status = String.valueOf(initStatus);
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("type", String.valueOf(sgType));
            info.put("length", String.valueOf(dataLen));
            info.put("cost", String.valueOf(cost));
            info.put("error", String.valueOf(errCode));
            info.put("switch", String.valueOf(sigsw));
            info.put("sign", dmap.get("x-djy-sign"));
            info.put("color", dmap.get("x-djy-color"));
            MdapReporter.reportTtmInfo("TrustedSignatureModule", "getSign", status, info);
        }
        return dmap;
    }

    /**
     * Runs only when the color switch is 1; it wraps the device color label as {"x": label} in
     * x-djy-color. Any exception is printed and the map is left without a color.
     */
    private void appendDeviceColor(HashMap<String, String> dmap) {
        if (OPEN != colorSwitch) {
            return;
        }
        try {
            ContextHolder contextHolder = ContextHolder.getInstance();
            String color = contextHolder.colorProvider.getColorLabel(0, contextHolder.deviceKey, null);
            JSONObject jsonColor = new JSONObject();
            jsonColor.put("x", color);
            dmap.put("x-djy-color", jsonColor.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
