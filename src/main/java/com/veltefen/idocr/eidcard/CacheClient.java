/*
 * Holds one shared TCP connection to the server named in AppState and exchanges raw byte packets
 * over it. initSocket opens the socket and caches its streams. The send methods then each write
 * through writePacket and block on a read with a 5-second timeout. Failures come back as negative
 * codes (-20001 for connect problems, -22003 for other I/O), or as the hex encoding of those
 * digits, instead of exceptions. tcpSend feeds each reply to updateTagAddress, and the stored tag
 * is spliced into a 40-character request id by sendSD and uploadMonitor. uploadMonitor reports
 * through BusinessUploader instead of the socket.
 */
package com.veltefen.idocr.eidcard;

import android.text.TextUtils;

import com.veltefen.idocr.sdk.bean.BusinessDataBean;
import com.veltefen.jni.EIDReadCardJNI;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

public class CacheClient {
    /**
     * Streams and socket stay null until initSocket succeeds; each successful call replaces them,
     * and closeSocket closes but does not clear them.
     */
    public  OutputStream outputStream = null;
    public  InputStream inputStream = null;
    public  Socket socket;

    public static  CacheClient instance;

    /**
     * Lazily creates the single instance; the second null check inside the class lock stops two
     * racing first callers from each creating one.
     */
    public static CacheClient getInstance() {
        if(instance==null){
            synchronized (CacheClient.class){
                if(instance==null){
                    instance=new CacheClient();
                }
            }
        }
        return instance;
    }

    /**
     * Each resource is closed in its own try so that a failure closing one still lets the others
     * close.
     */
    public void closeSocket() {
        LogUtil.log("closeTcpsocket",LogUtil.INFO);
        try {
            if(inputStream!=null)
                inputStream.close();
        } catch (IOException e) {
            LogUtil.log("closeTcpsocket:"+e.getMessage(),LogUtil.DEBUG);
        }
        try {
            if(outputStream!=null)
                outputStream.close();
        } catch (IOException e) {
            LogUtil.log("closeTcpsocket:"+e.getMessage(),LogUtil.DEBUG);
        }
        try {
            if(socket!=null)
                socket.close();
        } catch (IOException e) {
            LogUtil.log("closeTcpsocket:"+e.getMessage(),LogUtil.DEBUG);
        }
    }

    /**
     * Returns 0 on success, -20001 for a refused connection or unknown host, and -22003 for any
     * other socket error or exception; the connect attempt waits at most 3000 ms.
     */
    public int initSocket(){

        try {
            LogUtil.log("TcpManager tcpInit  serverIP "+ AppState.serverIp+"    serverPort  "+AppState.serverPort,LogUtil.INFO);
            socket = new Socket();

            socket.connect(new InetSocketAddress(AppState.serverIp, AppState.serverPort),3000);
            if(!socket.isConnected()){
                LogUtil.log("TcpManager  tcpInit timoconnect ",LogUtil.INFO);
                socket.connect(new InetSocketAddress(AppState.serverIp, AppState.serverPort),2000);
            }

            // Later reads wait at most 5000 ms, and a timeout surfaces in the send methods as an
            // IOException; disabling Nagle sends small packets at once.
            socket.setSoTimeout(5000);
            socket.setTcpNoDelay(true);

            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();

        } catch (ConnectException e) {
            LogUtil.log("TcpManager  tcp init ConnectException： "+e.toString(),LogUtil.DEBUG);
            return -20001;
        } catch (UnknownHostException e) {
            LogUtil.log("TcpManager  tcp init UnknownHostException： "+e.toString(),LogUtil.DEBUG);
            return -20001;
        } catch (SocketException e) {
            LogUtil.log("TcpManager  tcp init SocketException： "+e.toString(),LogUtil.DEBUG);
            return -22003;
        } catch (Exception e) {
            LogUtil.log("TcpManager  tcp init Exception： "+e.toString(), LogUtil.DEBUG);
            return -22003;
        }
        return 0;
    }

    /**
     * Writes the request and does one read of up to 1423 bytes. A non-empty reply is hex-encoded
     * and passed through AuthService.handleResponse. An empty reply gives "-1", ConnectException
     * gives "-20001" and other IOExceptions give "-22003". Any other exception leaves the initial
     * "-1". Every reply is also offered to updateTagAddress.
     */
    public String tcpSend( byte[] in) {
        String st ="-1";
        byte[] recv_buf = new byte[1423];

        // If hex-encoding the input for the log throws, nothing is sent and "" is returned.
        try {
            LogUtil.log("    tcpSend   in    "+ HexUtil.encode(in),LogUtil.DEBUG);
        } catch (Exception e) {
            st = "";
            updateTagAddress(st);
            return st;
        }
        try {
            Arrays.fill(recv_buf, (byte) 0);
            writePacket(outputStream,in);
            int relen = 0;
            socket.setSoTimeout(5000);
            relen = inputStream.read(recv_buf);
            // read returns -1 at end of stream; clamping to 0 yields an empty array, so the result
            // becomes "-1".
            if (relen < 0) {
                relen = 0;
            }
            byte[] responseData = new byte[relen];
            System.arraycopy(recv_buf, 0, responseData, 0, relen);
            String fullData = HexUtil.encode(responseData);
            if(relen ==0){
                fullData ="-1";
            }else {
                fullData = AuthService.getInstance().handleResponse(fullData);
            }
            LogUtil.log(" eidSendOUT  st 2  " + fullData, LogUtil.DEBUG);
            st = fullData;
            LogUtil.log("  tcpSend  st out  " + fullData + "   relen   " + relen, LogUtil.DEBUG);
        }  catch (ConnectException e) {
            st="-20001";
        }
        catch (IOException e) {
            st="-22003";
        }
        catch(Exception e){
            try {
                LogUtil.log(" tcpSend Send OUT Exception:  " + e.toString(),LogUtil.DEBUG);
            }catch (Exception ex){

            }

        }
        updateTagAddress(st);
        return st;


    }

    /**
     * Sends an encrypted monitoring report over the socket and always returns "". The call is a
     * no-op when cryptoMode equals skipReportMode. For card types "0" and "1" the DBDBDDBB marker
     * is added before encryption; for any other type it is prepended after encryption, so it stays
     * in clear.
     */
    public String sendSD(int result_code, final String str_card_type) {
        if(AppState.cryptoMode==AppState.skipReportMode)return "";
        try {
            // Elapsed time is taken before startTime is rewritten below, so it uses the original
            // start value.
            long time = System.currentTimeMillis() - AppState.startTime;
            LogUtil.log("  sendSD  mreqid = " + AppState.reqId, LogUtil.DEBUG);
            String tag_address = AppState.tagAddress;
            if (!TextUtils.isEmpty(AppState.reqId) && AppState.tagAddressEnabled) {
                if (!TextUtils.isEmpty(tag_address)) {
                    // Only a 40-character reqId is changed: characters 18 and 19 are replaced by
                    // the two-character tag, e.g. substring(0,18) + "1A" + substring(20), keeping
                    // the length at 40.
                    if (AppState.reqId.length() == 40) {
                        AppState.reqId = AppState.reqId.substring(0, 18) + tag_address + AppState.reqId.substring(20);

                    }
                }
            }
            LogUtil.log("  sendSD  mreqid = " + AppState.reqId, LogUtil.DEBUG);
            AppState.startTime = TimeUtil.parseTime(TimeUtil.toTimeString(AppState.startTime));
            // Result code 999 is reported as 0.
            if (result_code == 999) result_code = 0x00;
            String s11 = MonitorReport.build(AppState.appId,
                    AppState.clientId, AppState.reqId, AppState.startTime, result_code, time, str_card_type, AppState.deviceInfo);
            LogUtil.log("  sendSD  s11 = " + s11, LogUtil.DEBUG);
            String str =null;
            if("0".equals(str_card_type)){
                str= "DBDBDDBB" + HexUtil.stringToHex(s11);
                str = EIDReadCardJNI.getInstance().encryptJNI(str, 1,AppState.cryptoMode );
            }else if("1".equals(str_card_type)){
                str= "DBDBDDBB" + HexUtil.stringToHex(s11);
                str = EIDReadCardJNI.getInstance().encryptJNI(str, 1,AppState.cryptoMode );
            }else{
                str= HexUtil.stringToHex(s11);
                str =EIDReadCardJNI.getInstance().encryptJNI(str, 1,AppState.cryptoMode );
                str="DBDBDDBB"+str;
            }

            LogUtil.log("  sendSD  str = " + str, LogUtil.DEBUG);
            byte[] inInfo = HexUtil.decode(str);
            writePacket(outputStream,inInfo);
            byte[] recv_Info = new byte[10];
            // Waits for up to 10 bytes of acknowledgement, whose content is not used.
            inputStream.read(recv_Info);
        } catch (Exception e) {
            LogUtil.log("sendSD:"+e.getMessage(),LogUtil.DEBUG);
            return "";
        }
        return "";
    }

    /**
     * Sends the request and reads one chunk of up to 1423 bytes. The bytes are decrypted through
     * the JNI call with mode 0 on their hex form and parsed into EcCardData by CardDataParser. Any
     * exception gives null instead of data.
     */
    public EcCardData sendEidDecrypted(byte[] in) {
        int relen = 0;
        EcCardData resultCardData = null;
        byte[] recv_buf = new byte[1423];
        LogUtil.log("    eidSendOUT   in    "+ HexUtil.encode(in),LogUtil.DEBUG);
        try {
            Arrays.fill(recv_buf, (byte) 0);
            writePacket(outputStream,in);
            socket.setSoTimeout(5000);
            relen = inputStream.read(recv_buf);
            LogUtil.log(" eidSendOUT  relen   " + relen + "     recv_buf  " + HexUtil.encode(recv_buf), LogUtil.DEBUG);
            //解密
            byte cmd_data_byte[] = new byte[relen];
            System.arraycopy(recv_buf, 0, cmd_data_byte, 0, relen);
            cmd_data_byte= EIDReadCardJNI.getInstance().SM4DecryptJNI(HexUtil.encode(cmd_data_byte),0 );

            LogUtil.log(HexUtil.encode(cmd_data_byte),LogUtil.DEBUG);
            LogUtil.log(   "relen   relen    "+HexUtil.encode(cmd_data_byte), LogUtil.DEBUG);
            LogUtil.log(HexUtil.encode(cmd_data_byte),LogUtil.DEBUG);
            resultCardData = new CardDataParser().parse(cmd_data_byte);
            return resultCardData;
        } catch (SocketException e) {
            LogUtil.logError(e);
        }catch (Exception e) {
            LogUtil.log("eidSendOUT Exception:  " + e.getMessage(), LogUtil.DEBUG);
        }
        return null;
    }

    /**
     * How much of the reply is collected depends on the request length and AppState flags. With
     * returnInfo set, a 1104-byte request with readPhoto loops until the total leaves the range 16
     * to 1296. A 1104-byte request without readPhoto, or a 592-byte request, uses 272 as the upper
     * bound. Anything else takes one read. The collected hex goes through
     * AuthService.handleResponse. Errors come back as the hex encoding of "20001" or "22003", or
     * as "" for other exceptions.
     */
    public String sendEidRequest(byte[] in) {
        int relen = 0;
        byte[] recv_buf = new byte[1423];
        byte[] recvNew_buf = new byte[2000];
        LogUtil.log("    eidSendOUT   in    "+ HexUtil.encode(in),LogUtil.DEBUG);
        String st;
        int len = in.length;
        try {
            Arrays.fill(recv_buf, (byte) 0);
            Arrays.fill(recvNew_buf, (byte) 0);
            long start = System.currentTimeMillis();
            writePacket(outputStream,in);
            socket.setSoTimeout(5000);
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            int totleLen;
            if(len==1104&&AppState.readPhoto&&AppState.returnInfo) {
                LogUtil.log("TCP   命中 读照片/返信息",LogUtil.DEBUG);
                totleLen = 0;
                for (;;) {
                    // Each read is capped by the room left in the 2000-byte accumulation buffer,
                    // so the copy below cannot overflow it.
                    relen = inputStream.read(recv_buf, 0, Math.min(recv_buf.length, recvNew_buf.length - totleLen));
                    if (relen != -1) {
                        int start_len = totleLen;
                        totleLen += relen;
                        System.arraycopy(recv_buf, 0, recvNew_buf, start_len, relen);
                    } else {
                        break;
                    }
                    // Reading continues only while the total is strictly between 16 and 1296. For
                    // example, reads of 1000 and then 400 bytes stop at 1400. A first read of 16
                    // bytes or fewer stops at once, treating a short reply as complete.
                    if (!(1296 > totleLen && totleLen > 16)) {
                        break;
                    }

                }

            }else if((len==1104&&!AppState.readPhoto&&AppState.returnInfo)||(len==592&&AppState.returnInfo)){
                LogUtil.log("TCP   命中 不读照片/返信息",LogUtil.DEBUG);
                totleLen = 0;
                for (;;) {
                    relen = inputStream.read(recv_buf, 0, Math.min(recv_buf.length, recvNew_buf.length - totleLen));
                    if (relen != -1) {
                        int start_len = totleLen;
                        totleLen += relen;

                        System.arraycopy(recv_buf, 0, recvNew_buf, start_len, relen);

                    } else {

                        break;
                    }
                    // Same rule with 272 as the bound, e.g. reads of 200 and 100 bytes stop at
                    // 300.
                    if (!(272 > totleLen && totleLen > 16)) {
                        break;
                    }

                }
            }else {
                LogUtil.log("M   命中 其他",LogUtil.DEBUG);
                relen = inputStream.read(recv_buf);
                System.arraycopy(recv_buf, 0, recvNew_buf, 0, relen);
                totleLen = relen;
            }
            byte[] data1 = new byte[totleLen];
            System.arraycopy(recvNew_buf, 0, data1, 0, totleLen);
            String fullData = HexUtil.encode(data1);
            st = AuthService.getInstance().handleResponse(fullData);
            LogUtil.log("  eidSendOUT  st out  " + st + "   relen   " + relen + "   etime  " + (System.currentTimeMillis() - start), LogUtil.DEBUG);
        } catch(ConnectException e) {

            // Error codes are returned as the hex of the ASCII digits, not as "-20001";
            // sendBizData turns these back into negative numbers.
            st = HexUtil.encode("20001".getBytes());
        }
        catch(IOException e){
            st = HexUtil.encode("22003".getBytes());

        }  catch(Exception e){
            LogUtil.log("eidSendOUT Exception:  " + e.getMessage(),LogUtil.DEBUG);
            st ="";
        }
        LogUtil.log("   st value  " + st, LogUtil.DEBUG);
        return st;
    }

    /**
     * Builds the same monitoring report as sendSD, always prefixing the marker before encryption.
     * It wraps the result in a BusinessDataBean with flag "02", the current formatted time and a
     * token from TokenUtil, then uploads it asynchronously through BusinessUploader. Upload
     * failures are ignored, and exceptions while building are only logged.
     */
    public void uploadMonitor(int count, String type) {

        try {
            long endTime = System.currentTimeMillis();

            long time = endTime - AppState.startTime;

            String tag_address = AppState.tagAddress;
            if (!TextUtils.isEmpty(AppState.reqId) && AppState.tagAddressEnabled) {
                if (!TextUtils.isEmpty(tag_address)) {
                    if (AppState.reqId.length() == 40) {
                        AppState.reqId = AppState.reqId.substring(0, 18) + tag_address + AppState.reqId.substring(20);

                    }
                }
            }

            // Count 999 is reported as 0, as in sendSD.
            if (count == 999) count = 0x00;
            String s11 = MonitorReport.build(AppState.appId,
                    AppState.clientId, AppState.reqId, AppState.startTime, count, time, type, AppState.deviceInfo);
            LogUtil.log("  sendSD  s11 = " + s11, LogUtil.DEBUG);



                String str = "DBDBDDBB" + HexUtil.stringToHex(s11);
                String str_enc = EIDReadCardJNI.getInstance().encryptJNI(str, 1, AppState.cryptoMode);

            LogUtil.log("  sendSD  str = " + str_enc, LogUtil.DEBUG);
            BusinessDataBean businessDataBean = new BusinessDataBean();
            businessDataBean.setBusiness_data(str_enc);
            String time2 = TimeUtil.formatTime(System.currentTimeMillis());
            businessDataBean.setBiz_time(time2);
            businessDataBean.setFlag("02");
            String token = TokenUtil.createToken(AppState.appId, TokenUtil.tokenKey);
            businessDataBean.setToken(token);

            BusinessUploader.upload(businessDataBean, new SignCallback() {
                @Override
                public void onSuccess(String status, String s) {
                    LogUtil.log("上传读卡监控成功" + s,LogUtil.DEBUG);
                }

                @Override
                public void onFailure(String s) {

                }
            });
        }catch (Exception e) {
            LogUtil.log("sendSD:"+e.getMessage(),LogUtil.DEBUG);

        }

    }

    /**
     * 初始化标签地址---多张卡收单防重
     */

    public final void updateTagAddress(String readResult) {
        // Acts only when tag addresses are enabled and the reply has at least 8 characters
        // starting with "000000"; any other input leaves AppState.tagAddress unchanged.
        if(!AppState.tagAddressEnabled) return;
        String tag_num = readResult;

        if (TextUtils.isEmpty(tag_num)) {
            return;
        } else if (tag_num.length() < 8) {
            return;
        } else if (!tag_num.startsWith("000000")) {
            return;
        }

        // Keeps characters 6 and 7, e.g. "0000001A..." stores "1A".
        AppState.tagAddress=tag_num.substring(6, 8);
        LogUtil.log("tag_address"+ AppState.tagAddress,LogUtil.DEBUG);

    }

    /**
     * Writes the whole array and flushes. A null array or stream is skipped, and an IOException is
     * only logged, so callers go on to read and see the failure only as a read error or timeout.
     */
    public final void writePacket(OutputStream out, byte[] data) {


        if(data != null &&  out!= null){
            try {
                out.write(data, 0, data.length);
                out.flush();
            } catch (IOException e) {
                LogUtil.log("tcpSend sendcardtran:"+e.getMessage(),LogUtil.DEBUG);
            }
        }

    }

    /**
     * Assembles a hex request from these parts in order: "04", the JNI output for mode 2 on empty
     * input, a fixed filler, the hex of zm+cd+lc, the formatted time cs, "00", bizMode, cv,
     * "0000", didTime, deviceInfo, the serial field and the extra data. It sends this through
     * sendEidRequest and returns 0 when the reply starts with "000000"; other replies become
     * negative or parsed error codes.
     */
    public int sendBizData(String zm, String cd, String lc,long cs,String cv) {
        String resultStr ="";
        StringBuilder buff_BCDstr = new StringBuilder();
        buff_BCDstr.append("04");
        buff_BCDstr.append(EIDReadCardJNI.getInstance().encryptJNI("",2,AppState.cryptoMode));
        buff_BCDstr.append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
        buff_BCDstr.append(HexUtil.stringToHex(zm+cd+lc));
        buff_BCDstr.append(TimeUtil.formatTime(cs));
        buff_BCDstr.append("00");
        buff_BCDstr.append(AppState.bizMode);
        buff_BCDstr.append(cv);
        buff_BCDstr.append("0000");
        LogUtil.log("timo  didtime"+AppState.didTime,LogUtil.DEBUG);
        buff_BCDstr.append(AppState.didTime);
        buff_BCDstr.append(AppState.deviceInfo);
        // Without a serial number, a fixed placeholder takes the place of the serial plus its
        // trailing "0".
        if (TextUtils.isEmpty(AppState.serialNumber)) {
            buff_BCDstr.append("46464646464646464646464646464646464646460");
        } else {
            buff_BCDstr.append(AppState.serialNumber+ "0");
        }
        buff_BCDstr.append(AppState.getExtraData());

        LogUtil.log("  timo   sendBizData     sb    " + buff_BCDstr.toString(), LogUtil.DEBUG);
        resultStr = sendEidRequest(HexUtil.decode(buff_BCDstr.toString()));
        LogUtil.log("     sendBizData     sb retu   " + resultStr, LogUtil.DEBUG);

        // An empty reply is returned as -1, the same code tcpSend gives for an unexpected error.
        if (TextUtils.isEmpty(resultStr)||(!resultStr.startsWith("000000") )) {
            if (TextUtils.isEmpty(resultStr)) {
                return -1;
            }
            // The hex error forms from sendEidRequest become "-22003" or "-20001" before parsing.
            if (resultStr.equals(HexUtil.encode("22003".getBytes()))||resultStr.equals(HexUtil.encode("20001".getBytes()))) {
                resultStr = "-" + new String(HexUtil.decode(resultStr));
            }
            LogUtil.log(" 错误码  resultStr  2 " + resultStr, LogUtil.DEBUG);

            // Each 'F' becomes '-', so "F0001" parses to -1. Text that is still not an integer
            // after this makes Integer.parseInt throw NumberFormatException to the caller.
            return Integer.parseInt(resultStr.replaceAll("F", "-"));
        }
        return 0;
    }
}
