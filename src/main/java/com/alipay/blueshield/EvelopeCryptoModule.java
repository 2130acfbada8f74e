/*
 * Provides envelope encryption and decryption by passing algorithm ids, keys and data to the
 * native bridge and decoding its JSON reply. initialize stores the native init status, which later
 * encrypt and decrypt reports carry as their status, and creates a CryptoEngine through
 * CryptoFactory. A non-zero error code from initialize, or from an encrypt or decrypt that
 * completes, is logged as a TrustedException. When TrustedTerminalUtils.shouldSample allows, cost
 * and error are reported through MdapReporter.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.encode.Base64Encode;
import com.alipay.alipaysecuritysdk.modules.edgescp.CryptoEngine;
import com.alipay.alipaysecuritysdk.modules.edgescp.CryptoFactory;
import com.alipay.alipaysecuritysdk.modules.edgescp.MdapReporter;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecLogger;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EvelopeCryptoModule implements IEvelopeCryptoModule {
    /**
     * Native init status; it stays -1 until initialize gets a value from the bridge, and it is
     * sent as the status of every report.
     */
    private int initStatus = -1;

    /**
     * JSON field names in the native reply; their values are Base64 text.
     */
    private static final String SESSION_KEY = "key";
    private static final String SESSION_IV = "iv";
    private static final String CRYPTO_DATA = "data";

    /**
     * Created by initialize; a null engine makes initialize return -2.
     */
    public CryptoEngine cryptoInstance = null;

    public EvelopeCryptoModule() {
    }

    @Override
    public int initialize(Context context) {
        int res = 0;
        int invokeRes;
        long start = System.currentTimeMillis();
        try {
            // The native call returns the init status and invokeRes becomes -1, so a non-zero
            // status still counts as failure; an exception leaves initStatus unchanged and
            // supplies its error code instead.
            initStatus = (Integer) EdgeNativeImplBridge
                    .scpInvokeEvent(-1904161268);
            invokeRes = -1;
        } catch (EdgeException e) {
            invokeRes = e.getErrorCode();
        }
        // A zero status keeps res at 0; for example a status of 5 gives -1, and a thrown error
        // code of 7 with the status still -1 gives 7.
        if (initStatus != 0) {
            res = invokeRes;
        }
        //add crypto engine
        cryptoInstance = CryptoFactory.getInstance().createCryptoEngine();
        // A missing engine overrides any earlier code with -2.
        if (cryptoInstance == null) {
            res = -2;
        }
        if (res != 0) {
            TrustedException ex = new TrustedException(res);
            SecLogger.instance.e("SEC_SDK-ttm", "Envelope crypto init fail:", ex);
        }
        long end = System.currentTimeMillis();
        // Sampling decides on the final code, so the report may be skipped.
        if(TrustedTerminalUtils.shouldSample(res))
        {
            String status = String.valueOf(initStatus);
            String cost = String.valueOf(end - start);
            String error = String.valueOf(res);

            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            MdapReporter.reportTtmInfo("EvelopeCryptoModule", "initialize", status, map);
        }
        return res;
    }

    @Override
    public int finitialize() {
        return 0;
    }

    @Override
    public EvelopeCryptoResult decrypt(EvelopeCryptoParams param, String accountId,
                                       byte[] ciphertext) {
        // Null parameters or empty ciphertext return null rather than a result object, and nothing
        // is logged or reported.
        if (param == null || ciphertext == null || ciphertext.length == 0) {
            return null;
        }
        return doDecrypt(param.masterAlgo, param.sessionAlgo, accountId, param.masterKey,
                param.sessionKey, param.seesionIV, param.sessionFactor, ciphertext);
    }

    @Override
    public EvelopeCryptoResult decrypt(EvelopeCryptoParams param, byte[] ciphertext) {
        // Uses an empty account id.
        return decrypt(param, "", ciphertext);
    }

    private EvelopeCryptoResult doDecrypt(int masterAlgo, int sessionAlgo, String accountId,
            byte[] masterKey, byte[] sessionKey, byte[] sessionIV, byte[] sessionFactor,
            byte[] ciphertext) {
        EvelopeCryptoResult result = new EvelopeCryptoResult();
        JSONObject output = null;
        long start = System.currentTimeMillis();
        try {
            // The native reply is a JSON string whose "data" field holds the Base64 plaintext.
            String plain = (String) EdgeNativeImplBridge.scpInvokeEvent(
                    607456952, masterAlgo, sessionAlgo, masterKey,
                    sessionKey, sessionIV, sessionFactor, accountId, ciphertext);
            try {
                output = new JSONObject(plain);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An unparsable reply returns early, skipping the failure log and the report, with
            // whatever error code the new result holds.
            if (output == null) {
                return result;
            }
            String value = output.optString(CRYPTO_DATA);
            result.cryptoData = Base64Encode.decode(value);
            result.errorCode = 0;
        } catch (EdgeException e) {
            result.errorCode = e.getErrorCode();
        } catch (Exception e) {
            // Any other exception only prints a trace and leaves the error code unchanged.
            e.printStackTrace();
        }

        if (result.errorCode != 0) {
            TrustedException ex = new TrustedException(result.errorCode);
            SecLogger.instance.e("SEC_SDK-ttm", "Envelope decrypt fail:", ex);
        }
        long end = System.currentTimeMillis();
        if(TrustedTerminalUtils.shouldSample(result.errorCode))
        {
            String status = String.valueOf(initStatus);
            String cost = String.valueOf(end - start);
            String error = String.valueOf(result.errorCode);

            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            // Length is in bytes of the input ciphertext.
            map.put("length", String.valueOf(ciphertext.length));
            MdapReporter.reportTtmInfo("EvelopeCryptoModule", "decrypt", status, map);
        }
        return result;
    }

    @Override
    public EvelopeCryptoResult encrypt(EvelopeCryptoParams param, String accountId,
            byte[] plaintext) {
        if (param == null || plaintext == null || plaintext.length == 0) {
            return null;
        }
        return doEncrypt(param.masterAlgo, param.sessionAlgo, accountId, param.masterKey,
                param.sessionKey, param.seesionIV, plaintext);
    }

    @Override
    public EvelopeCryptoResult encrypt(EvelopeCryptoParams param, byte[] ciphertext) {
        // The array named ciphertext is forwarded as the plaintext, with an empty account id.
        return encrypt(param, "", ciphertext);
    }

    private EvelopeCryptoResult doEncrypt(int masterAlgo, int sessionAlgo, String accountId,
            byte[] masterKey, byte[] sessionKey, byte[] sessionIV, byte[] plaintext) {
        EvelopeCryptoResult result = new EvelopeCryptoResult();
        JSONObject output = null;
        // Preset to -1 so every early return below carries a failure code; only a reply with key,
        // IV and data all non-empty reaches 0.
        result.errorCode = -1;
        long start = System.currentTimeMillis();
        try {
            String cipher = (String) EdgeNativeImplBridge.scpInvokeEvent(
                    -1995311534, masterAlgo, sessionAlgo, masterKey,
                    sessionKey, sessionIV, accountId, plaintext);
            try {
                output = new JSONObject(cipher);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Early returns hand back the result without the failure log or the report.
            if (output == null) {
                return result;
            }

            String keyString = output.optString(SESSION_KEY);
            String ivString = output.optString(SESSION_IV);
            String value = output.optString(CRYPTO_DATA);

            if (keyString == null || keyString.length() == 0) {
                return result;
            }
            // Fields are filled in order, so a reply with a key but no IV returns a result with
            // sessionKey set, no IV or data, and error -1.
            result.sessionKey = Base64Encode.decode(keyString);

            if (ivString == null || ivString.length() == 0) {
                return result;
            }
            result.seesionIV = Base64Encode.decode(ivString);

            if (value == null || value.length() == 0) {
                return result;
            }
            result.cryptoData = Base64Encode.decode(value);

            result.errorCode = 0;
        } catch (EdgeException e) {
            result.errorCode = e.getErrorCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result.errorCode != 0) {
            TrustedException ex = new TrustedException(result.errorCode);
            SecLogger.instance.e("SEC_SDK-ttm", "Envelope encrypt fail:", ex);
        }

        long end = System.currentTimeMillis();
        if(TrustedTerminalUtils.shouldSample(result.errorCode))
         {
            String status = String.valueOf(initStatus);
            String cost = String.valueOf(end - start);
            String error = String.valueOf(result.errorCode);

            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            // Reports the plaintext length in bytes.
            map.put("length", String.valueOf(plaintext.length));
            MdapReporter.reportTtmInfo("EvelopeCryptoModule", "encrypt", status, map);
        }
        return result;
    }
}
