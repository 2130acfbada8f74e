/*
 * Reads an eID card over NFC and trades its data with a remote eID service, returning integer
 * codes where 999 means success and other values mean failure. readCard opens an ISO-DEP link and
 * starts EcCardDataReader. fetchAppeidCodeAsync, on a background thread, finds the device's eID
 * carrier, opens the TCP client and registers an app code. readElectronicCert authenticates, reads
 * an identifier and a card random, and sends them to the server. Its reply feeds runCommandPair,
 * then readCipherData and readDataBlocks, which read the card file and upload it in two halves.
 * Card commands go through EIDReadCardJNI.apduFun, and a response counts as good when byte 0x90
 * (-112 as a Java byte) sits second- or third-from-last.
 */
package com.veltefen.idocr.eidcard;

import android.nfc.Tag;
import android.text.TextUtils;
import android.util.Base64;

import cn.eid.mobile.opensdk.authapi.ReqParams;
import cn.eid.mobile.opensdk.authapi.StringResult;
import cn.eid.mobile.opensdk.authapi.TeIDAbilitiesTag;
import cn.eid.mobile.opensdk.authapi.TeIDAuthEngine;
import cn.eid.mobile.opensdk.authapi.TeIDInfo;
import cn.eid.mobile.opensdk.authapi.TeIDResultCode;
import cn.eid.mobile.opensdk.authapi.TeIDStatus;
import cn.eid.mobile.opensdk.authapi.TeIDStatusList;
import cn.eid.mobile.opensdk.authapi.TeIDType;

import com.veltefen.idocr.sdk.bean.VeltefenResult;
import com.veltefen.jni.EIDReadCardJNI;

import java.util.List;

/**
 * Outcomes of the asynchronous paths are reported through onSuccess and onFailed, so callers hear
 * of them by callback, not by return value.
 */
public class EidCardReader extends CardReaderBase {
    /**
     * Shared instance, null until getInstance first runs; it is public, so it can also be read or
     * replaced directly.
     */
    public static EidCardReader instance;

    /**
     * Set only by readDataBlocks in direct mode. Nothing here clears it, so it keeps the last
     * parsed card until the next direct-mode upload overwrites it.
     */
    public EcCardData cardInfo;

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each building one.
     */
    public static EidCardReader getInstance() {
        if (instance == null) {
            synchronized (EidCardReader.class) {
                if (instance == null) {
                    instance = new EidCardReader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns cardInfo as it stands, which is null when no direct-mode read has filled it.
     */
    public EcCardData getCardInfo() {
        if (cardInfo != null) {
            return cardInfo;
        } else {
            return null;
        }
    }

    /**
     * Returns the idcarrier of the first carrier whose request-code call succeeds and whose info
     * is present. It returns "" when the status list call fails, when the list is empty, or when
     * no carrier qualifies; fetchAppeidCodeAsync turns "" into -99012.
     */
    public final String queryIdCarrier() {
        TeIDAuthEngine teIDAuthEngine = TeIDAuthEngine.eID_GetInstance(AppState.sdkKey);
        ReqParams mReqParams = new ReqParams();
        final TeIDStatusList retStatusList = new TeIDStatusList();
        long availableRC = teIDAuthEngine.eID_GeteIDStatusList(mReqParams, retStatusList);
        // RC_00's index is the SDK's success code; any other value leaves no list to walk and
        // falls through to return "".
        if (TeIDResultCode.RC_00.getIndex() != availableRC) {
            LogUtil.log("eID状况列表为空：" + teIDAuthEngine.eID_GetLastError(), LogUtil.DETAIL);
        } else {
            LogUtil.log("eID状况列表如下：\n\n", LogUtil.DETAIL);
            int index = 1;
            // Carriers are tried in list order, and the first usable one ends the method.
            for (TeIDStatus teIDStatus : (List<TeIDStatus>) retStatusList.statusList) {
                LogUtil.log("eID载体 " + index + " ---->\n\n", LogUtil.DETAIL);
                LogUtil.log("eID载体设备/厂商标识：" + teIDStatus.getIssuer() + "\n\n", LogUtil.DETAIL);

                TeIDType teIDType = teIDStatus.geteIDType();
                if (teIDType != null) {
                    LogUtil.log("eID通信类型：" + teIDType.toString() + "\n\n", LogUtil.DETAIL);
                } else LogUtil.log("eID通信类型：无\n\n", LogUtil.DETAIL);

                TeIDAbilitiesTag teIDAbilitiesTag = teIDStatus.geteIDAbilitiesTag();
                if (teIDAbilitiesTag != null) {
                    LogUtil.log("eID能力标识：" + teIDAbilitiesTag.getMeaning() + "(" + teIDAbilitiesTag.toString() + " | 0x" +
                            Long.toHexString(teIDAbilitiesTag.getIndex()) + ")" + teIDType + "\n\n", LogUtil.DETAIL);
                } else LogUtil.log("eID能力标识：无\n\n", LogUtil.DETAIL);

                StringResult retCode = new StringResult();
                // Only when this call returns RC_00 is the carrier's info read; the code placed in
                // retCode is not used here.
                long nRC = teIDAuthEngine.eID_GeteIDAppReqCode(teIDStatus, retCode);
                if (TeIDResultCode.RC_00.getIndex() == nRC) {
                    TeIDInfo teIDInfo = teIDStatus.geteIDInfo();
                    if (teIDInfo != null) {
                        LogUtil.log("eID载体相关信息：" + teIDInfo.toJSONString() + "\n\n", LogUtil.DETAIL);
                        // Returning here means later carriers are neither logged nor tried.
                        return teIDInfo.getIdcarrier();
                    } else {
                        LogUtil.log("eID载体相关信息：无：\n\n", LogUtil.DETAIL);

                    }
                } else LogUtil.log("eID应用请求码获取失败：" + teIDAuthEngine.eID_GetLastError() + "\n\n", LogUtil.DETAIL);
                // index only numbers the log lines.
                index++;
            }
        }
        return "";
    }

    /**
     * Resets the shared AppState for a new read: no previous data, reading on, not finished,
     * retries at zero, step 2. A nonzero connect state goes to onFailed unchanged, and any
     * exception becomes -93003. Being synchronized keeps two tag events from interleaving this
     * reset and the connect.
     */
    @Override
    public synchronized void readCard(Tag tag) {
        LogUtil.log("读取ECCard", LogUtil.FLOW);
        AppState.lastData = null;
        AppState.isReading = true;
        AppState.finished = false;
        AppState.retryCount = 0;
        AppState.step = 2;
        try {
            // When a reader already exists, nothing is connected or started, though the AppState
            // reset above has still happened.
            if (NfcTagManager.reader == null) {
                int state = NfcTagManager.getInstance().connect(NfcProtocol.NFC_ISO_DEP, tag);
                if (state == 0) {
                    // startTime is stamped only after a successful connect.
                    AppState.startTime = System.currentTimeMillis();
                    LogUtil.log("NfcReadECCard--mlen:" + AppState.dataLength + "   mip " + AppState.serverIp, LogUtil.DETAIL);
                    EcCardDataReader.getInstance().start();
                } else onFailed(state);
            }
        } catch (Exception e) {
            onFailed(-93003);
            LogUtil.logError(e);
        }
    }

    /**
     * Expects the server reply as "in;out", each part Base64 of ASCII hex for one APDU. The out
     * command runs first, and its failure returns -33001. The in command's response loses its
     * status trailer, and the remaining bytes, Base64-encoded, go to readCipherData, whose code
     * becomes this method's result. A reply without ";" throws at split[1], before the try.
     */
    public final int runCommandPair(String response) {
        String incmd, outcmd;
        // Example: "QUJD;REVG" gives incmd "QUJD" and outcmd "REVG"; any segment after a second
        // ";" is ignored.
        String[] split = response.split(";");
        incmd = split[0];
        outcmd = split[1];
        LogUtil.log(" incmd " + incmd, LogUtil.DETAIL);
        LogUtil.log("outcmd  " + outcmd, LogUtil.DETAIL);

        // The decoded bytes are hex text, not the command itself; they become a String and
        // hexToBytes turns that into the real APDU.
        byte[] out = Base64.decode(outcmd, Base64.NO_WRAP);
        LogUtil.log("out cmd    = " + HexUtil.bytesToHex(out), LogUtil.DETAIL);

        byte[] out_;
        try {
            String s = new String(out, "UTF-8");
            LogUtil.log("out cam hex : " + s, LogUtil.DETAIL);
            out_ = EIDReadCardJNI.getInstance().apduFun(HexUtil.hexToBytes(s), true);
            LogUtil.log("out cmd  " + HexUtil.bytesToHex(out_), LogUtil.DETAIL);
            // This fails only when neither position holds 0x90, so both "...9000" and "...900000"
            // trailers pass.
            if (out_[out_.length - 2] != -112 && out_[out_.length - 3] != -112) {
                //out命令失败
                return -33001;
            } else {
                //获取incmd对应的进行读取输出输出数据
                byte[] in = Base64.decode(incmd, Base64.NO_WRAP);
                LogUtil.log("in cmd    = " + HexUtil.bytesToHex(in), LogUtil.DETAIL);
                String s1 = new String(in, "UTF-8");
                LogUtil.log("change Hex : " + s, LogUtil.DETAIL);

                byte[] in_ = EIDReadCardJNI.getInstance().apduFun(HexUtil.hexToBytes(s1), true);
                LogUtil.log("in cmd  response   " + HexUtil.bytesToHex(in_), LogUtil.DETAIL);

                String data_ = HexUtil.bytesToHex(in_);
                String data;
                // Longer trailers are tried first so that "9000698500" is not stripped to a
                // leftover "698500" by the shorter patterns. Example: "AABB900000" gives "AABB".
                if (data_.contains("9000698500")) {
                    data = data_.replace("9000698500", "");
                } else if (data_.contains("900000")) {
                    data = data_.replace("900000", "");
                } else if (data_.contains("9000")) {
                    data = data_.replace("9000", "");
                } else {
                    // An in response with no 9000 anywhere maps to -13012, the card-error code the
                    // read methods share.
                    return -13012;
                }
                //上送
                return readCipherData(Base64.encodeToString(HexUtil.hexToBytes(data), Base64.NO_WRAP));
            }
        } catch (Throwable throwable) {
            // rethrow lets checked exceptions such as UnsupportedEncodingException escape without
            // a throws clause or wrapping. It never returns, and the throw keyword exists only to
            // satisfy the compiler.
            throw rethrow(throwable);
        }
    }

    /*
     * 读取电子证照
     *
     * */
    public int readElectronicCert(String appid, String certCode, String pinCode, long time) {
        // A nonzero result from AuthService.authCard is returned as is. Otherwise the steps run in
        // this order: select the certificate application, select a file, read 8 bytes from it as
        // idcc (Base64), and fetch a 16-byte card random (hex). The text "idcc;random" is then
        // sent through CacheClient.sendEidRequest. Any failed card step, or any exception, yields
        // -13012.
        byte[] certApdu, idccApdu, readRandomApdu, out;
        try {
            LogUtil.log(" ------------------------  电子 证照 start ------------------------- ", LogUtil.FLOW);
            int flag0 = AuthService.getInstance().authCard(appid, certCode, pinCode, time);
            if (flag0 == 0) {
                //选择电子证照
                certApdu = new byte[]{(byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00, (byte) 0x08, (byte) 0xA0, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x03, (byte) 0x45, (byte) 0x49, (byte) 0x44,};

                idccApdu = new byte[]{(byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0x40, (byte) 0x00,};
                // The first 8 bytes of this command's response are taken as idcc below.
                byte[] select = new byte[]{(byte) 0x00, (byte) 0xB0, (byte) 0x00, (byte) 0x08, (byte) 0x08};
                //随机数
                readRandomApdu = new byte[]{(byte) 0x00, (byte) 0x84, (byte) 0x00, (byte) 0x00, (byte) 0x10};

                out = EIDReadCardJNI.getInstance().apduFun(certApdu, true);

                // Only this first response is also required to be longer than 4 bytes; the later
                // checks index the response without such a guard.
                if ((out.length > 4) && (out[out.length - 2] == -112 || out[out.length - 3] == -112)) {
                    LogUtil.log("   apdu   return       " + HexUtil.bytesToHex(out) + "  out.length " + out.length + " out.length-1=" + out[out.length - 2] + " out.length=" + out[out.length - 2] + " out.length-3=" + out[out.length - 3], LogUtil.DETAIL);

                    byte[] out2 = EIDReadCardJNI.getInstance().apduFun(idccApdu, true);
                    LogUtil.log("      apdu1   return      " + HexUtil.bytesToHex(out2), LogUtil.DETAIL);
                    if ((out2[out2.length - 2] == -112 || out2[out2.length - 3] == -112)) {
                        byte[] out1 = EIDReadCardJNI.getInstance().apduFun(select, true);
                        LogUtil.log("      apdu2   return      " + HexUtil.bytesToHex(out1), LogUtil.DETAIL);
                        if (out1[out1.length - 2] == -112 || out1[out1.length - 3] == -112) {
                            // Copies the leading 8 bytes; the status trailer comes after them and
                            // is left out.
                            byte[] b=new byte[8];
                            System.arraycopy(out1, 0, b, 0, b.length);
                            String idcc = Base64.encodeToString(b, Base64.NO_WRAP);
                            //读取idcc
                            LogUtil.log("    idcc    " + idcc, LogUtil.DETAIL);

                            byte[] out3 = EIDReadCardJNI.getInstance().apduFun(readRandomApdu, true);
                            LogUtil.log("      apdu3   return      " + HexUtil.bytesToHex(out3), LogUtil.DETAIL);
                            if (out3[out3.length - 2] == -112 || out3[out3.length - 3] == -112) {
                                byte[] b1=new byte[16];
                                System.arraycopy(out3, 0, b1, 0, b1.length);
                                //获取随机数
                               String random = HexUtil.bytesToHex(b1);
                                LogUtil.log("    random    " + random, LogUtil.DETAIL);

                                //上送

                                String hex = HexUtil.stringToHex(idcc + ";" + random);
                                byte[] b2 = HexUtil.hexToBytes(hex);
                                //上送eid服务器获取的数据
                                String result = CacheClient.getInstance().sendEidRequest(b2);
                                LogUtil.log("   result        " + result, LogUtil.DETAIL);
                                String resultStr = HexUtil.hexToString(result);
                                LogUtil.log("   resultStr        " + resultStr, LogUtil.DETAIL);
                                // A reply longer than 10 characters is read as the command pair;
                                // anything shorter is read as an error code. TextUtils.isEmpty
                                // also covers null.
                                if (!TextUtils.isEmpty(resultStr) && resultStr.length() > 10) {
                                    //获取 两条指令对
                                    return runCommandPair(resultStr);
                                } else {
                                    LogUtil.log(" 错误码  resultStr  2 " + resultStr, LogUtil.DETAIL);
                                    // These two codes arrive unsigned and get a leading "-", so
                                    // "22003" becomes -22003. A null reply throws here and is
                                    // caught as -13012.
                                    if (resultStr.equals("22003") || resultStr.equals("20002")) {
                                        resultStr = "-" + resultStr;
                                    }

                                    LogUtil.log(" 错误码  resultStr  2 " + resultStr, LogUtil.DETAIL);
                                    // Each "F" becomes "-" before parsing, e.g. "F13012" gives
                                    // -13012. Non-numeric text throws NumberFormatException, which
                                    // the catch turns into -13012.
                                    return Integer.parseInt(resultStr.replaceAll("F", "-"));
                                }
                            } else {
                                LogUtil.log("readEC错误", LogUtil.DETAIL);
                                return -13012;
                            }
                        } else {
                            LogUtil.log("readEC错误1", LogUtil.DETAIL);
                            return -13012;
                        }
                    } else {
                        LogUtil.log("readEC错误2", LogUtil.DETAIL);
                        return -13012;
                    }

                } else {
                    LogUtil.log("readEC错误3", LogUtil.DETAIL);
                    return -13012;//01 选择证照错误。
                }
            }else {
                LogUtil.log("readEC错误4:" + flag0, LogUtil.DETAIL);
                return flag0;
            }
        } catch (Exception e1) {
            LogUtil.logError(e1);
            return -13012;
        }
    }

    /**
     * Returns at once while a new thread does the work. An empty carrier id fails with -99012, a
     * nonzero socket status is passed on unchanged, and an empty device id fails with -13002. On
     * success the callback receives a VeltefenResult built from the device id.
     */
    public void fetchAppeidCodeAsync() {
        LogUtil.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~获取appeidcode~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ip:" + AppState.serverIp, LogUtil.FLOW);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 查询idCarrier信息
                String appeid = queryIdCarrier();
                LogUtil.log("appeid" + appeid, LogUtil.DETAIL);
                //如果appeid为空
                if (TextUtils.isEmpty(appeid)) {
                    onFailed(-99012);
                    return;
                } else {
                    // 初始化tcp连接
                    int connectStatus = CacheClient.getInstance().initSocket();
                    if (connectStatus != 0) {
                        onFailed(connectStatus);
                    } else {
                        LogUtil.log("tcp连接状态:" + connectStatus, LogUtil.FLOW);

                        long tsh = System.currentTimeMillis();
                        AppState.deviceId = DeviceIdProvider.getDeviceId();
                        if (!TextUtils.isEmpty(AppState.deviceId)) {
                            VeltefenResult result = new VeltefenResult(AppState.deviceId);
                            // Pads appId with random characters to 32 in total; a 12-character
                            // appId gets 20 random ones.
                            String random = HexUtil.randomString(32 - AppState.appId.length());
                            String appeIdRandNum = AppState.appId + random;
                            int flag = getAppeidCode(AppState.appCode, appeid, AppState.deviceId, appeIdRandNum, tsh);
                            LogUtil.log("  while 2 flag  " + flag, LogUtil.DETAIL);
                            // getAppeidCode signals success with 999, and any positive result is
                            // treated as success here.
                            if (flag > 0) {
                                LogUtil.log("getAppeidCode success" + flag, LogUtil.FLOW);
                                onSuccess(result);
                            } else {
                                LogUtil.log("getAppeidCode failed" + flag, LogUtil.FLOW);
                                onFailed(flag);
                            }
                        } else {
                            onFailed(-13002);
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Android获取appeidcode
     */
    public int getAppeidCode(String appCode, String appeid, String deviceId, String appIdCodeRandNum, long tsh) {
        // A nonzero result from authAppeidCode is returned unchanged. Otherwise the carrier id, as
        // hex, is encrypted with AppState.secretKey and sent through eidSendOUT. The reply is
        // decrypted, turned into text and compared with a fixed success string. An empty reply, or
        // any exception, gives -99012.
        try {
            LogUtil.log(" ------------------------  获取appeidcode start ------------------------- ", LogUtil.FLOW);

            int flag0 = AuthService.getInstance().authAppeidCode(appCode, deviceId, appIdCodeRandNum, tsh);
            if (flag0 == 0) {
                String encrypted = EIDReadCardJNI.getInstance().encryptJNI(HexUtil.stringToHex(appeid), 1, AppState.secretKey);

                String result = EIDReadCardJNI.getInstance().eidSendOUT(HexUtil.hexToBytes(encrypted));
                if (TextUtils.isEmpty(result)) {
                    return -99012;
                } else if (result.equals("3230303032")) {
                    return -20002;
                } else if (result.equals("3232303033")) {
                    return -22003;
                } else {
                    byte[] decrypt = EIDReadCardJNI.getInstance().SM4DecryptJNI(result, 0);
                    // The decrypted bytes go back through hex into text before being compared.
                    String s = HexUtil.bytesToHex(decrypt);
                    String datas1 = HexUtil.hexToString(s);
                    LogUtil.log("  resultStr   " + datas1, LogUtil.FLOW);
                    // The fixed text is the success marker; 999 means success here just as in
                    // readDataBlocks.
                    if (!TextUtils.isEmpty(datas1) && datas1.equals("ffffff000c8600900021fefe")) {
                        return 999;//成功
                    } else {
                        if (datas1.equals("22003") || datas1.equals("20002")) {
                            datas1 = "-" + datas1;
                        }
                        LogUtil.log(" 错误码  resultStr  datas2 " + datas1, LogUtil.FLOW);
                        if (!TextUtils.isEmpty(datas1)) {
                            // Same "F"-to-"-" rule as in readElectronicCert. Non-numeric text
                            // throws and is caught as -99012.
                            return Integer.parseInt(datas1.replaceAll("F", "-"));
                        } else {
                            LogUtil.log("getAppeidCode:返回为空" + datas1, LogUtil.FLOW);
                            return -99012;
                        }
                    }
                }
            } else {
                return flag0;
            }
        } catch (Exception e1) {
            LogUtil.logError(e1);
            return -99012;
        }
    }

    /**
     * Selects a file, reads its first 2 bytes as the data length, and passes that length and cmd
     * to readDataBlocks. cmd is the Base64 in-command data from runCommandPair, carried along for
     * upload. A failed status, or any exception, gives -13012, including exceptions thrown inside
     * readDataBlocks.
     */
    public final int readCipherData(String cmd) {
        byte[] out, out2;
        try {
            byte[] select = new byte[]{(byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0x40, (byte) 0x01};
            out = EIDReadCardJNI.getInstance().apduFun(select, true);
            LogUtil.log("CipherData返回   " + HexUtil.bytesToHex(out), LogUtil.DETAIL);
            if (out[out.length - 2] == -112 || out[out.length - 3] == -112) {
                byte[] idccApdu = new byte[]{(byte) 0x00, (byte) 0xB0, (byte) 0x00, (byte) 0x00, (byte) 0x02,};
                out2 = EIDReadCardJNI.getInstance().apduFun(idccApdu, true);
                LogUtil.log("CipherData数据返回   " + HexUtil.bytesToHex(out2), LogUtil.DETAIL);
                if (out2[out2.length - 2] == -112 || out2[out2.length - 3] == -112) {
                    byte[] datalengtb = new byte[2];
                    System.arraycopy(out2, 0, datalengtb, 0, datalengtb.length);
                    // The two bytes read as unsigned big-endian: {0x01,0x2C} becomes "012C", which
                    // is 300.
                    int datalenth = Integer.parseInt(HexUtil.bytesToHex(datalengtb), 16);
                    LogUtil.log("  输出 去90  datalenth= " + datalenth, LogUtil.DETAIL);
                    return readDataBlocks(datalenth, cmd);
                } else {
                    return -13012;
                }
            } else {
                return -13012;
            }
        } catch (Exception e1) {
            LogUtil.logError(e1);
            return -13012;
        }
    }

    /**
     * The file data starts at offset 2, after the length prefix. It is read in 128-byte (0x80)
     * chunks at offsets 2+128*i, each copied into idccData at offset-2 with its status trailer
     * dropped. The result "s;Base64(data)" is split in half and uploaded in two stages. Since from
     * never changes, dataLen of 2 or less skips the loop entirely.
     */
    public final int readDataBlocks(int dataLen, String s) {

        String arrStr, apdu, arrStr2;
        byte[] out1;
        int from = 2, l = 128, k;
        byte[] idccData = new byte[dataLen];
        int num = dataLen / l;
        for (int i = 0; i < num + 1 && from < dataLen; i++) {
            Integer first = from + (l * i);
            Integer lastByteNums = dataLen - first;
            // Example with dataLen 300: chunks at offsets 2 and 130 take the 128-byte branch
            // ("00B0000280", "00B0008280"). Offset 258 leaves 42 bytes, so 44 are requested
            // ("00B001022c"). That is because reading from offset 2 ends at dataLen+1, and copying
            // at 256 fills exactly to index 299.
            if (lastByteNums < 128) {
                lastByteNums += 2;
                LogUtil.log("last  " + lastByteNums, LogUtil.DETAIL);

                String sss = Integer.toHexString(first);
                String length = Integer.toHexString(lastByteNums);
                LogUtil.log("sss  " + sss, LogUtil.DETAIL);

                if (length.length() == 1) {
                    apdu = "00B00" + sss + "0" + Integer.toHexString(lastByteNums);
                } else {
                    apdu = "00B00" + sss + Integer.toHexString(lastByteNums);
                }
                LogUtil.log("apdu    " + apdu, LogUtil.DETAIL);

                out1 = EIDReadCardJNI.getInstance().apduFun(HexUtil.hexToBytes(apdu), true);

                LogUtil.log("getData数据返回   " + HexUtil.bytesToHex(out1), LogUtil.DETAIL);
                String s1 = HexUtil.bytesToHex(out1);
                if (s1.contains("900000")) {
                    //去尾：90
                    k = out1.length - 3;
                    // A "900000" trailer drops 3 bytes and "9000" drops 2; the data starts at the
                    // response's first byte.
                    System.arraycopy(out1, 0, idccData, first - 2, k);//首2，尾
                } else if (s1.contains("9000")) {
                    //去尾
                    k = out1.length - 2;
                    System.arraycopy(out1, 0, idccData, first - 2, k);//首2，尾
                } else {
                    return -13012;
                }
            } else {
                ///获取一次128个字节
                String inCmd = Integer.toHexString(first);
                // Left-pads the hex offset so that offset and length follow "00B0" as four and two
                // hex digits, e.g. 130 gives "0082".
                if (inCmd.length() == 1) {
                    apdu = "00B0000" + inCmd + "80";
                } else if (inCmd.length() == 3) {
                    apdu = "00B00" + inCmd + "80";
                } else {
                    apdu = "00B000" + inCmd + "80";
                }
                LogUtil.log("apdu    " + apdu, LogUtil.DETAIL);
                out1 = EIDReadCardJNI.getInstance().apduFun(HexUtil.hexToBytes(apdu), true);
                LogUtil.log("apdu  " + apdu + "getData数据返回   " + HexUtil.bytesToHex(out1), LogUtil.DETAIL);

                String s1 = HexUtil.bytesToHex(out1);
                if (s1.contains("900000")) {
                    //去尾：90
                    k = out1.length - 3;
                    System.arraycopy(out1, 0, idccData, first - 2, k);//首2，尾
                } else if (s1.contains("9000")) {
                    //去尾
                    k = out1.length - 2;
                    System.arraycopy(out1, 0, idccData, first - 2, k);//首2，尾
                } else {
                    return -13012;
                }
            }

            LogUtil.log("num " + (i + 1) + "  data " + HexUtil.bytesToHex(idccData), LogUtil.DETAIL);
        }

        //上送
        arrStr = s + ";" + Base64.encodeToString(idccData, Base64.NO_WRAP);
        LogUtil.log("     getData   s " + arrStr, LogUtil.DETAIL);

        // Example: a 10-character arrStr "abcdefghij" gives arrStr2 "abcde", sent first, and keeps
        // "fghij" for the second stage.
        arrStr2 = arrStr.substring(0, arrStr.length() / 2);
        arrStr = arrStr.substring(arrStr.length() / 2);
        LogUtil.log("     arrStr    " + arrStr2, LogUtil.DETAIL);
        LogUtil.log("     arrStr2    " + arrStr, LogUtil.DETAIL);

        String eidSendResult = EIDReadCardJNI.getInstance().eidSendOUT(HexUtil.hexToBytes(HexUtil.stringToHex(arrStr2)));
        String resultStrData = HexUtil.hexToString(eidSendResult);
        LogUtil.log("  resultStrData   " + resultStrData, LogUtil.DETAIL);

        // A first-stage reply beginning "000000" counts as acceptance; anything else is parsed as
        // an error code.
        if (!TextUtils.isEmpty(resultStrData) && resultStrData.startsWith("000000")) {
            if (AppState.directMode) {
                // Direct mode parses the second half locally instead of making a second server
                // round trip, and overwrites cardInfo.
                cardInfo = CacheClient.getInstance().parseCardData(HexUtil.hexToBytes(HexUtil.stringToHex(arrStr)));
                LogUtil.log(" eidSendOUT  st data  " + cardInfo.toString(), LogUtil.DETAIL);
                return 999;
            } else {
                String retu1 = CacheClient.getInstance().sendEidRequest(HexUtil.hexToBytes(HexUtil.stringToHex(arrStr)));
                LogUtil.log("     getData   retu1 " + retu1, LogUtil.DETAIL);

                LogUtil.log(" ------------------------  电子 证照 end ------------------------- ", LogUtil.FLOW);
                String resultStr1 = HexUtil.hexToString(retu1);
                LogUtil.log("  resultStr1==   " + resultStr1, LogUtil.DETAIL);
                // The same fixed success text as in getAppeidCode.
                if (!TextUtils.isEmpty(resultStr1) && resultStr1.equals("ffffff000c8600900021fefe")) {
                    return 999;
                } else {
                    if (resultStr1.equals("22003") || resultStr1.equals("20002")) {
                    }
                    LogUtil.log(" 错误码  resultStr  datas2 " + resultStr1, LogUtil.FLOW);
                    // This method has no catch, so a NumberFormatException from non-numeric text
                    // reaches readCipherData and becomes -13012.
                    return Integer.parseInt(resultStr1.replaceAll("F", "-"));
                }
            }

        } else {
            // A null resultStrData throws here, and readCipherData maps that to -13012.
            if (resultStrData.equals("22003") || resultStrData.equals("20002")) {
                    resultStrData = "-" + resultStrData;
            }
            LogUtil.log(" 错误码  resultStr  datas1 " + resultStrData, LogUtil.DETAIL);
            return Integer.parseInt(resultStrData.replaceAll("F", "-"));
        }
    }

    // 不经声明抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged whatever its
        // type. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
