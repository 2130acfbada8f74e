/*
 * Public entry points of the SDK. signActivate installs the key named in an activation string into
 * SignManager.currentKey and persists it. signData then uses that key, restoring it from
 * SignKeyStore when none is in memory, and signs the data with a fresh nonce and timestamp through
 * a native call. Risk detection first checks SDK initialisation and then calls
 * DeviceRiskClient.detect; the V3 path also packs the result on a worker thread under a timeout
 * and records stage timings. The remaining methods toggle protection flags and expose the
 * mock-location listener.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.Window;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class TuringRiskService {

    /**
     * Passed unchanged to the native signer and reported as "HmacSHA256"; the one-argument
     * signData also uses it.
     */
    public static final int SIGN_METHOD_HMAC_SHA256 = 1;

    public static final int SIGN_METHOD_TURING_V2 = 2;

    /**
     * Shared source for the nonce characters in signData.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Returns 0 on success. It returns -80000 for a null or empty string, -80001 when there is no
     * ':' or nothing before it, and -80002 when the key id stays unknown after one reload or its
     * secret is empty. For "k1:abc" the key id is "k1"; "k1:" still passes because a split with
     * limit 2 yields an empty second part.
     */
    public static long signActivate(String activation) {
        if (TextUtils.isEmpty(activation)) {
            return -80000L;
        }
        // the key id comes before the first ':'
        String[] parts = activation.split(":", 2);
        if (parts.length < 2 || TextUtils.isEmpty(parts[0])) {
            return -80001L;
        }
        String keyId = parts[0];
        HashMap<String, SignManager.KeyInfo> keyInfos = SignManager.keyInfos;
        SignManager.KeyInfo keyInfo;
        synchronized (keyInfos) {
            keyInfo = keyInfos.get(keyId);
        }
        // A miss triggers one reload of the key table, followed by a second lookup under the same
        // lock.
        if (keyInfo == null) {
            if (SignManager.reloadKeyInfos()) {
                synchronized (keyInfos) {
                    keyInfo = keyInfos.get(keyId);
                }
            }
            if (keyInfo == null) {
                return -80002L;
            }
        }
        if (TextUtils.isEmpty(keyInfo.secret)) {
            return -80002L;
        }
        AtomicReference<SignKey> currentKey = SignManager.currentKey;
        synchronized (currentKey) {
            SignKey signKey = currentKey.get();
            // keep the active key when it is not older than the offered one
            if (signKey != null && signKey.version >= keyInfo.version && keyInfo.version != 0L) {
                return 0L;
            }
            // The key also keeps the full activation string, which signData later places in its
            // result.
            currentKey.set(new SignKey(keyInfo.secret, keyInfo.version, activation));
            // Persisted so that signData can restore the key when currentKey is empty.
            SignKeyStore.save(currentKey.get());
            return 0L;
        }
    }

    /**
     * Failures are reported through the returned SignResp, never thrown. The codes are -81004 for
     * empty data, -81000 when no key is in memory or the store, -81001 for an unknown method,
     * -81003 for failed UTF-8 encoding and -81005 when the native method cannot be linked; a
     * native error code is passed on as is.
     */
    public static SignResp signData(String data, int signMethod) {
        final SignManager.SignResult signResult;
        // Each failure branch assigns signResult and breaks out of this labelled block, so control
        // reaches the single return below with signResult set exactly once.
        sign:
        {
            if (TextUtils.isEmpty(data)) {
                signResult = SignManager.SignResult.fromError(-81004);
                break sign;
            }
            AtomicReference<SignKey> currentKey = SignManager.currentKey;
            SignKey signKey;
            synchronized (currentKey) {
                signKey = currentKey.get();
                // The check and the restore share signActivate's lock, so a stored key cannot
                // replace one that is being activated at the same moment.
                if (signKey == null) {
                    currentKey.set(SignKeyStore.load());
                    signKey = currentKey.get();
                }
            }
            if (signKey == null) {
                signResult = SignManager.SignResult.fromError(-81000);
                break sign;
            }
            String algorithm;
            if (signMethod == SIGN_METHOD_HMAC_SHA256) {
                algorithm = "HmacSHA256";
            } else if (signMethod == SIGN_METHOD_TURING_V2) {
                algorithm = "TuringV2";
            } else {
                signResult = SignManager.SignResult.fromError(-81001);
                break sign;
            }
            long timestamp = System.currentTimeMillis();
            Random random = NONCE_RANDOM;
            char[] nonceChars = new char[32];
            // Draws 32 characters, each uniformly from the 62 digits and letters, using the shared
            // SecureRandom.
            for (int i = 0; i < 32; i++) {
                nonceChars[i] = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                        .charAt(random.nextInt(62));
            }
            String nonce = new String(nonceChars);
            // The signed text is the data, then the nonce, then the decimal timestamp: data "ab",
            // nonce "x…" and timestamp 123 give "abx…123". The nonce and timestamp go back to the
            // caller inside the result.
            String signInput = data + nonce + timestamp;
            SparseArray<Object> nativeResult;
            try {
                nativeResult = TNative$aa.n209203_2121586C4F8ED095(new SparseArray<>(), signInput.getBytes("UTF-8"),
                        signMethod, signKey.secret, timestamp);
            } catch (UnsupportedEncodingException e) {
                signResult = SignManager.SignResult.fromError(-81003);
                break sign;
            } catch (UnsatisfiedLinkError e) {
                Log.e("TuringSign", "sign method invoke fail", e);
                signResult = SignManager.SignResult.fromError(-81005);
                break sign;
            }
            int errorCode = NativeResults.getErrorCode(nativeResult);
            if (errorCode != 0) {
                signResult = SignManager.SignResult.fromError(errorCode);
            } else {
                // NO_WRAP keeps the Base64 signature on one line.
                String signature = Base64.encodeToString(NativeResults.getData(nativeResult), Base64.NO_WRAP);
                signResult = new SignManager.SignResult(0, signature, nonce, timestamp, signKey.activation, algorithm);
            }
        }
        // Only the error code and message of signResult are exposed.
        return new SignResp() {
            @Override
            public long getErrorCode() {
                return signResult.errorCode;
            }

            @Override
            public String getMsg() {
                return signResult.msg;
            }
        };
    }

    public static SignResp signData(String data) {
        return signData(data, SIGN_METHOD_HMAC_SHA256);
    }

    /**
     * The flag is recorded even when no window is held. If ScreenProtector still holds a live
     * window, the method returns the result of protecting or unprotecting it; otherwise it returns
     * true.
     */
    public static boolean setScreenProtectionEnabled(boolean enabled) {
        ScreenProtector.enabled.set(enabled);
        WeakReference<Window> windowRef = ScreenProtector.windowRef;
        if (windowRef != null) {
            Window window = windowRef.get();
            if (window != null) {
                return enabled ? ScreenProtector.protect(window) : ScreenProtector.unprotect(window);
            }
        }
        return true;
    }

    public static void setScreenViewingProtectionEnabled(boolean enabled) {
        AtomicInteger viewingState = ProtectionSettings.screenViewingState;
        synchronized (viewingState) {
            viewingState.get();
            // Enabling stores -1 and disabling stores 0, under the counter's own lock.
            viewingState.set(enabled ? -1 : 0);
        }
        ProtectionSettings.screenViewingProtection.set(enabled);
    }

    /**
     * One switch drives both remote-control protection and remote-control detection.
     */
    public static void setRemoteControlProtectionEnabled(boolean enabled) {
        ProtectionSettings.remoteControlProtection.set(enabled);
        ProtectionSettings.remoteControlDetection.set(enabled);
    }

    public static LocationListener getLocationListener() {
        // Returns the MockLocationRecorder held by its singleton, which records only mock-provider
        // fixes.
        return MockLocationRecorder.singleton.get();
    }

    public static RiskDetectResp reqRiskDetectV2(Context context) {
        // Defaults to generating a stack, with no extra input parameters.
        return reqRiskDetectV2(context, true, null);
    }

    public static RiskDetectResp reqRiskDetectV2(
            Context context,
            boolean generateStack) {
        return reqRiskDetectV2(context, generateStack, null);
    }

    /**
     * Passes the caller's context, mode 1 when generateStack is true or 0 otherwise, and option 0.
     * After a failed init check, only the init error code is returned and no detection runs. This
     * path never sets the timing fields or the downgrade flag itself.
     */
    public static RiskDetectResp reqRiskDetectV2(
            Context context,
            boolean generateStack,
            Map<Integer, String> inputParams) {

        int initErrorCode = SdkInitializer.checkInit();

        final RiskDetectResult detectResult;

        if (initErrorCode != 0) {
            Log.i("TuringDebug", "init error : " + initErrorCode);
            detectResult = new RiskDetectResult(initErrorCode);
        } else {
            detectResult = DeviceRiskClient.detect(
                    context, inputParams, generateStack ? 1 : 0, 0L);
        }

        // Each getter reads the captured result at the moment it is called.
        return new RiskDetectResp() {
            @Override
            public long getErrorCode() {
                return detectResult.errorCode;
            }

            @Override
            public String getDeviceToken() {
                return detectResult.deviceToken;
            }

            @Override
            public long getStageReqTimeMillis() {
                return detectResult.reqTimeMillis;
            }

            @Override
            public long getStagePackTimeMillis() {
                return detectResult.packTimeMillis;
            }

            @Override
            public boolean isDowngrade() {
                return detectResult.downgrade;
            }
        };
    }

    public static RiskDetectResp reqRiskDetectV3() {
        RiskDetectReq req = new RiskDetectReq.Builder().build();
        return reqRiskDetectV3(req);
    }

    public static RiskDetectResp reqRiskDetectV3(boolean forceRequest) {
        // The flag becomes the request's cache setting, which later selects detect mode 1 when
        // true and 2 when false.
        RiskDetectReq req = new RiskDetectReq.Builder().cache(forceRequest).build();
        return reqRiskDetectV3(req);
    }

    public static RiskDetectResp reqRiskDetectV3(
            boolean forceRequest,
            int requestTimeoutMillis,
            Map<Integer, String> inputParams) {
        RiskDetectReq req = new RiskDetectReq.Builder()
                .cache(forceRequest)
                .reqTimeoutMillis(requestTimeoutMillis)
                .inputParam(inputParams)
                .build();
        return reqRiskDetectV3(req);
    }

    /**
     * Runs the init check, then detection, then packing on TaskExecutors.worker within a timeout
     * for success or any accepted fallback code. Stage timings and the downgrade flag are written
     * onto the final result in the finally block. An exception from detect still propagates after
     * that block.
     */
    public static RiskDetectResp reqRiskDetectV3(RiskDetectReq req) {

        final RiskDetectResult detectResult;
        long reqStageBeginMillis = 0;
        long reqStageTimeMillis = 0;
        long packStageTimeMillis = 0;

        int initErrorCode = SdkInitializer.checkInit();

        boolean isDowngrade = false;

        if (initErrorCode != 0) {
            Log.i("TuringDebug", "init error : " + initErrorCode);
            detectResult = new RiskDetectResult(initErrorCode);
        } else {
            RiskDetectResult retVal = null;
            try {
                reqStageBeginMillis = System.currentTimeMillis();

                // simulateDeny skips detection and yields -10024, which is in the accepted list
                // below and is therefore still packed as a downgrade.
                if (req.simulateDeny) {
                    retVal = new RiskDetectResult(-10024);
                } else {
                    // Detection uses the context held by AppContextHolder, read under its class
                    // lock.
                    Context unlockedAppContext;
                    synchronized (AppContextHolder.class) {
                        unlockedAppContext = AppContextHolder.context;
                    }
                    retVal = DeviceRiskClient.detect(
                            unlockedAppContext,
                            req.inputParam,
                            req.cache ? 1 : 2,
                            req.detectOption);
                }
                // The request stage covers detection only; packing is timed separately.
                reqStageTimeMillis = System.currentTimeMillis() - reqStageBeginMillis;

                {
                    long packStageBeginMillis = System.currentTimeMillis();
                    // Results with any other code skip packing and are returned with pack time 0
                    // and downgrade false.
                    if (retVal.errorCode == 0
                            || retVal.errorCode == -10004
                            || retVal.errorCode == -10012
                            || retVal.errorCode == -10011
                            || retVal.errorCode == -22056
                            || retVal.errorCode == -42056
                            || retVal.errorCode == -10015
                            || retVal.errorCode == -10024
                    ) {
                        // Downgrade is true for every accepted non-zero code and stays true even
                        // if packing then times out or fails.
                        isDowngrade = (retVal.errorCode != 0);
                        // pack in background

                        // pack with timeout
                        {
                            PackTask packTask = new PackTask(req, retVal, isDowngrade);
                            FutureTask<RiskDetectResult> task = new FutureTask<>(packTask);
                            TaskExecutors.worker.submit(task);
                            try {
                                // A zero or negative request timeout falls back to 10000 ms. For
                                // example, -5 becomes 0 and then 10000, while 3000 stays 3000.
                                int packTimeout = Math.max(req.reqTimeoutMillis, 0);
                                packTimeout = packTimeout > 0 ? packTimeout : 10000;
                                retVal = task.get(packTimeout, TimeUnit.MILLISECONDS);
                            } catch (TimeoutException e) {
                                retVal = new RiskDetectResult(-10023);
                            } catch (Throwable e) {
                                retVal = new RiskDetectResult(-10015);
                            }


                        }
                        packStageTimeMillis += System.currentTimeMillis() - packStageBeginMillis;
                    }
                }
            } finally {
                // Covers the case where detection threw before retVal was assigned.
                if (retVal != null) {
                    // Error results created for a pack timeout or failure also receive the
                    // measured timings and downgrade flag.
                    retVal.reqTimeMillis = reqStageTimeMillis;
                    retVal.packTimeMillis = packStageTimeMillis;
                    retVal.downgrade = isDowngrade;
                }
            }
            detectResult = retVal;
        }

        return new RiskDetectResp() {
            @Override
            public long getErrorCode() {
                return detectResult.errorCode;
            }

            @Override
            public String getDeviceToken() {
                return detectResult.deviceToken;
            }

            @Override
            public long getStageReqTimeMillis() {
                return detectResult.reqTimeMillis;
            }

            @Override
            public long getStagePackTimeMillis() {
                return detectResult.packTimeMillis;
            }

            @Override
            public boolean isDowngrade() {
                return detectResult.downgrade;
            }
        };
    }

    /**
     * FLAG_SECURE makes Android block screenshots and showing the window on non-secure displays.
     * Any failure, such as a null activity, is logged and returns false.
     */
    public static boolean screenProtect(Activity activity) {
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            return true;
        } catch (Throwable err) {
            Log.e("", "screenProtect fail", err);
            return false;
        }
    }

    /**
     * Clears FLAG_SECURE from the activity's window; any failure is logged and returns false.
     */
    public static boolean screenUnProtect(Activity activity) {
        try {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            return true;
        } catch (Throwable err) {
            Log.e("", "screenUnProtect fail", err);
            return false;
        }
    }
}
