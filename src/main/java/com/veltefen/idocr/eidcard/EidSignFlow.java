/*
 * Runs two server-assisted eID flows on one shared instance: reading an electronic certificate
 * (readWebEc, then signWebEc) and producing an eID signature (readEIdSign, then signEIdData).
 * Entry methods validate the input, store the display text and a request packet in fields, and
 * start a thread that resolves the server address before calling the worker. Workers open the
 * CacheClient socket, send business data, send a JNI-encrypted request and decrypt the reply. The
 * certificate path then opens a wallet URL and polls a query endpoint through pollHandler and
 * queryCallback. The sign path hands the reply to the sign engine instead.
 */
package com.veltefen.idocr.eidcard;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import cn.eid.mobile.opensdk.openapi.TeIDSignEngine;
import cn.eid.mobile.opensdk.openapi.req.ReqParams;
import cn.eid.mobile.opensdk.openapi.resp.StringResult;
import cn.eid.mobile.opensdk.openapi.resp.TeIDResultCode;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.jni.EIDReadCardJNI;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class EidSignFlow extends CardReaderBase {

    /**
     * launchWallet appends the assembled certificate payload directly after this prefix.
     */
    public String walletEcertUrl = "wallet://com.huawei.wallet/openwallet?action=com.huawei.wallet.action.geteidcode&request=";
    /**
     * Used by message 658, with walletData appended as the sign payload.
     */
    public String walletSignUrl = "wallet://com.huawei.wallet/openwallet?action=com.huawei.wallet.action.eidsign&sign=";
    /**
     * Regenerated on every signWebEc run and sent as serialNumber in each poll query, so polls
     * refer to the latest request only.
     */
    public String ecUuid = "";
    /**
     * Filled from the msg field of a successful sign query and consumed when message 658
     * relaunches the wallet.
     */
    public String walletData = "";
    /**
     * Reset to 0 in signWebEc and incremented by queryServer; pollHandler stops polling once it
     * reaches 20.
     */
    public int ecertQueryCount = 0;
    /**
     * Same scheme as ecertQueryCount, but the limit is 10 sign-pass queries.
     */
    public int signPassQueryCount = 0;
    public int serverPort = 10999;
    public String operationType; // 4 eID签名，3读电子证书
    /**
     * Assigned in getEIdPacket; performSign relies on that call having happened first.
     */
    public TeIDSignEngine signEngine;

    public static EidSignFlow instance;

    /**
     * Lazily creates the single shared instance. Both flows keep their progress in its fields, so
     * a second flow started before the first ends overwrites that state.
     */
    public static EidSignFlow getInstance() {
        if (instance == null) {
            synchronized (EidSignFlow.class) {
                if (instance == null) {
                    instance = new EidSignFlow();
                }
            }
        }
        return instance;
    }

    /**
     * Certificate read with no subject, which selects the type-0 wallet launch and sign-pass
     * polling in signWebEc.
     */
    public void startWebEcRead(String requestId, String text) {
        readWebEc(requestId, text, null);
    }

    /**
     * Checks run on the caller's thread and each reports its own code: empty text gives -13008,
     * and more than 140 chars gives -13009. A missing device id goes to onFailed only, so no
     * sendSD report is made for it.
     */
    public void readWebEc(String requestId, String text, String subject) {
        try {
            LogUtil.log("readWebEC" + "  " + "sequenceId=" + requestId + "     " + "dataToBeDisplayed=" + text, LogUtil.TAG_READ);
            LogUtil.log("   厂商   " + Build.MANUFACTURER, LogUtil.TAG);
            AppState.isReading = false;
            AppState.errorInfo = null;
            AppState.inProgress = true;
            operationType = "3";
            //检查各种参数
            if (AppState.checkReady()) {
                if (TextUtils.isEmpty(text)) {
                    reportFailure(-13008);
                } else {
                    if (text.length() > 140) {
                        reportFailure(-13009);
                    } else {
                        onStart();
                        LogUtil.log("  readWEBECImpl   读卡开始  ", LogUtil.TAG_READ);
                        displayData = text;
                        // The packet is built before the device id is read, since it depends only
                        // on requestId, text and AppState.appId.
                        requestPacket = buildRequestPacket(requestId, text, subject);
                        AppState.seid = DeviceIdProvider.getDeviceId();
                        if (TextUtils.isEmpty(AppState.seid)) {
                            onFailed(-13002);
                        } else {
                            // The DNS lookup and socket work must run off the main thread, because
                            // Android rejects network calls on the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The resolved address is cached in AppState, so only the
                                    // first run per process does a lookup.
                                    if (TextUtils.isEmpty(AppState.serverIp)) {
                                        try {
                                            AppState.serverIp = InetAddress.getByName(AppState.serverHost).getHostAddress();
                                            AppState.errorCode = 0;
                                        } catch (UnknownHostException e) {
                                            // serverIp is cleared on failure, so the next call
                                            // retries the lookup.
                                            AppState.errorCode = -13009;
                                            LogUtil.log(e);
                                            AppState.serverIp = null;
                                            onFailed(AppState.errorCode);
                                            return;
                                        }
                                    }
                                    // The secret is extended by HexUtil.padding with a count of 32
                                    // minus its current length, e.g. a 20-char secret gets
                                    // padding(12).
                                    String secretXX = AppState.secret + HexUtil.padding(32 - AppState.secret.length());
                                    signWebEc(AppState.appId, AppState.seid, secretXX, requestPacket, displayData, subject);
                                }
                            }).start();
                        }
                    }
                }
            } else {
                reportFailure(AppState.errorCode);
            }
        } catch (SecurityException se) {
            reportFailure(-13002);
            LogUtil.log(se);
        } catch (Exception ex) {
            reportFailure(-53001);
            LogUtil.log(ex);
        }
    }

    /**
     * Fourteen digits in the default time zone, used as the first field of the request packet.
     */
    public static String formatTimestamp() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Zero-pads to at least two digits, e.g. 3 gives "03" and 12 gives "12"; it forms the part
     * index in the "FFFFFF" part requests.
     */
    public static String formatTwoDigits(int n) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(n);
    }


    /**
     * The format is timestamp:id:appId:text:123, where id is requestId or, when that is empty, a
     * random UUID with dashes removed (32 hex chars). Both subject branches build the same string.
     * Example: requestId "r1", appId "A", text "hi" give "<timestamp>:r1:A:hi:123".
     */
    public static String buildRequestPacket(String requestId, String text, String subject) {
        if (TextUtils.isEmpty(requestId)) {
            if (TextUtils.isEmpty(subject)) {
                return formatTimestamp() + ":" + UUID.randomUUID().toString().replace("-", "") + ":" + AppState.appId + ":" + text
                        + ":123";

            } else {
                return formatTimestamp() + ":" + UUID.randomUUID().toString().replace("-", "") + ":" + AppState.appId + ":" + text
                        + ":123";
            }
        } else {
            if (TextUtils.isEmpty(subject)) {
                return formatTimestamp() + ":" + requestId + ":" + AppState.appId + ":" + text
                        + ":123";
            } else {
                return formatTimestamp() + ":" + requestId + ":" + AppState.appId + ":" + text
                        + ":123";
            }
        }

    }

    /**
     * Set on the caller's thread before the worker thread starts, and read by that thread.
     */
    public String displayData;
    public String requestPacket;

    /**
     * 获取eID查询信息
     */
    public final String getEIdPacket() {
        // The service id is fixed. Any result other than RC_00 yields "", which signEIdData
        // reports as -33003.
        ReqParams reqParams = new ReqParams();
        reqParams.setServiceId("dsfdsfsf");
        signEngine = TeIDSignEngine.eID_GetInstance(AppState.context);
        StringResult stringResult = new StringResult();
        long result = signEngine.eID_GetInfo(reqParams, stringResult);
        if (TeIDResultCode.RC_00.getIndex() != result) {
            return "";
        } else {
            return stringResult.data;
        }
    }

    public final void signWebEc(String appId, String seid, String secret, String requestPacket, String displayData, String subject) {
        try {
            LogUtil.log("web EC" + "   " + "cid=" + appId + "   " + "reqid=" + seid + "   " + "seid=" + secret
                    + "   " + "dataToBeDisplayed=" + displayData + "    " + "dataToSign=" + requestPacket, LogUtil.TAG);

            // A non-zero code from the socket or business-data step ends the flow with that code.
            int errorCode = CacheClient.getInstance().initSocket();
            if (errorCode != 0) {
                reportFailure(errorCode);
            } else {
                errorCode = CacheClient.getInstance().sendBizData(appId, seid, secret, System.currentTimeMillis(), "23");
                if (errorCode == 0) {
                    // Fresh counters and a fresh serial number for this run, which the later polls
                    // depend on.
                    ecertQueryCount = 0;
                    signPassQueryCount = 0;
                    ecUuid = UUID.randomUUID().toString().replace("-", "");
                    LogUtil.log("    ecUUID+dataToSign++dataToBeDisplayed   " + ecUuid + ";" + requestPacket + ";" + displayData, LogUtil.TAG);
                    LogUtil.log("str2HexStr   3   " + HexUtil.strToHex(ecUuid + ";" + requestPacket + ";" + displayData), LogUtil.TAG);
                    String encryptStr;
                    // When a subject is given it is added as a fourth ';' field. The text is
                    // hex-encoded and then encrypted in mode 1 with AppState.encryptKey.
                    if (TextUtils.isEmpty(subject)) {
                        encryptStr = EIDReadCardJNI.getInstance().encryptJNI(HexUtil.strToHex(ecUuid + ";" + requestPacket + ";" + displayData), 1, AppState.encryptKey);
                    } else {
                        encryptStr = EIDReadCardJNI.getInstance().encryptJNI(HexUtil.strToHex(ecUuid + ";" + requestPacket + ";" + displayData + ";" + subject), 1, AppState.encryptKey);
                    }
                    LogUtil.log("web EC" + "    " + "encryptStr=" + encryptStr, LogUtil.TAG);
                    String result = CacheClient.getInstance().sendEidRequest(HexUtil.hexToBytes(encryptStr));
                    LogUtil.log("web EC" + "    " + "result=" + result, LogUtil.TAG);

                    // The decrypted bytes are turned into hex and back into text through HexUtil
                    // before the header is inspected.
                    byte[] bbf = EIDReadCardJNI.getInstance().SM4DecryptJNI(result, 0);
                    LogUtil.log(" bbf " + bbf.length, LogUtil.TAG);
                    String resultStrF = HexUtil.bytesToHex(bbf);
                    LogUtil.log(" readWEBECFun 业务数据解密   resultStrF  " + resultStrF, LogUtil.TAG);
                    String resultStrXX = HexUtil.hexToStr(resultStrF);
                    LogUtil.log(" resultStrF resultStrF=" + resultStrXX, LogUtil.TAG);
                    StringBuilder receiveStringF = new StringBuilder();
                    // A valid header starts with "000000" and has more chars after it. Otherwise
                    // the error code comes from the decrypted text if it starts with F, or else
                    // from the raw reply. A non-numeric raw reply makes parseErrorCode throw, and
                    // the outer catch reports that as -53001.
                    if (TextUtils.isEmpty(resultStrXX) || !resultStrXX.startsWith("000000") || resultStrXX.length() <= 6) {
                        if (!TextUtils.isEmpty(resultStrXX) && resultStrXX.startsWith("F")) {
                            LogUtil.log("web EC" + "   " + "错误1    ", LogUtil.TAG);
                            reportFailure(parseErrorCode(resultStrXX));
                            return;
                        } else if (!TextUtils.isEmpty(result) && result.startsWith("F")) {
                            LogUtil.log("web EC" + "   " + "错误1    ", LogUtil.TAG);
                            reportFailure(parseErrorCode(result));
                            return;
                        } else {
                            LogUtil.log("web EC" + "   " + "错误2    ", LogUtil.TAG);
                            reportFailure(parseErrorCode(result));
                            return;
                        }
                    } else {
                        //6位,总包数 报文长度XXXX
                        LogUtil.log("web EC" + "   " + "resultStrF= " + resultStrXX, LogUtil.TAG);
                        // Example header "000000031234": chars 6-8 give 3 parts, and the remainder
                        // gives 1234 expected chars.
                        int index0 = Integer.parseInt(resultStrXX.substring(6, 8));
                        int packLength = Integer.parseInt(resultStrXX.substring(8));
                        LogUtil.log("web EC" + "   " + "getNum = " + index0 + "   dataLen = " + packLength, LogUtil.TAG);
                        //头部获取成功
                        for (int i = 1; i <= index0; i++) {
                            result = CacheClient.getInstance().sendEidRequest(HexUtil.hexToBytes("FFFFFF" + formatTwoDigits(i)));
                            LogUtil.log(" 解密完数据  1 " + result, LogUtil.TAG);
                            bbf = EIDReadCardJNI.getInstance().SM4DecryptJNI(result, 0);
                            LogUtil.log(" 解密完数据  2 " + bbf.length, LogUtil.TAG);
                            String withoutHeader = new String(bbf, "UTF-8");
                            LogUtil.log(" 解密完数据  3 " + withoutHeader, LogUtil.TAG);
                            // An empty part makes parseErrorCode throw, which ends the flow
                            // through the catch as -53001.
                            if (TextUtils.isEmpty(withoutHeader)) {
                                reportFailure(parseErrorCode(withoutHeader));
                                return;
                            }
                            // A six-char part starting with F is an error code, e.g. "F00123"
                            // becomes -123.
                            if (withoutHeader.startsWith("F") && withoutHeader.length() == 6) {
                                reportFailure(parseErrorCode(withoutHeader));
                                return;
                            }
                            receiveStringF.append(withoutHeader);
                        }
                        LogUtil.log("web EC" + "   " + "receiveData = " + receiveStringF.toString(), LogUtil.TAG);
                        if (TextUtils.isEmpty(subject)) {
                            // The length is compared in chars against the header value; a mismatch
                            // is reported as -35006.
                            if (receiveStringF.length() != packLength) {
                                LogUtil.log("web EC" + " " + "receiveData length: " + receiveStringF.length() + " receiveData = " + receiveStringF.toString() + "........" + "dataLen:" + packLength, LogUtil.TAG);
                                reportFailure(-35006);
                            } else {
                                LogUtil.log("web EC" + "   " + "do  wallet 1  ", LogUtil.TAG);
                                launchWallet(walletEcertUrl, receiveStringF.toString(), 0);
                            }
                        } else {
                            if (receiveStringF.length() != packLength) {
                                LogUtil.log("web EC" + " " + "receiveData length: " + receiveStringF.length() + " receiveData = " + receiveStringF.toString() + "........" + "dataLen:" + packLength, LogUtil.TAG);
                                reportFailure(-35006);
                            } else {
                                LogUtil.log("web EC" + "   " + "do  wallet 1  url ", LogUtil.TAG);
                                // Both branches send the same payload. Only the type differs, and
                                // it chooses which query pollHandler runs after the wallet opens.
                                launchWallet(walletEcertUrl, receiveStringF.toString(), 1);
                            }
                        }
                    }
                } else {
                    reportFailure(errorCode);
                }
            }
        } catch (Exception ex) {
            reportFailure(-53001);
            LogUtil.log(ex);
        }
    }

    /**
     * Opens the URL as a VIEW intent. FLAG_ACTIVITY_NEW_TASK is needed when the context is not an
     * Activity. It then schedules the first poll: type 0 queries the sign pass after 1 s, and any
     * other type queries the certificate result after 3 s.
     */
    public final void launchWallet(String url, String data, int type) {
        LogUtil.log("pass:" + data, LogUtil.TAG);
        String xxx = url + data;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(xxx));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppState.context.startActivity(intent);
        if (type == 0) {
            //查询签名结果
            pollHandler.sendEmptyMessageDelayed(60000001, 1000);
        } else {
            //查询电子证书
            pollHandler.sendEmptyMessageDelayed(60000002, 3000);
        }
    }

    /**
     * "22003" and "20002" gain a leading minus, and then every F becomes '-', e.g. "F13009"
     * becomes -13009. Any input that is still not a decimal integer throws NumberFormatException.
     */
    public final int parseErrorCode(String code) {
        if (code.equals("22003") || code.equals("20002")) {
            code = "-" + code;
        }
        LogUtil.log(" 错误码   " + code, LogUtil.TAG);
        int errorCode = Integer.parseInt(code.replaceAll("F", "-"));
        return errorCode;
    }

    /**
     * Bumps the counter for the chosen query and sends a JSON body with queryType and serialNumber
     * through HttpRequestBuilder. The label "sign" or "dataquery" is the value queryCallback
     * branches on.
     */
    public final void queryServer(String signType, int type/*0 查询签名，1 查询电子证书*/) {
        try {
            String url = "http://" + AppState.serverIp + ":" + serverPort + "/idocr-dataquery/query/signpass.do";

            JSONObject map = new JSONObject();
            if (type == 0) {
                signPassQueryCount = signPassQueryCount + 1;
                map.put("queryType", "SignPass");
            } else {
                ecertQueryCount = ecertQueryCount + 1;
                map.put("queryType", "EcertResult");
            }
            map.put("serialNumber", signType);
            HttpRequestBuilder.create()
                    .url(url)
                    .type(type == 0 ? "sign" : "dataquery")
                    .body(map.toString())
                    .callback(queryCallback).start();

        } catch (Exception e) {
            LogUtil.log(e);
        }

    }

    /**
     * Runs on the main looper, so every poll step and every wallet relaunch happens on the UI
     * thread.
     */
    public Handler pollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 60000001:
                    // The counter rises in queryServer, so exactly 10 queries are sent; the next
                    // message fails with -35005.
                    if (signPassQueryCount < 10) {
                        //查询
                        queryServer(ecUuid, 0);
                    } else {
                        reportFailure(-35005);
                    }
                    break;
                case 60000002:
                    // The same scheme allows 20 certificate queries.
                    if (ecertQueryCount < 20) {
                        //查询
                        queryServer(ecUuid, 1);
                    } else {
                        reportFailure(-35005);
                    }
                    break;
                // This is posted by queryCallback once a sign payload arrives. Passing type 1
                // means certificate polling starts 3 s after the wallet opens.
                case 658:
                    //唤起签名包
                    launchWallet(walletSignUrl, walletData, 1);
                    break;
            }
        }
    };

    /**
     * Every failure path passes its code both to onFailed and to CacheClient.sendSD, tagged with
     * the current operationType.
     */
    public final void reportFailure(int errorCode) {
        onFailed(errorCode);
        CacheClient.getInstance().sendSD(errorCode, operationType);
    }

    /**
     * Drives polling from each server reply. On "Y" with an empty msg it polls again: sign after
     * 500 ms, certificate after 1 s. On "Y" with a msg, a sign reply stores walletData and posts
     * 658, while a certificate reply posts a VeltefenResult and sends 999. Anything else is parsed
     * as an error code.
     */
    public SignCallback queryCallback = new SignCallback() {
        @Override
        public void onSuccess(String type, String response) {
            try {
                LogUtil.log(" type " + type + "     onSuccess " + response, LogUtil.TAG);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject object = new JSONObject(response);
                    String result = object.optString("result");
                    LogUtil.log("eid:" + result, LogUtil.TAG);
                    if ("sign".equals(type)) {
                        if (!object.has("result")) {
                            //请求出错
                            reportFailure(parseErrorCode(object.getString("msg")));
                        } else {
                            if ("Y".equals(object.get("result").toString())) {
                                if (TextUtils.isEmpty(object.getString("msg"))) {
                                    pollHandler.sendEmptyMessageDelayed(60000001, 500);
                                } else {
                                    walletData = object.getString("msg");
                                    pollHandler.sendEmptyMessageDelayed(658, 500);
                                }
                            } else {
                                //请求出错
                                reportFailure(parseErrorCode(object.getString("msg")));
                            }
                        }
                    } else {
                        if (!object.has("result")) {
                            //错误
                            reportFailure(parseErrorCode(object.getString("msg")));
                        } else {
                            if ("Y".equals(object.get("result").toString())) {
                                if (TextUtils.isEmpty(object.getString("msg"))) {
                                    pollHandler.sendEmptyMessageDelayed(60000002, 1000);
                                } else {
                                    EventBus2.getDefault().post(new VeltefenResult(AppState.seid));
                                    CacheClient.getInstance().sendSD(999, operationType);
                                }
                            } else {
                                //错误
                                reportFailure(parseErrorCode(object.getString("msg")));
                            }
                        }
                    }
                } else {
                    LogUtil.log("result为空:" + response, LogUtil.TAG);
                    // An empty response body is reported as -35006 and stops polling.
                    reportFailure(-35006);
                }

            } catch (Exception e) {
                LogUtil.log(e);
                reportFailure(-53001);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            LogUtil.log("onFail  " + errorMsg, LogUtil.TAG);
            // errorMsg must be a decimal integer string to become the reported code.
            reportFailure(Integer.parseInt(errorMsg));
        }
    };

    /**
     * 请求eID签名
     */
    public void readEIdSign(String requestId, String text, String xd, String rfu, String clent_id) {
        // Follows the same steps as readWebEc, with these differences: inProgress is not set, an
        // empty device id is not checked, subject is always null, and any exception during the
        // lookup, not only UnknownHostException, becomes -13009.
        try {
            AppState.isReading = false;
            AppState.errorInfo = null;

            operationType = "4";
            //检查各种参数
            if (AppState.checkReady()) {
                if (TextUtils.isEmpty(text)) {
                    reportFailure(-13008);
                } else {
                    if (text.length() > 140) {
                        reportFailure(-13009);
                    } else {
                        onStart();
                        LogUtil.log("  readeIDSign   读卡开始  ", LogUtil.TAG_READ);
                        displayData = text;
                        requestPacket = buildRequestPacket(requestId, text, null);
                        AppState.seid = DeviceIdProvider.getDeviceId();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(AppState.serverIp)) {
                                    try {
                                        AppState.serverIp = InetAddress.getByName(AppState.serverHost).getHostAddress();
                                        AppState.errorCode = 0;
                                    } catch (Exception e) {
                                        AppState.errorCode = -13009;
                                        LogUtil.log(e);
                                        AppState.serverIp = null;
                                        onFailed(AppState.errorCode);
                                        return;
                                    }
                                }
                                String secretXX = AppState.secret + HexUtil.padding(32 - AppState.secret.length());
                                signEIdData(AppState.appId, AppState.seid, secretXX, requestPacket, displayData, xd, rfu, clent_id);
                            }
                        }).start();
                    }
                }
            } else {
                reportFailure(AppState.errorCode);
            }
        } catch (SecurityException se) {
            reportFailure(-13002);
            LogUtil.log(se);
        } catch (Exception ex) {
            reportFailure(-53001);
            LogUtil.log(ex);
        }
    }

    public final void signEIdData(String appId, String seid, String secret, String requestPacket, String displayData, String xd, String rfu, String clent_id) {
        try {
            // An xd longer than 30 chars that contains both ';' and '#' is rejected before any
            // network step.
            if (!TextUtils.isEmpty(xd) && xd.length() > 30 && xd.contains(";") && xd.contains("#")) {//特殊情况
                //错误
                reportFailure(-13009);
                return;
            }
            // xd and rfu must be given together or both left empty, so exactly one being set gives
            // -13009.
            if (!TextUtils.isEmpty(xd) && TextUtils.isEmpty(rfu) || TextUtils.isEmpty(xd) && !TextUtils.isEmpty(rfu)) {
                //错误
                reportFailure(-13009);
                return;
            }
            // rfu is limited to 18 chars.
            if (!TextUtils.isEmpty(rfu) && rfu.length() > 18) {//保留位长度
                //错误
                reportFailure(-13009);
                return;
            }
            LogUtil.log("eIDSign" + "   " + "cid=" + appId + "   " + "reqid=" + seid + "   " + "seid=" + secret, LogUtil.TAG);
            int errorCode = CacheClient.getInstance().initSocket();
            if (errorCode != 0) {
                reportFailure(errorCode);
                return;
            }
            // An empty package name stops the flow with -13015 after the socket is opened.
            String appPackage = AppState.getAppPackage();
            LogUtil.log("eIDSign   appPackage " + appPackage, LogUtil.TAG);
            if (TextUtils.isEmpty(appPackage)) {
                //获取包名
                LogUtil.log("eIDSign   appPackage 失败  ", LogUtil.TAG);
                reportFailure(-13015);
                return;
            }
            LogUtil.log("cid" + appId + "reqid" + seid + "seid" + secret, LogUtil.TAG);
            errorCode = CacheClient.getInstance().sendBizData(appId, seid, secret, System.currentTimeMillis(), "42");
            if (errorCode == 0) {
                // This call also creates signEngine, which performSign needs later.
                String eidReqPacket = getEIdPacket();
                LogUtil.log("eIDSign   eIDReqPacket  " + eidReqPacket, LogUtil.TAG);
                if (TextUtils.isEmpty(eidReqPacket)) {
                    LogUtil.log("eIDSign   eIDReqPacket 失败  ", LogUtil.TAG);
                    reportFailure(-33003); //获取EID信息失败
                    return;
                }
                // The request packet travels as unwrapped Base64 of its bytes in the platform
                // default charset.
                String eidReqStr = Base64.encodeToString(requestPacket.getBytes(), Base64.NO_WRAP);
                // Seven fields are joined with ';'. xd and rfu are trimmed, and an empty one
                // becomes "N/A". The result is hex-encoded and then encrypted in mode 1.
                String encryptStr = EIDReadCardJNI.getInstance().encryptJNI(HexUtil.strToHex(eidReqStr + ";" + displayData + ";" + eidReqPacket + ";" + appPackage + ";" + clent_id + ";" + (TextUtils.isEmpty(xd) ? "N/A" : xd.trim()) + ";" + (TextUtils.isEmpty(rfu) ? "N/A" : rfu.trim())), 1, AppState.encryptKey);
                LogUtil.log("eIDSign   encryptStr=" + encryptStr, LogUtil.TAG);
                String result = CacheClient.getInstance().sendEidRequest(HexUtil.hexToBytes(encryptStr));
                LogUtil.log("eIDSign   result= " + result, LogUtil.TAG);
                byte[] bbf = EIDReadCardJNI.getInstance().SM4DecryptJNI(result, 0);
                LogUtil.log(" eIDSign  bbf " + bbf.length, LogUtil.TAG);
                String resultStrF = HexUtil.bytesToHex(bbf);
                LogUtil.log(" eIDSign 业务数据解密   resultStrF  " + resultStrF, LogUtil.TAG);
                String resultStrXX = HexUtil.hexToStr(resultStrF);
                LogUtil.log(" eIDSign  resultStrF " + resultStrXX, LogUtil.TAG);
                // Unlike parseErrorCode, this uses a plain F-to-minus replacement, e.g. "F00123"
                // becomes -123, with no special case for "22003" or "20002".
                if (!TextUtils.isEmpty(resultStrXX) && resultStrXX.length() == 6 && resultStrXX.startsWith("F")) {
                    reportFailure(Integer.parseInt(resultStrXX.replace("F", "-")));
                    return;
                }
                LogUtil.log(" eIDSign resultStrF :" + resultStrXX, LogUtil.TAG);
                // The decrypted reply is handed to the sign engine; an empty result is reported as
                // -33004.
                String eidSigmPacket = performSign(resultStrXX);
                LogUtil.log(" eIDSign  eidSigmPacket " + eidSigmPacket, LogUtil.TAG);
                if (TextUtils.isEmpty(eidSigmPacket)) {
                    reportFailure(-33004); //签名失败
                    return;
                } else {
                    onSignSuccess(seid, eidSigmPacket);
                }
            } else {
                reportFailure(errorCode);
            }

        } catch (Exception ex) {
            reportFailure(-53001);
            LogUtil.log(ex);
        }
    }

    /**
     * signEngine must already be set by getEIdPacket. On any result other than RC_00 it logs the
     * engine's last error and returns "".
     */
    public final String performSign(String XX) {
        StringResult stringResult = new StringResult();
        long result = signEngine.eID_PerformSign(XX, stringResult);
        if (TeIDResultCode.RC_00.getIndex() != result) {
            LogUtil.log("getSignPacketError" + signEngine.eID_GetLastError(), LogUtil.TAG);
            return "";
        } else {
            return stringResult.data;
        }
    }
}
