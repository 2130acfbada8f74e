/*
 * Provides a process-wide manager that brings up the native security stack once and then hands out
 * module instances by interface type. getInstance runs the static initialize sequence and creates
 * the singleton only when that sequence returns 0, so a failed attempt leaves it null and a later
 * call tries again. getModule maps an interface class to its implementation, creates and
 * initializes that module lazily, and caches it only when initialization succeeds. Errors are
 * returned as integer codes and logged.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.api.service.LogService;
import com.alipay.alipaysecuritysdk.modules.edgescp.ContextHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.CryptoFactory;
import com.alipay.alipaysecuritysdk.modules.edgescp.MdapReporter;
import com.alipay.alipaysecuritysdk.modules.edgescp.ScpFramework;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecLogger;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;
import com.alipay.softtee.NativeHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class TrustedTerminalManager {
    private static final Object LOCK = new Object();
    /**
     * Static map from interface to implementation, filled by the constructor; getModule refuses
     * any interface absent from it with 102.
     */
    private static final Map<Class<?>, Class<?>> clazzMap = new HashMap<Class<?>, Class<?>>();

    private static volatile TrustedTerminalManager mInstance = null;


    private final Context mContext;
    /**
     * Auth code of the first successful initialization; later getInstance calls with another code
     * still receive the same instance.
     */
    private static String initedAuthoCode = null;

    /**
     * Initialized modules keyed by interface; a module whose initialize fails is never stored, so
     * the next request builds it again.
     */
    private final ConcurrentHashMap<Class<?>, ITrustedModule> moduleMap = new ConcurrentHashMap<Class<?>, ITrustedModule>();
    private final Set<String> initedAuthCodeSets = new CopyOnWriteArraySet<String>();

    private TrustedTerminalManager(Context context) {
        mContext = context;
        clazzMap.put(IEvelopeCryptoModule.class, EvelopeCryptoModule.class);
        clazzMap.put(ISafeOtpModule.class, SafeOtpModule.class);
        clazzMap.put(IDynamicCryptoModule.class, DynamicCryptoModule.class);
        clazzMap.put(ITrustedSignatureModule.class, TrustedSignatureModule.class);
        clazzMap.put(IStaticCryptoModule.class, StaticCryptoModule.class);
        clazzMap.put(ISafeSignatureModule.class, SafeSignatureModule.class);
        clazzMap.put(IStaticStoreModule.class, StaticStoreModule.class);
        clazzMap.put(IModelProtectModule.class, ModelProtectModule.class);
        clazzMap.put(ITrustedEngineModule.class, TrustedEngineModule.class);
        clazzMap.put(IDeviceColorModule.class, DeviceColorModule.class);
    }

    public static String getInitedAuthoCode() {
        return initedAuthoCode;
    }


    /**
     * Double-checked locking on the volatile field; the result is null when initialization fails.
     */
    public static TrustedTerminalManager getInstance(Context context, String authCode) {
        if (mInstance == null) {
            synchronized (TrustedTerminalManager.class) {
                if (mInstance == null) {
                    if (0 == initialize(context, authCode)) {
                        mInstance = new TrustedTerminalManager(context);
                        TrustedTerminalManager.initedAuthoCode = authCode;
                    }
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs four stages in order: a native command event, the SCP framework, the security image
     * with the auth code, and the soft TEE. Each stage runs only if the previous ones returned 0,
     * and the first nonzero code is returned.
     */
    private static int initialize(final Context context, String authCode) {
        long startTime = System.currentTimeMillis();
        int error = 0;
        ContextHolder contextHolder = ContextHolder.getInstance();
        boolean isInitialized = contextHolder.isInitialized();
        if (!isInitialized) {
            // The shared holder's context is set only on first use, so an already initialized
            // holder keeps its earlier context.
            contextHolder.context = context;
        }
        try {
            EdgeNativeImplBridge.scpInvokeEvent(533853635);
        } catch (EdgeException e) {
            error = e.getErrorCode();
        }

        LogService logger = SecLogger.logger;
        logger.e("SEC_SDK-ttm", "TTM init Command: " + error);

        if (error == 0) {
            error = ScpFramework.initialize();
            logger.e("SEC_SDK-ttm", "TTM init SCP:" + error);
        }

        if (error == 0) {
            error = EdgeNativeImplBridge.initSI(context, authCode);
            logger.e("SEC_SDK-ttm", "TTM init security image:" + error);
        }

        if (error == 0) {
            CryptoFactory cryptoFactory = CryptoFactory.getInstance();
            // A null context stops at this stage with error 1, after the earlier stages have
            // already run.
            if (context == null) {
                error = 1;
            } else {
                cryptoFactory.context = context;
                error = NativeHelper.init(context);
            }
            logger.e("SEC_SDK-ttm", "TTM init Soft tee: " + error);
        }

        long endTime = System.currentTimeMillis();
        if (error != 0) {
            logger.e("SEC_SDK-ttm", "TTM init fail:", new TrustedException(error));
        }
        // Cost and error are reported only when sampling selects this error code.
        if (TrustedTerminalUtils.shouldSample(error)) {
            HashMap<String, String> info = new HashMap<String, String>();
            info.put("cost", String.valueOf((endTime - startTime)));
            info.put("error", String.valueOf(error));
            MdapReporter.reportTtmInfo("TrustedTerminalManager", "initialize", String.valueOf(error), info);
        }

        return error;
    }


    /**
     * Returns null on any error. 101 means a null key and 102 an unmapped interface; 103 and 104
     * mean reflection could not create the module. Any other nonzero code comes from the module's
     * own initialize.
     */
    public ITrustedModule getModule(Class<?> keyClazz) {
        int error = 0;
        ITrustedModule result = null;
        if (keyClazz == null) {
            error = 101;
        } else {
            result = moduleMap.get(keyClazz);
            if (result == null) {
                Class<?> clazz = clazzMap.get(keyClazz);
                if (clazz == null) {
                    error = 102;
                } else {
                    // The second lookup under the lock stops two threads from creating and
                    // initializing the same module twice.
                    synchronized (LOCK) {
                        result = moduleMap.get(keyClazz);
                        if (result == null) {
                            try {
                                SecLogger.logger.e("SEC_SDK-ttm", "TTM init new instance:" + keyClazz.toString());
                                result = (ITrustedModule) clazz.newInstance();
                            } catch (InstantiationException e) {
                                error = 103;
                            } catch (IllegalAccessException e) {
                                error = 104;
                            }
                            if (error == 0) {
                                SecLogger.logger.e("SEC_SDK-ttm", "TTM init instance:" + keyClazz.toString());
                                error = result.initialize(mContext);
                                if (error == 0) {
                                    moduleMap.put(keyClazz, result);
                                    SecLogger.logger.e("SEC_SDK-ttm", "TTM init build instance success:" + keyClazz.toString());
                                }
                            }
                        }
                    }
                }
            }
        }
        if (error != 0) {
            result = null;
            SecLogger.logger.e("SEC_SDK-ttm", "Get module fail:" + error);
        } else {
            keyClazz.getName();
        }
        return result;
    }

    public String getVersion() {
        return "";
    }
}
