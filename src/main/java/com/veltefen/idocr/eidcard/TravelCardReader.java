/*
 * Reads an ICAO-style travel document chip over NFC or through a caller-supplied transmit
 * callback, then uploads the read data groups for server-side checking. A read starts on a worker
 * thread: it may first fetch a token and request id from the server, then validates the MRZ
 * inputs, opens the chip with BAC, walks the data groups listed in the SOD, and adds an
 * active-authentication signature when DG15 is present. The collected hex data is sent either by
 * HTTP as one encrypted payload or by TCP in encrypted 2000-character chunks. Results and errors
 * go through the base class callbacks. The singleton, the static flags and AppState are shared
 * state that each read overwrites, so only one read should run at a time.
 */
package com.veltefen.idocr.eidcard;

import android.nfc.Tag;
import android.text.TextUtils;
import android.util.Base64;

import com.veltefen.idocr.sdk.bean.BusinessDataBean;
import com.veltefen.idocr.sdk.bean.BusinessDataRequest;
import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.idocr.sdk.bean.TravelFirstRequest;
import com.veltefen.idocr.sdk.bean.TravelIdentityBean;
import com.veltefen.idocr.sdk.listener.VelteFenReadCardCallBack;
import com.veltefen.idocr.sdk.listener.OnHttpTravelListener;
import com.veltefen.idocr.sdk.listener.OnTravelFirstListener;
import com.veltefen.jni.EIDReadCardJNI;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.BACKey;
import org.jmrtd.PassportService;
import org.jmrtd.lds.SODFile;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅行证件读取核心类
 */
public class TravelCardReader extends CardReaderBase {

    /**
     * Singleton created lazily by getInstance; the worker tasks are inner classes, so they write
     * back into this one instance.
     */
    public static TravelCardReader instance;
    /**
     * Shared chip session, set by readPassport and used by readSod, sendSodData and readDataGroup
     * without being passed to them; it is only valid between open() and the finally block that
     * closes it.
     */
    public static PassportService passportService;

    /**
     * Hex contents of each data group from the latest read, filled by readDataGroup; a group that
     * was not read or returned nothing keeps its previous value or the empty string.
     */
    public static String dg1Data = "";
    public static String dg2Data = "";
    public static String dg3Data = "";
    public static String dg4Data = "";
    public static String dg5Data = "";
    public static String dg6Data = "";
    public static String dg7Data = "";
    public static String dg8Data = "";
    public static String dg9Data = "";
    public static String dg10Data = "";
    public static String dg11Data = "";
    public static String dg12Data = "";
    public static String dg13Data = "";
    public static String dg14Data = "";
    public static String dg15Data = "";
    public static String dg16Data = "";
    /**
     * Hex of the SOD file, set by sendSodData when it builds the upload JSON.
     */
    public static String sodData = "";
    /**
     * Selects the transport in readPassport: true uses the NFC tag stored in NfcState, false uses
     * a CallbackCardService around AppState.readCardCallBack.
     */
    public static boolean nfcMode = true;
    /**
     * When false, DG2 is skipped in readSod and readDataGroup, and active authentication runs
     * after DG1 instead of after DG2.
     */
    public static boolean readPhoto;
    public static String appKey;
    /**
     * Token and upload key from fetchFirstData, stored by the worker tasks before readPassport
     * runs; sendBusinessData fails with "-93001" while it is still null.
     */
    public TravelFirstRequest firstRequest;
    /**
     * Hex of the upload JSON, rebuilt in sendBusinessData after the reqID is replaced and then
     * encrypted.
     */
    public String encryptedPayload;
    /**
     * Request-id tail made in fetchFirstData and reused by sendBusinessData, so the upload carries
     * the same reqID the token was issued for.
     */
    public String reqSuffix;

    //单例
    public static TravelCardReader getInstance() {
        // Double-checked locking: the outer null test skips the lock on later calls, and the inner
        // test stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (TravelCardReader.class) {
                if (instance == null) {
                    instance = new TravelCardReader();
                }
            }
        }
        return instance;
    }

    /**
     * NFC模式读卡
     *
     * @param nfcTag      NFC Tag
     * @param idNum       证件号码
     * @param birthday    出生日期
     * @param expiryDate  有效期
     * @param isReadPhoto 是否读取照片
     */
    public void readTravel(Tag nfcTag, String idNum, String birthday, String expiryDate,
                           boolean isReadPhoto) {
        // Clears the previous result and marks a read as in progress in NFC mode; readStartTime
        // records when this read began.
        AppState.readResult = null;
        AppState.readingCard = true;
        AppState.callbackMode = false;
        AppState.readStartTime = System.currentTimeMillis();
        // Set here, before the thread starts, because readPassport picks the card service from
        // this flag.
        nfcMode = true;
        readPhoto = isReadPhoto;
        readNfcInThread(nfcTag, idNum, birthday, expiryDate);
    }

    /**
     * 回调模式读卡
     *
     * @param idNum            证件号码
     * @param birthday         出生日期
     * @param expiryDate       有效期
     * @param isReadPhoto      是否读取照片
     * @param callbackTransmit 回调对象
     */
    @Override
    public void readTravel(VelteFenReadCardCallBack callbackTransmit, String idNum, String birthday
            , String expiryDate, boolean isReadPhoto) {
        LogUtil.log("readTravel 调用到了 callback" + callbackTransmit, LogUtil.INFO);
        // The callback-mode flags are set inside ReadCallbackTask on the new thread, not here, so
        // this method returns at once.
        new Thread(new ReadCallbackTask(callbackTransmit, idNum, birthday, expiryDate, isReadPhoto)).start();
    }

    /**
     * 读卡前需请求网络获取处理凭证
     *
     * @param onTravelFirstListener 回调
     */
    public final void fetchFirstData(final OnTravelFirstListener onTravelFirstListener) {
        // Pads AppState.reqIdPrefix with random hex up to 32 characters; for example a 4-character
        // prefix gets 28 random hex characters. The result is kept in the field so the later
        // upload reuses it.
        reqSuffix = AppState.reqIdPrefix + HexUtil.randomHex(32 - AppState.reqIdPrefix.length());

        // Full request id is cid, then the current reqId, then the 32-character suffix.
        String reqID = AppState.cid + AppState.reqId + reqSuffix;
        LogUtil.log("travelId:" + reqID, LogUtil.DEBUG);
        AuthService.getInstance().requestFirstData(reqID, appKey, new SignCallback() {
            @Override
            public void onSuccess(String reqID, String strResult) {
                LogUtil.log("firstData_onSuccess" + strResult, LogUtil.DEBUG);
                try {
                    JSONObject json = new JSONObject(strResult);
                    // This local object shadows the field; it reaches the field only when the
                    // listener stores it.
                    TravelFirstRequest firstRequest = new TravelFirstRequest();
                    firstRequest.setResult(json.optString("result"));
                    firstRequest.setResult_detail(json.optString("result_detail"));
                    firstRequest.setToken(json.optString("token"));
                    // Only result "00" counts as success; any other result is reported with
                    // result_detail as the failure text.
                    if (firstRequest.getResult().equals("00")) {
                        onTravelFirstListener.onReadTravelSuccess(firstRequest);
                    } else {
                        onTravelFirstListener.onTravelFailed(firstRequest.getResult_detail());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that is not JSON, or a missing result that makes equals fail, ends
                    // here with the fixed code "-93001".
                    onTravelFirstListener.onTravelFailed("-93001");
                }
            }

            @Override
            public void onFailure(String response) {
                onTravelFirstListener.onTravelFailed(response);
            }
        });
    }


    /**
     * NFC卡处理
     */
    public final void readNfcInThread(final Tag t, final String idnum, final String dirth, final String date) {
        // Runs the read off the calling thread; ReadNfcTask stores the tag and decides whether a
        // token fetch comes first.
        new Thread(new ReadNfcTask(t, idnum, dirth, date)).start();
    }

    public final void readPassport(final String idnum, final String dirth, final String date) {
        CardService cs;
        try {
            if (nfcMode) {
                LogUtil.log("travel_nfc模式", LogUtil.INFO);
            } else {
                LogUtil.log("travel_回调模式", LogUtil.INFO);
            }
            // The NFC tag must already be stored in NfcState.tag by ReadNfcTask, and the callback
            // by ReadCallbackTask, because this line reads them from shared state.
            cs = nfcMode ? CardService.getInstance(NfcState.tag) : new CallbackCardService(AppState.readCardCallBack);

            // The service is stored in the static field so readSod and the data-group readers can
            // use it without parameters; it is opened before any APDU is sent.
            passportService = new PassportService(cs, 256, 239, true, false);
            passportService.open();
            boolean paceSucceeded = false;
            //first:发送AID
            passportService.sendSelectApplet(paceSucceeded);
            // The BAC key is built from document number, birth date and expiry date exactly as
            // passed; checkParams has already required both dates to be 6 characters.
            BACKey bacKey = new BACKey(idnum, dirth, date);
            //second:BAC验证
            passportService.doBAC(bacKey);

            // Reads every data group and uploads them while the session is still open; the finally
            // block closes it only after this call returns.
            readSod();
            return;

        } catch (CardServiceException cse) {
            // Starts at -93001 so that, if mapCardError itself throws, a code is still reported.
            int errorCode = -93001;
            try {
                errorCode = mapCardError(cse);
            } catch (Exception e) {
            } finally {
                // mapCardError never returns 0, so this test always passes and every card error is
                // reported, over HTTP monitoring in HTTP mode or through onFailed otherwise.
                if (errorCode != 0) {
                    if (AppState.httpMode){
                        reportHttpError(errorCode);
                    } else {
                        onFailed(errorCode);
                    }
                    return;
                }
            }
        } catch (Exception ex) {
            // Any other failure, such as a closed tag or a parse error, is reported with the fixed
            // code -93001.
            if (AppState.httpMode){
                reportHttpError(-93001);
            } else {
                onFailed(-93001);
            }
            return;
        } finally {
            // Runs on success and on every error path; passportService is static, so it may still
            // hold a session from an earlier read if this one failed before assignment.
            if (passportService != null) {
                passportService.close();
            }
        }
    }


    public final int mapCardError(CardServiceException cse) {
        // Maps the status bytes attached to the exception to an SDK error code; with no bytes it
        // returns -93001.
        byte[] sw = cse.getNfcApdu();
        if (sw == null || sw.length == 0) {
            return -93001;
        }
        // The bytes are compared as a hex string prefix. For example type 0 with bytes 69 86 gives
        // "6986" and returns -93005.
        String code = ApduUtil.toHex(sw);
        if (cse.getType() == 0) {
            if (code.startsWith("02")) {
                return -93006;
            }
            if (code.startsWith("6986")) {
                return -93005;
            }
        } else if (cse.getType() == 1) {
            return -93005;
        } else if (cse.getType() == 2) {
            return -53001;
        }
        return -1;
    }


    public final void readSod() {

        JSONObject dataJsonObj = new JSONObject();
        JSONObject dgFlagObj = new JSONObject();
        try {
            // The SOD lists the hash of every data group on the chip, so its keys decide which
            // groups are read.
            InputStream isData = passportService.getInputStream(PassportService.EF_SOD);
            SODFile sodFile = new SODFile(isData);

            LogUtil.log("  SODFile sodFile  " + sodFile.toString(), LogUtil.DEBUG);

            Map<Integer, byte[]> dataGroupHashes = sodFile.getDataGroupHashes();
            Set<Integer> keys = dataGroupHashes.keySet();
            if (keys != null) {
                // Copies the keys into a list so they can be sorted and reordered; the map itself
                // is not changed.
                List<Integer> keysList = new ArrayList();
                keysList.addAll(keys);
                Collections.sort(keysList);
                LogUtil.log("SODFile sodFile  " + keysList.toString(), LogUtil.DEBUG);
                // Moves DG11 to the front after the ascending sort.
                if (keysList.contains(11)) {   //DG11移到最前读取
                    for (int i = 0; i < keysList.size(); i++) {
                        if (keysList.get(i) == 11) {
                            keysList.remove(i);
                            break;
                        }
                    }
                    keysList.add(0, 11);
                }
                // Runs after the DG11 move, so DG15 ends up first and DG11 second. For example
                // keys {1, 2, 11, 14, 15} become [15, 11, 1, 2, 14].
                if (keysList.contains(15)) {  //DG15移到最前读取
                    for (int i = 0; i < keysList.size(); i++) {
                        if (keysList.get(i) == 15) {
                            keysList.remove(i);
                            break;
                        }
                    }
                    keysList.add(0, 15);
                }
                LogUtil.log("SODFile sodFile  " + keysList.toString(), LogUtil.DEBUG);
                for (Integer key : keysList) {
                    byte[] value = dataGroupHashes.get(key);
                    LogUtil.log("  SODFile key  " + key + "  value " + HexUtil.toHex(value), LogUtil.DEBUG);

                    // DG2 is skipped entirely without a photo request, so it gets no JSON entry
                    // and no flag.
                    if (key.equals(Integer.valueOf(2))) {
                        if (!readPhoto) {
                            continue;
                        }
                    }
                    readDataGroup(key, dataJsonObj, dgFlagObj);
                    // readDataGroup has already reported the failure for an empty DG1, so the read
                    // stops here without uploading.
                    if (key == 1 && TextUtils.isEmpty(dg1Data)) {
                        return;
                    }
                    // ActiveAuth
                    if (keysList.contains(15)) {
                        // Active authentication runs at most once: without a photo it runs after
                        // DG1, and with a photo only after DG2, since DG2 is skipped otherwise. If
                        // a photo is requested but the SOD has no DG2, it never runs.
                        if (key == 1 && !readPhoto || key == 2) {
                            // A fresh random challenge per read, so a stored signature cannot be
                            // replayed for another read.
                            byte[] challenge = randomChallenge();
                            byte[] signature = doActiveAuth(passportService, challenge, null);
                            LogUtil.log("  addStr  15 sign   " + signature, LogUtil.DEBUG);
                            String hex_challenge = HexUtil.toHex(challenge);
                            String hex_signature = HexUtil.toHex(signature);
                            JSONObject resultObject = new JSONObject();
                            resultObject.put("challenge", hex_challenge);
                            resultObject.put("signature", hex_signature);
                            // The challenge and signature go into the upload as hex under
                            // check_sign for the server to verify.
                            dataJsonObj.put("check_sign", resultObject);
                        }
                    }
                }
            }
            LogUtil.log(" sod json  all  " + dataJsonObj.toString(), LogUtil.DEBUG);
            // The per-group "1"/"0" flags are published in AppState before the upload starts.
            AppState.dgFlags = dgFlagObj;
            // Sends the upload; in TCP mode it finishes before the SOD stream is closed, while in
            // HTTP mode the result arrives later in a callback.
            sendSodData(dataJsonObj);
            if (isData != null) {
                isData.close();
            }
            return;
        } catch (CardServiceException cse) {
            int errorCode = -93001;
            try {
                errorCode = mapCardError(cse);
            } catch (Exception e) {
            } finally {
                if (errorCode != 0) {
                    if (AppState.httpMode){
                        reportHttpError(errorCode);
                    } else {
                        onFailed(errorCode);
                    }
                    return;
                }
            }
        } catch (Exception ex) {
            if (AppState.httpMode){
                reportHttpError(-93001);
            } else {
                onFailed(-93001);
            }
            return;
        }
    }

    /**
     * 生成8字节随机挑战数，用于主动认证
     */
    public final byte[] randomChallenge() {
        // 8 random bytes from SecureRandom, which is the challenge length passed to doAA.
        byte[] challenge = new byte[8];
        new SecureRandom().nextBytes(challenge);
        return challenge;
    }

    @SneakyThrows
    public final void sendSodData(final JSONObject dataJsonObject) {
        // The SOD is read a second time as raw hex here, independently of the parsed SODFile in
        // readSod.
        dataJsonObject.put("sod_str", sodData = readFile(passportService, PassportService.EF_SOD));
        dataJsonObject.put("cid", AppState.cid);
        dataJsonObject.put("biz_time", System.currentTimeMillis());
        // A new 32-character suffix is made for this JSON; the HTTP path later replaces the reqID
        // with one built from reqSuffix, and the TCP path replaces it too.
        String suffix = AppState.reqIdPrefix + HexUtil.randomHex(32 - AppState.reqIdPrefix.length());
        dataJsonObject.put("reqID", AppState.cid + AppState.reqId + suffix);
        LogUtil.log(" ~~~~~~~~~~~~ 读卡成功 json  ~~~~~~~ " + dataJsonObject.toString(), LogUtil.DEBUG);

        // Start time for the network-duration log lines in both branches.
        long start = System.currentTimeMillis();

        // HTTP mode hands off to sendBusinessData and returns at once; success or failure arrives
        // on the listener.
        if (AppState.httpMode) {
            sendBusinessData(dataJsonObject, new OnHttpTravelListener() {
                @Override
                public void onReadTravelSuccess(TravelIdentityBean travelIdentityBean) {
                    LogUtil.log("旅行证件读取 网络传输总耗时: " + (System.currentTimeMillis() - start) + "ms",
                            LogUtil.DEBUG);
                    CacheClient.getInstance().uploadMonitor(999, "1");
                    LogUtil.log("---------------读卡成功------------------", LogUtil.INFO);
                    LogUtil.log(" businessData_reqid:" + AppState.reqId, LogUtil.DEBUG);
                    if (null != travelIdentityBean) {
                        // AppState.reqId has been updated by sendBusinessData from the decrypted
                        // reply before this listener runs.
                        onTravelSuccess(new VeltefenResult(AppState.reqId, travelIdentityBean));
                    } else {
                        onTravelSuccess(new VeltefenResult(AppState.reqId));
                    }
                }

                @Override
                public void onTravelFailed(String response) {
                    LogUtil.log("---------------读卡失败------------------ret=" + response, LogUtil.INFO);
                    try {
                        // Server codes may start with F or f in place of a minus sign; replace
                        // changes every occurrence, so "F93005" becomes "-93005". A string that
                        // still fails parseInt is reported as -93001.
                        if (response.startsWith("F")) {
                            response = response.replace("F", "-");
                        } else if (response.startsWith("f")) {
                            response = response.replace("f", "-");
                        }
                        reportHttpError(Integer.parseInt(response));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        reportHttpError(-93001);
                    }
                }
            });
            return;
        }

        // TCP mode blocks until every chunk is sent; sendTcpData returns 999 on success or a
        // non-positive error code.
        int ret = sendTcpData(dataJsonObject.toString(), dataJsonObject);
        LogUtil.log("旅行证件读取 网络传输总耗时: " + (System.currentTimeMillis() - start) + "ms",
                LogUtil.DEBUG);
        LogUtil.log("~~~~~~~~~~~~~~TCP发送成功~~~~~~~~~~ " + ret + "   treqID  " + AppState.tcpReqId,
                LogUtil.DEBUG);
        // Reports the result code to the cache client whether the send worked or not.
        String bizResult = CacheClient.getInstance().sendSD(ret, "1");
        LogUtil.log("result:" + bizResult, LogUtil.DEBUG);
        // Only a positive return counts as success, and the result carries the tcpReqId that
        // sendTcpData stored.
        if (ret > 0) {
            LogUtil.log("---------------读卡成功------------------", LogUtil.INFO);
            onSuccess(new VeltefenResult(AppState.tcpReqId));
        } else {
            LogUtil.log("---------------读卡失败------------------ret=" + ret, LogUtil.INFO);
            reportTcpError(ret);
        }
    }

    /**
     * 分段加密后通过TCP上传数据
     *
     * @param strJsondata
     * @return
     */
    public final int sendTcpData(String strJsondata, JSONObject json) {
        int recode = -1;
        LogUtil.log(" tcpConn 16进制原串  length  " + strJsondata.length(), LogUtil.DEBUG);
        String datas = HexUtil.stringToHex(strJsondata);
        // Number of full 2000-character chunks; the loop sends num + 1 pieces. For example 4500
        // hex characters give num 2 and pieces 0–2000, 2000–4000 and 4000–4500; an exact multiple
        // such as 4000 gives an empty final piece.
        int num = datas.length() / 2000;
        LogUtil.log(" tcpConn 16进制原串    " + datas, LogUtil.DEBUG);
        LogUtil.log(" tcpConn length    " + datas.length() + "   num  " + num, LogUtil.DEBUG);
        try {
            // Any nonzero socket result is returned as is, so the caller sees it as a failure.
            recode = CacheClient.getInstance().initSocket();
            if (0 != recode) {
                return recode;
            }
            String reqid = AppState.reqIdPrefix + HexUtil.randomHex(32 - AppState.reqIdPrefix.length());  //生成的业务流水号
            // The request header announces num, the chunk count computed from the first hex
            // string.
            recode = AuthService.getInstance().sendRequestHead(AppState.cid, AppState.reqId, reqid,
                    System.currentTimeMillis(), num, appKey);
            if (recode == 0) {
                // After the header succeeds, reqID is replaced with a fresh id and the hex string
                // is rebuilt from the updated JSON.
                reqid = AppState.reqIdPrefix + HexUtil.randomHex(32 - AppState.reqIdPrefix.length());   //拼接的请求流水
                String rid = AppState.cid + AppState.reqId + reqid;
                json.put("reqID", rid);
                datas = HexUtil.stringToHex(json.toString());
            } else {
                return recode;
            }
            for (int index = 0; index < num + 1; index++) {
                String encryptStr;
                // The last piece takes everything from index*2000 to the end, whatever its length.
                if (index == num) {
                    encryptStr = datas.substring(index * 2000);
                } else {
                    encryptStr = datas.substring(index * 2000, (index + 1) * 2000);
                }
                LogUtil.log("  tcpConn   encryptStr 原文 :" + encryptStr, LogUtil.DEBUG);
                // Each piece is encrypted separately with AppState.encryptKey before it is sent.
                encryptStr = EIDReadCardJNI.getInstance().encryptJNI(encryptStr, 1, AppState.encryptKey);
                // An encrypt result shorter than 10 characters is an error code; parseInt throws
                // if it is not numeric, and the outer catch returns -1.
                if (encryptStr.length() < 10) {
                    return Integer.parseInt(encryptStr);
                }
                LogUtil.log(" tcpConn encryptStr " + index + " 输入 " + encryptStr, LogUtil.DEBUG);
                String resultStr = CacheClient.getInstance().tcpSend(HexUtil.hexToBytes(encryptStr));
                LogUtil.log(" tcpConn encryptStr 输出  " + resultStr, LogUtil.DEBUG);
                // "000000" means the chunk was accepted; any other reply stops the loop and
                // becomes the return code.
                if (!"000000".equals(resultStr)) {
                    // These two replies come without a sign, so a minus is added before parsing.
                    if (resultStr.equals("22003") || resultStr.equals("20002")) {
                        resultStr = "-" + resultStr;
                    }
                    LogUtil.log(" 错误码  resultStr  datas1 " + resultStr, LogUtil.DEBUG);
                    // Other replies use F as the minus sign, for example "F22001" becomes -22001;
                    // a reply that still fails to parse ends in the catch with -1.
                    resultStr = resultStr.replaceAll("F", "-");
                    recode = Integer.parseInt(resultStr);
                    return recode;
                }
            }
            LogUtil.log(" 循环完成    reCode   " + recode, LogUtil.DEBUG);
            // Records the reqId the upload was made under; sendSodData returns it to the caller on
            // success.
            AppState.tcpReqId = AppState.reqId;
            // 999 is this method's success value, and it is positive, which sendSodData checks.
            return 999;
        } catch (Exception ex) {
            LogUtil.logError(ex);
            recode = -1;
        }
        return recode;
    }

    /**
     * 获取业务结果
     *
     * @param jsonObject
     * @param onHttpTravelListener
     */
    public final void sendBusinessData(JSONObject jsonObject,
                                       final OnHttpTravelListener onHttpTravelListener) {
        // Initial payload; it is rebuilt below once the reqID has been replaced.
        encryptedPayload = HexUtil.stringToHex(jsonObject.toString());
        if (null == firstRequest) {
            onHttpTravelListener.onTravelFailed("-93001");
            return;
        }
        // Only a token response with result "00" allows an upload; otherwise its result_detail is
        // passed back as the failure.
        if (firstRequest.getResult().equals("00")) {
            String uploadsm2 = firstRequest.getResult_detail();
            String token = firstRequest.getToken();
            // The token is saved in preferences, and also sent in the request below.
            PreferenceUtil.put(AppState.context, PreferenceUtil.KEY_TOKEN, firstRequest.getToken());
            // result_detail must start with "000000" to be used as the upload key; anything else,
            // or empty, fails with "-93001".
            if (!TextUtils.isEmpty(uploadsm2) && uploadsm2.startsWith("000000")) {
                AuthService.getInstance().setUploadKey(uploadsm2);
                try {
                    LogUtil.log(" businessData_reqid:" + AppState.cid + AppState.reqId + reqSuffix, LogUtil.DEBUG);
                    // Uses the reqSuffix made in fetchFirstData, so the payload's reqID matches
                    // the token's request id; if put fails, the earlier payload is sent unchanged.
                    jsonObject.put("reqID", AppState.cid + AppState.reqId + reqSuffix);
                    encryptedPayload = HexUtil.stringToHex(jsonObject.toString());
                } catch (Exception ignored) {
                }
                String encryptStr = EIDReadCardJNI.getInstance().encryptJNI(
                        encryptedPayload, 1, AppState.encryptKey);
                LogUtil.log("encryptStr  " + encryptStr, LogUtil.DEBUG);
                LogUtil.log("encryptStr  length  " + encryptStr.length(), LogUtil.DEBUG);
                BusinessDataBean businessDataBean = new BusinessDataBean();
                businessDataBean.setBusiness_data(encryptStr);
                businessDataBean.setBiz_time(TimeUtil.format(System
                        .currentTimeMillis()));
                // Request fields as the business-data endpoint receives them; version is sent as
                // an empty string.
                businessDataBean.setFlag("01");
                businessDataBean.setToken(token);
                businessDataBean.setVersion("");
                LogUtil.log("businessData  data  " + businessDataBean.toString(),
                        LogUtil.DEBUG);

                SignApi.postBusinessData(businessDataBean, new SignCallback() {
                    @Override
                    public void onSuccess(String reqID, String strResult) {
                        LogUtil.log(" businessData_onSuccess:" + strResult, LogUtil.DEBUG);
                        BusinessDataRequest businessDataRequest = null;
                        TravelIdentityBean travelIdentityBean = null;
                        try {
                            // Optional fields are copied only when non-empty, so absent pictures
                            // or resultInfo stay unset and the later checks can test for them.
                            JSONObject jsonObject = new JSONObject(strResult);
                            businessDataRequest = new BusinessDataRequest();
                            businessDataRequest.setResult(jsonObject.optString("result"));
                            businessDataRequest.setResult_detail(jsonObject.optString("result_detail"));
                            businessDataRequest.setReqid(jsonObject.optString("reqid"));
                            if (!TextUtils.isEmpty(jsonObject.optString("picture1"))) {
                                businessDataRequest.setPicture1(jsonObject.optString("picture1"));
                            }
                            if (!TextUtils.isEmpty(jsonObject.optString("picture2"))) {
                                businessDataRequest.setPicture2(jsonObject.optString("picture2"));
                            }
                            if (!TextUtils.isEmpty(jsonObject.optString("resultInfo"))) {
                                businessDataRequest.setResultInfo(jsonObject.optString("resultInfo"));
                            }

                        } catch (JSONException ignored) {
                            onHttpTravelListener.onTravelFailed("-93001");
                            return;
                        }
                        LogUtil.log(" businessData_data:" + businessDataRequest, LogUtil.DEBUG);
                        // Any result other than "00" returns result_detail to the listener as the
                        // failure.
                        if (businessDataRequest.getResult()
                                .equals("00")) {
                            // The reqid field is SM4-decrypted and turned into text by a hex round
                            // trip; its first cid-length characters are dropped below to get the
                            // new reqId.
                            byte[] businessDataMDData = EIDReadCardJNI.getInstance()
                                    .SM4DecryptJNI(businessDataRequest.getReqid(), 0);
                            try {
                                String str = HexUtil.toHex(businessDataMDData);
                                String businessData = HexUtil.hexToString(str);
                                // The tag address is taken from a fixed two-character slice only
                                // when parsing is enabled and the text is longer than 30
                                // characters; a 7-character cid uses characters 25–26, any other
                                // length 38–39.
                                if (AppState.parseTagAddress && !TextUtils.isEmpty(businessData) && businessData.length() > 30) {
                                        if (AppState.cid.length() == 7) {
                                            AppState.tagAddress = businessData.substring(25, 27);
                                        } else {
                                            AppState.tagAddress = businessData.substring(38, 40);
                                        }
                                    LogUtil.log("tag_address" + AppState.tagAddress, LogUtil.DEBUG);
                                }
                                LogUtil.log(" businessData_reqid:" + businessData, LogUtil.DEBUG);
                                // With resultInfo, identity data is decrypted and returned;
                                // without it the read succeeds with a null bean after the reqId
                                // update.
                                if (!TextUtils.isEmpty(businessDataRequest.getResultInfo())) {

                                    byte[] travelInfoMDData = EIDReadCardJNI.getInstance()
                                            .SM4DecryptJNI(businessDataRequest.getResultInfo(), 0);
                                    String semm4Data = HexUtil.toHex(travelInfoMDData);
                                    String resultData = HexUtil.hexToString(semm4Data);
                                    LogUtil.log(" businessData_resultData:" + resultData, LogUtil.DEBUG);
                                    try {
                                        // The decrypted text must be JSON; checkMRTD is read with
                                        // getJSONObject, so if it is missing the catch leaves the
                                        // bean with only the fields set before it.
                                        JSONObject object = new JSONObject(resultData);
                                        travelIdentityBean = new TravelIdentityBean();
                                        travelIdentityBean.setClassify(object.optString("classify"));
                                        travelIdentityBean.setIdType(object.optString("idType"));
                                        travelIdentityBean.setIdnum(object.optString("idnum"));
                                        travelIdentityBean.setEnName(object.optString("enName"));
                                        travelIdentityBean.setName(object.optString("name"));
                                        travelIdentityBean.setSex(object.optString("sex"));
                                        travelIdentityBean.setCountryCode(object.optString("countryCode"));
                                        travelIdentityBean.setNationality(object.optString("Nationality"));
                                        travelIdentityBean.setBirthDate(object.optString("birthDate"));
                                        travelIdentityBean.setBeginTime(object.optString("beginTime"));
                                        travelIdentityBean.setEndTime(object.optString("endTime"));
                                        travelIdentityBean.setSigningOrganization(object.optString("signingOrganization"));
                                        travelIdentityBean.setPersonalNumber(object.optString("PersonalNumber"));
                                        travelIdentityBean.setAddress(object.optString("address"));
                                        travelIdentityBean.setSigningTimes(object.optString("signingTimes"));
                                        travelIdentityBean.setOtherIdNum(object.optString("otherIdNum"));
                                        travelIdentityBean.setOtherName(object.optString("otherName"));
                                        travelIdentityBean.setMachineReadCode(object.optString("MachineReadCode"));
                                        travelIdentityBean.setSigningTimes(object.optString("signingTimes"));
                                        TravelIdentityBean.CheckMRTDBean checkMRTDBean = new TravelIdentityBean.CheckMRTDBean();
                                        JSONObject checkMRTD = object.getJSONObject("checkMRTD");
                                        checkMRTDBean.setResult_issuer(checkMRTD.optString("result_issuer"));
                                        checkMRTDBean.setResult_paper(checkMRTD.optString("result_paper"));
                                        checkMRTDBean.setResult_data(checkMRTD.optString("result_data"));
                                        checkMRTDBean.setResult_chip(checkMRTD.optString("result_chip"));
                                        travelIdentityBean.setCheckMRTD(checkMRTDBean);
                                    } catch (JSONException ignored) {
                                    }

                                    // The first picture part is SM4-decrypted and Base64-encoded
                                    // without line breaks, then the second part is appended as
                                    // received.
                                    String pic1 = businessDataRequest.getPicture1();
                                    if (!TextUtils.isEmpty(pic1)) {
                                        byte[] pic1Data = EIDReadCardJNI.getInstance()
                                                .SM4DecryptJNI(pic1, 0);
                                        pic1 = Base64.encodeToString(pic1Data, Base64.NO_WRAP);
                                        String pic2 = businessDataRequest.getPicture2();
                                        pic1 = pic1 + pic2;
                                        businessDataRequest.setPicture1(pic1);
                                    }
                                    travelIdentityBean.setPicture(businessDataRequest.getPicture1());

                                } else {
                                    // Only cid lengths 7 and 20 update reqId, by dropping that
                                    // many leading characters of the decrypted reqid; other
                                    // lengths keep the old reqId.
                                    if (AppState.cid.length() == 7) {
                                        AppState.reqId = businessData.substring(7);
                                    } else if (AppState.cid.length() == 20) {
                                        AppState.reqId = businessData.substring(20);
                                    }
                                    onHttpTravelListener.onReadTravelSuccess(null);
                                    return;
                                }
                                if (AppState.cid.length() == 7) {
                                    AppState.reqId = businessData.substring(7);
                                } else if (AppState.cid.length() == 20) {
                                    AppState.reqId = businessData.substring(20);
                                }
                                onHttpTravelListener.onReadTravelSuccess(travelIdentityBean);
                            } catch (Exception ex) {
                                onHttpTravelListener.onTravelFailed("-93001");
                            }

                        } else {
                            onHttpTravelListener.onTravelFailed(businessDataRequest.getResult_detail());
                        }
                    }

                    @Override
                    public void onFailure(String response) {
                        onHttpTravelListener.onTravelFailed(response);
                    }
                });

            } else {
                // Reached when the upload key is empty or does not start with "000000".
                onHttpTravelListener.onTravelFailed("-93001");
            }
        } else {
            onHttpTravelListener.onTravelFailed(firstRequest.getResult_detail());
        }
    }

    public final boolean checkParams(String idnum, String birthday, String validate) {
        // Blank input after trimming fails with -13008 before any format check; a null argument is
        // not handled here and throws.
        if (TextUtils.isEmpty(idnum.trim()) || TextUtils.isEmpty(birthday.trim()) || TextUtils.isEmpty(validate.trim())) {
            onFailed(-13008);
            return false;
        }
        // Both dates must be exactly 6 characters and valid by InputValidator, and the id at most
        // 20 characters and valid, else -13009. For example "900101" passes the length test,
        // "19900101" does not.
        if (birthday.length() != 6 || validate.length() != 6
                || idnum.length() > 20 || !InputValidator.isValidDate(birthday)
                || !InputValidator.isValidDate(validate) || !
                InputValidator.isValidIdNum(idnum)) {
            onFailed(-13009);
            return false;
        }
        return true;
    }

    /**
     * Opens DG15, then asks the chip to sign the challenge through doAA with the given key and
     * empty algorithm strings, and returns the raw response bytes. A card error is logged and
     * gives null; any other exception is logged and rethrown unchecked through SneakyThrows. The
     * DG15 stream is closed in every case.
     */
    @SneakyThrows
    public byte[] doActiveAuth(PassportService ps, byte[] challenge, PublicKey pubKey) {
        InputStream is = null;
        try {
            is = ps.getInputStream(PassportService.EF_DG15);
            byte[] image = ps.doAA(pubKey, "", "", challenge).getResponse();
            return image;
        } catch (CardServiceException cse) {
            LogUtil.logError(cse);
            return null;
        } catch (Exception fnfe) {
            LogUtil.logError(fnfe);
            throw fnfe;
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    @SneakyThrows
    public final String readFile(PassportService ps, short fid) {
        try {
            InputStream is = ps.getInputStream(fid);
            String result_tmp = HexUtil.readHex(is);
            if (is != null) {
                is.close();
                return result_tmp;
            }
            // Reached only if the library returned a null stream.
            return "";

        } catch (CardServiceException cse) {
            LogUtil.logError(cse);
        }
        return "";
    }

    /**
     * Reads one data group into a static field and into the upload JSON as dgN_str, and records
     * "1" or "0" in dgFlagObj by whether the hex is non-empty. Only DG1 and DG2 treat an empty
     * result as a read failure and report it; keys outside 1–16 are ignored because there is no
     * default case.
     */
    @SneakyThrows
    public final void readDataGroup(int key, JSONObject dataJsonObject, JSONObject dgFlagObj) {
        switch (key) {
            case 1:
                // The assignment inside put both stores the hex in dg1Data and adds it to the
                // JSON, so readSod can test dg1Data right after this call.
                dataJsonObject.put("dg1_str", dg1Data = readFile(passportService, PassportService.EF_DG1));
                if (!TextUtils.isEmpty(dg1Data)) {
                    dgFlagObj.put("dg1_str", "1");
                } else {
                    dgFlagObj.put("dg1_str", "0");
                }
                // An empty DG1 is reported here, and readSod then stops before uploading.
                if (TextUtils.isEmpty(dg1Data)){
                    if (AppState.httpMode){
                        reportHttpError(-93001);
                    } else {
                        onFailed(-93001);
                    }
                }
                break;
            case 2:
                // Checked again here so the method stays correct even if a caller passes key 2
                // without a photo request.
                if (readPhoto) {
                    dataJsonObject.put("dg2_str", dg2Data = readFile(passportService, PassportService.EF_DG2));
                    if (!TextUtils.isEmpty(dg2Data)) {
                        dgFlagObj.put("dg2_str", "1");
                    } else {
                        dgFlagObj.put("dg2_str", "0");
                    }
                    // An empty DG2 is reported, but readSod does not stop, so the upload can still
                    // run after this failure report.
                    if (TextUtils.isEmpty(dg2Data)){
                        if (AppState.httpMode){
                            reportHttpError(-93001);
                        } else {
                            onFailed(-93001);
                        }
                    }
                }
                break;
            case 3:
                dataJsonObject.put("dg3_str", dg3Data = readFile(passportService, PassportService.EF_DG3));
                if (!TextUtils.isEmpty(dg3Data)) {
                    dgFlagObj.put("dg3_str", "1");
                } else {
                    dgFlagObj.put("dg3_str", "0");
                }
                break;
            case 4:
                dataJsonObject.put("dg4_str", dg4Data = readFile(passportService, PassportService.EF_DG4));
                if (!TextUtils.isEmpty(dg4Data)) {
                    dgFlagObj.put("dg4_str", "1");
                } else {
                    dgFlagObj.put("dg4_str", "0");
                }
                break;
            case 5:
                dataJsonObject.put("dg5_str", dg5Data = readFile(passportService, PassportService.EF_DG5));
                if (!TextUtils.isEmpty(dg5Data)) {
                    dgFlagObj.put("dg5_str", "1");
                } else {
                    dgFlagObj.put("dg5_str", "0");
                }
                break;
            case 6:
                dataJsonObject.put("dg6_str", dg6Data = readFile(passportService, PassportService.EF_DG6));
                if (!TextUtils.isEmpty(dg6Data)) {
                    dgFlagObj.put("dg6_str", "1");
                } else {
                    dgFlagObj.put("dg6_str", "0");
                }
                break;
            case 7:
                dataJsonObject.put("dg7_str", dg7Data = readFile(passportService, PassportService.EF_DG7));
                if (!TextUtils.isEmpty(dg7Data)) {
                    dgFlagObj.put("dg7_str", "1");
                } else {
                    dgFlagObj.put("dg7_str", "0");
                }
                break;
            case 8:
                dataJsonObject.put("dg8_str", dg8Data = readFile(passportService, PassportService.EF_DG8));
                if (!TextUtils.isEmpty(dg8Data)) {
                    dgFlagObj.put("dg8_str", "1");
                } else {
                    dgFlagObj.put("dg8_str", "0");
                }
                break;
            case 9:
                dataJsonObject.put("dg9_str", dg9Data = readFile(passportService, PassportService.EF_DG9));
                if (!TextUtils.isEmpty(dg9Data)) {
                    dgFlagObj.put("dg9_str", "1");
                } else {
                    dgFlagObj.put("dg9_str", "0");
                }
                break;
            case 10:
                dataJsonObject.put("dg10_str", dg10Data = readFile(passportService, PassportService.EF_DG10));
                if (!TextUtils.isEmpty(dg10Data)) {
                    dgFlagObj.put("dg10_str", "1");
                } else {
                    dgFlagObj.put("dg10_str", "0");
                }
                break;
            case 11:
                dataJsonObject.put("dg11_str", dg11Data = readFile(passportService, PassportService.EF_DG11));
                if (!TextUtils.isEmpty(dg11Data)) {
                    dgFlagObj.put("dg11_str", "1");
                } else {
                    dgFlagObj.put("dg11_str", "0");
                }
                break;
            case 12:
                dataJsonObject.put("dg12_str", dg12Data = readFile(passportService, PassportService.EF_DG12));
                if (!TextUtils.isEmpty(dg12Data)) {
                    dgFlagObj.put("dg12_str", "1");
                } else {
                    dgFlagObj.put("dg12_str", "0");
                }
                break;
            case 13:
                dataJsonObject.put("dg13_str", dg13Data = readFile(passportService, PassportService.EF_DG13));
                if (!TextUtils.isEmpty(dg13Data)) {
                    dgFlagObj.put("dg13_str", "1");
                } else {
                    dgFlagObj.put("dg13_str", "0");
                }
                break;
            case 14:
                dataJsonObject.put("dg14_str", dg14Data = readFile(passportService, PassportService.EF_DG14));
                if (!TextUtils.isEmpty(dg14Data)) {
                    dgFlagObj.put("dg14_str", "1");
                } else {
                    dgFlagObj.put("dg14_str", "0");
                }
                break;
            case 15:
                dataJsonObject.put("dg15_str", dg15Data = readFile(passportService, PassportService.EF_DG15));
                if (!TextUtils.isEmpty(dg15Data)) {
                    dgFlagObj.put("dg15_str", "1");
                } else {
                    dgFlagObj.put("dg15_str", "0");
                }
                break;
            case 16:
                dataJsonObject.put("dg16_str", dg16Data = readFile(passportService, PassportService.EF_DG16));
                if (!TextUtils.isEmpty(dg16Data)) {
                    dgFlagObj.put("dg16_str", "1");
                } else {
                    dgFlagObj.put("dg16_str", "0");
                }
                break;
        }
    }

    /**
     * Reports the failure to the caller first, then uploads the code to monitoring; any exception
     * is swallowed so error reporting never throws.
     */
    public final void reportHttpError(int errorCode) {
        try {
            LogUtil.log("ExceptionHTTP发送错误码", LogUtil.DEBUG);
            onFailed(errorCode);
            CacheClient.getInstance().uploadMonitor(errorCode, "1");
        } catch (Exception ex) {
        }
    }

    /**
     * Reports the failure to the caller, then opens a new socket and sends a header with chunk
     * count 0 so the error code can be recorded through sendSD. All failures on this path are
     * swallowed.
     */
    public final void reportTcpError(int ret){
        try {
            LogUtil.log("ExceptionTCP发送错误码", LogUtil.DEBUG);
            onFailed(ret);
            int recode = CacheClient.getInstance().initSocket();
            if (0 == recode) {
                String tempReqid = AppState.reqIdPrefix + HexUtil.randomHex(32 - AppState.reqIdPrefix.length());
                // Zero chunks: only the header and the result code are sent, with no data pieces.
                int tIndex = 0;
                try {
                    recode = AuthService.getInstance().sendRequestHead(AppState.cid, AppState.reqId, tempReqid,
                            System.currentTimeMillis(), tIndex, appKey);
                } catch (Exception ex) {
                }
                // The result code is sent only if the header was accepted; an exception from
                // sendRequestHead leaves recode at 0 from initSocket, so sendSD still runs.
                if (recode == 0) {
                    String bizResult = CacheClient.getInstance().sendSD(ret, "1");
                    LogUtil.log("result" + bizResult, LogUtil.DEBUG);
                }
            }
        } catch (Exception ex){}
    }

    /**
     * Converts a server error string to an int; null or non-numeric text, such as "F93005", gives
     * -93001.
     */
    private int parseErrorCode(String errorCode) {
        try {
            return Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            return -93001;
        }
    }

    /**
     * Runs a callback-mode read: the token fetch always comes first, whatever AppState.httpMode
     * says, and only its success starts validation and the chip read.
     */
    private class ReadCallbackTask extends Thread {
        private VelteFenReadCardCallBack mCallbackTransmit;
        private String idNum;
        private String birthday;
        private String expiryDate;
        private boolean isReadPhoto;

        public ReadCallbackTask(VelteFenReadCardCallBack callbackTransmit, String idNum, String birthday, String expiryDate, boolean isReadPhoto) {
            this.mCallbackTransmit = callbackTransmit;
            this.idNum = idNum;
            this.birthday = birthday;
            this.expiryDate = expiryDate;
            this.isReadPhoto = isReadPhoto;
        }

        @Override
        public void run() {
            // Set on the worker thread before readPassport runs, because readPassport picks the
            // CallbackCardService from these shared values.
            nfcMode = false;
            AppState.readCardCallBack = mCallbackTransmit;
            AppState.callbackMode = true;
            readPhoto = isReadPhoto;
            fetchFirstData(new OnTravelFirstListener() {
                @Override
                public void onReadTravelSuccess(TravelFirstRequest firstRequest) {
                    // Stores the token response in the singleton so the later upload in
                    // sendBusinessData can use it.
                    TravelCardReader.this.firstRequest = firstRequest;
                    if (checkParams(idNum, birthday, expiryDate)) {
                        readPassport(idNum, birthday, expiryDate);
                    }
                }

                @Override
                public void onTravelFailed(String errorCode) {
                    // The error string is parsed with a -93001 fallback before it is reported on
                    // the configured path.
                    if (AppState.httpMode){
                        reportHttpError(parseErrorCode(errorCode));
                    } else {
                        onFailed(parseErrorCode(errorCode));
                    }
                }
            });
        }
    }

    /**
     * Runs an NFC read: the tag is stored for readPassport, and a token fetch comes first only in
     * HTTP mode, since the TCP path does not use firstRequest.
     */
    private class ReadNfcTask extends Thread {
        private Tag nfcTag;
        private String idNum;
        private String birthday;
        private String expiryDate;

        public ReadNfcTask(Tag nfcTag, String idNum, String birthday, String expiryDate) {
            this.nfcTag = nfcTag;
            this.idNum = idNum;
            this.birthday = birthday;
            this.expiryDate = expiryDate;
        }

        @Override
        public void run() {
            // readPassport gets the tag from NfcState, not from this task, so it must be stored
            // before the read starts.
            NfcState.tag = nfcTag;
            if (AppState.httpMode) {
                fetchFirstData(new OnTravelFirstListener() {
                    @Override
                    public void onReadTravelSuccess(TravelFirstRequest firstRequest) {
                        // As in the callback task, the token must be stored before readPassport
                        // starts the upload chain.
                        TravelCardReader.this.firstRequest = firstRequest;
                        if (checkParams(idNum, birthday, expiryDate)) {
                            readPassport(idNum, birthday, expiryDate);
                        }
                    }

                    @Override
                    public void onTravelFailed(String errorCode) {
                        if (AppState.httpMode) {
                            reportHttpError(parseErrorCode(errorCode));
                        } else {
                            onFailed(parseErrorCode(errorCode));
                        }
                    }
                });

            } else {
                // In TCP mode validation and the chip read start at once on this thread, without a
                // token.
                if (checkParams(idNum, birthday, expiryDate)) {
                    readPassport(idNum, birthday, expiryDate);
                }
            }
        }
    }
}
