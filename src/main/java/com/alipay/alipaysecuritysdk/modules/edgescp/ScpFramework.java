/*
 * Initializes a native event framework through a JNI bridge, sends events to it, and decodes the
 * binary replies. initialize is gated by global switches. It first prunes files in the work
 * directory, then loads config and passes a JSON parameter object to native init. After that it
 * may fire an entry event and finally sends the configured "start" events, whose outcomes are
 * reported. sendEvent turns each native byte reply into a code, a JSON string and extra bytes. The
 * device update methods read a single int out of that JSON. The static flags and the cached
 * entrySwitch carry state across calls.
 */
package com.alipay.alipaysecuritysdk.modules.edgescp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

import com.alipay.alipaysecuritysdk.api.service.MdapService;
import com.alipay.alipaysecuritysdk.common.config.ConfigManager;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.exception.ErrorCode;
import com.alipay.alipaysecuritysdk.scp.bridge.ScpJNIBridge;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Scp 框架管理器
 */
public class ScpFramework {

    /**
     * 开启 edge_scp_framework_init_once 时, 初始化完成后置为 true
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 是否已执行过一次 invokeEvent(533853635) 入口流程<br>
     * 为 true 时直接使用已缓存的 entrySwitch, 不再读取开关
     */
    public static AtomicBoolean entryInvoked = new AtomicBoolean(false);

    /**
     * 开关 edge_scp_entry_switch 的缓存值, -1 表示尚未读取<br>
     * 最低位为 1 时调用 invokeEvent(533853635)
     */
    public static volatile int entrySwitch = -1;

    /**
     * 初始化Scp框架<br>
     * 开启 edge_scp_framework_init_once 时, 初始化完成后不再重复初始化
     *
     * @return 错误码, 初始化过程抛出异常时返回 0
     */
    public static synchronized int initialize() {
        // When edge_scp_framework_init is off, this returns 0 without touching native code, the
        // same value a completed init returns.
        if (!GlobalConfig
            .getGlobalSwitchBoolean("edge_scp_framework_init", true)) {
            return 0;
        }

        boolean initOnce = GlobalConfig.getGlobalSwitchBoolean(
            "edge_scp_framework_init_once", true);
        // With init-once on (the default), a later call after a full run returns at once. Because
        // the method is synchronized, concurrent callers wait and then see the flag. With
        // init-once off, every call reinitializes.
        if (initOnce && initialized.get()) {
            return 0;
        }

        // Default environment code for native init; it is replaced only when
        // edge_scp_framework_multi_worker is exactly "1".
        String envCode = "cd3bc28964e3217f";

        long memory, memoryTotal;

        try {
            Context context = ContextHolder.getInstance().context;
            // Only these guard paths return a built error code: 405 for a missing context and 306
            // for a blank work directory.
            if (context == null) {
                return ErrorCode.build(405);
            }
            String workDir = DeviceInfoUtil2.getWorkDir();
            if (DeviceInfoUtil2.isBlank(workDir)) {
                return ErrorCode.build(306);
            }

            // Native heap figures in MiB, from bytes divided by 1048576; for example, 52428800
            // bytes gives 50.
            memory = Debug.getNativeHeapAllocatedSize() / 1048576L;
            memoryTotal = Debug.getNativeHeapSize() / 1048576L;

            // Storage pruning runs before config load and native init, so listed files are already
            // gone when the native layer is initialized over workDir.
            initStorage(context, workDir);
            ConfigManager.initConfigData(context);

            // 初始化参数
            JSONObject jObj = new JSONObject();
            jObj.put("env", 0);
            jObj.put("workDirAbsPath", workDir);
            jObj.put("config", DeviceInfoUtil2.encodeConfig(DeviceInfoUtil2.getConfig()));
            jObj.put("asyncInit", GlobalConfig.getGlobalSwitch("scp_async_init_switch"));
            // The type key is added only when the timer switch is exactly "1"; otherwise no type
            // is sent.
            if ("1".equals(GlobalConfig.getGlobalSwitch("edge_scp_framework_timer"))) {
                jObj.put("type", 3);
            }
            if ("1".equals(GlobalConfig.getGlobalSwitch("edge_scp_framework_multi_worker"))) {
                envCode = "3d10337bc6938740";
            }
            int ret = ScpJNIBridge.scpInitialize(context, envCode, jObj.toString(), null);
            // A nonzero native return is reported with envCode and mapped to error 407.
            // initialized stays false, so the next call retries the whole sequence.
            if (ret != 0) {
                MdapReporter.reportScpFramework("initialize", envCode, String.valueOf(ret));
                return ErrorCode.build(407);
            }

            // Entry-event failures are caught here on their own, so they are reported but do not
            // stop the config reload and start reporting below.
            try {
                // The low-bit test fires the event for odd positive values. For example, 3 (binary
                // 11) fires, 2 does not, and 0 or -1 never fire.
                if (entryInvoked.get()) {
                    if (entrySwitch > 0 && (entrySwitch & 0x01) > 0) {
                        EdgeNativeImplBridge.scpInvokeEvent(533853635);
                    }
                } else {
                    // -1 marks the switch as unread. It is read once, with default 0, which
                    // disables the event; later calls reuse the cached value.
                    if (entrySwitch < 0) {
                        entrySwitch = GlobalConfig.getGlobalSwitchInt("edge_scp_entry_switch", 0);
                    }
                    if (entrySwitch > 0 && (entrySwitch & 0x01) > 0) {
                        EdgeNativeImplBridge.scpInvokeEvent(533853635);
                    }
                }
                // This is reached only when no EdgeException was thrown, so a failed event leaves
                // entryInvoked false.
                entryInvoked.set(true);
            } catch (EdgeException e) {
                MdapReporter.reportScpFramework("invokeEvent", String.valueOf(533853635),
                        String.valueOf(e.getErrorCode()));
            }
            //start 消息发送结果上报
            synchronized (ScpConfigHolder.class) {
                if (null == ScpConfigHolder.instance) {
                    ScpConfigHolder.instance = new ScpConfigHolder();
                }
            }
            // The config is reloaded before reportStartResults reads config.enabled and the start
            // entries.
            ScpConfigHolder.instance.reload();
            reportStartResults();
            // initialized is set only at the end of a full run; any Throwable above skips it.
            if (initOnce) {
                initialized.set(true);
            }
        } catch (Throwable ex) {
            // Any Throwable is reported and logged, and the method still falls through to return
            // 0.
            MdapReporter.reportScpFramework("initialize", envCode, ex.getMessage());
            SecLogger.instance.e("SEC_SDK-scp", "scp framework initialize exception: " + ex.getMessage());
        }

        memory = Debug.getNativeHeapAllocatedSize() / 1048576L;
        memoryTotal = Debug.getNativeHeapSize() / 1048576L;
        return 0;
    }

    /**
     * Works in two passes over workDir: it deletes files listed in scp_db_clear_switch, guarded by
     * a stored marker, then deletes listed files from scp_db_check_switch that exceed a size
     * limit.
     */
    private static void initStorage(Context context, String workDir) {
        final String dbSharedPreferencesName = "PREF_DB_CLEAR_DATA";
        final String dbClearKey = "KEY_DB_CLEARED";
        String dbClearSwitch;
        String dbCheckSwitch;
        int storageLimit;
        try {
            dbClearSwitch = GlobalConfig.getGlobalSwitch("scp_db_clear_switch");
            if (DeviceInfoUtil2.isValidList(dbClearSwitch)) {
                String cleared1 = "";
                try {
                    SharedPreferences prefDbClearData =
                        context.getSharedPreferences(dbSharedPreferencesName,
                            Context.MODE_PRIVATE);
                    // If reading the marker throws, cleared1 stays "" and is passed to
                    // isAlreadyCleared as the stored value.
                    cleared1 = prefDbClearData.getString(dbClearKey, "");
                } catch (Exception e) {
                    SecLogger.instance.e("SEC_SDK-store", e);
                }
                if (!DeviceInfoUtil2.isAlreadyCleared(dbClearSwitch, cleared1)) {
                    // Each comma-separated name is resolved against workDir. For example,
                    // "a.db,b.db" deletes workDir/a.db and workDir/b.db if they exist.
                    String[] dbClearFiles = dbClearSwitch.split(",");
                    if (dbClearFiles != null) {
                        for (String name : dbClearFiles) {
                            String filePath = workDir + File.separator + name;
                            boolean isExists =
                                DeviceInfoUtil2.isBlank(filePath) ? false : new File(filePath).exists();
                            if (isExists) {
                                new File(filePath).delete();
                            }
                        }
                        try {
                            SharedPreferences prefDbClearData =
                                context.getSharedPreferences(dbSharedPreferencesName,
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefDbClearData.edit();
                            if (editor != null) {
                                editor.putString(dbClearKey, dbClearSwitch);
                                editor.apply();
                            }
                        } catch (Exception e) {
                            SecLogger.instance.e("SEC_SDK-store", e);
                        }
                    }
                }
            }
            dbCheckSwitch = GlobalConfig.getGlobalSwitch("scp_db_check_switch");
            // The limit is in KiB with a default of 204800. A non-positive limit returns before
            // any file is checked.
            storageLimit = GlobalConfig.getGlobalSwitchInt(
                "edge_storage_max_limit", 204800);
            if (DeviceInfoUtil2.isValidList(dbCheckSwitch)) {
                String[] dbCheckFiles = dbCheckSwitch.split(",");
                if (dbCheckFiles == null || storageLimit <= 0) {
                    return;
                }
                for (String name : dbCheckFiles) {
                    String filePath = workDir + File.separator + name;
                    File filePathFile = new File(filePath);
                    long size = 0;
                    boolean isExists = filePathFile.exists();
                    if (isExists) {
                        size = filePathFile.length();
                    }
                    // The size is compared in bytes. With the default, the threshold is 204800 ×
                    // 1024 = 209715200 bytes. A missing file counts as size 0 and is never
                    // deleted. Oversized files are deleted and reported with their path and size.
                    if (size > storageLimit * 1024) {
                        new File(filePath).delete();

                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("fileName", filePath);
                        params.put("fileSize", "" + size);
                        MdapReporter.uploadEvent(EventCode.UC_STORAGE_CHECK_MONITOR, true, params);
                    }
                }
            }
        } catch (Exception e) {
            // An exception in either pass is logged and swallowed, so initialize goes on to
            // ConfigManager.initConfigData.
            SecLogger.instance.e("SEC_SDK-scp", "delete db file failed", e);
        }
    }

    /**
     * 设备更新事件
     *
     * @param params   参数
     * @param waitTime 等待时间
     * @return 调用结果
     */
    public static int sendDeviceUpdateEvent(String params, int waitTime) {
        // Maps the reply to an int. A null result or a missing "ret" gives -1, a nonzero native
        // code is returned as is, and a nonzero "ret" returns "err". Success gives 0, and any
        // exception, such as unparsable JSON, gives -2.
        try {
            ScpResult ret = ScpFramework.sendEvent("b6afb4e6eabe87db", params, null, waitTime);
            if (ret == null) {
                return -1;
            }
            if (ret.code != 0) {
                MdapReporter.reportScpFramework("sendEvent", "b6afb4e6eabe87db",
                    String.valueOf(ret.code));
                SecLogger.instance.e("SEC_SDK-scp", "device update error: " + String.valueOf(ret.code));
                return ret.code;
            }
            JSONObject jo = new JSONObject(ret.json);
            if (!jo.has("ret")) {
                SecLogger.instance.e("SEC_SDK-scp", "device update error, found no result in properties");
                return -1;
            }
            int retCode = jo.getInt("ret");
            if (retCode != 0) {
                // If "ret" is nonzero but "err" is absent, getInt throws and the catch returns -2.
                int retErr = jo.getInt("err");
                return retErr;
            }
            return retCode;
        } catch (Exception e) {
            MdapReporter.reportScpFramework("sendEvent", "b6afb4e6eabe87db",
                "device update exception: " + e.getMessage());
            SecLogger.instance.e("SEC_SDK-scp", "device update exception", e);
            return -2;
        }
    }

    /**
     * 向Scp框架发送事件
     *
     * @param event       事件
     * @param params      参数
     * @param workerParam 未使用, 底层调用始终传 null
     * @param waitTime    等待时间
     * @return Scp事件调用结果
     */
    public static ScpResult sendEvent(String event, String params, byte[] workerParam,
                                      int waitTime) {
        // 调native接口
        // 协议是byte[0-3]是错误码，byte[4-7]是结果长度，byte[8-len]是json数据，byte[len-结尾]是额外二进制数据
        byte[] result = ScpJNIBridge.scpSendEvent(event, params, null, waitTime);
        // Fewer than 4 bytes cannot hold the code, so null is returned; callers map null to -1.
        if (result == null || 4 > result.length) {
            MdapReporter.reportScpFramework("sendEvent", event, "invalid result");
            SecLogger.instance.e("SEC_SDK-scp", "send event protocol[" + event + "], invalid result");
            return null;
        }
        ScpResult ret = new ScpResult();
        // 这里假定用网络序，即大端模式
        ByteBuffer byteBuf = ByteBuffer.wrap(result, 0, 4);
        byteBuf.asIntBuffer();
        ret.code = byteBuf.getInt();
        if (ret.code != 0) {
            // 有错误
            return ret;
        }
        // A zero code with at most the 8-byte header returns with json and extra left at their
        // defaults.
        if (result.length <= 8) {
            // 无数据返回
            return ret;
        }
        // 取json字符串
        byteBuf = ByteBuffer.wrap(result, 4, 4);
        byteBuf.asIntBuffer();
        int jsonLen = byteBuf.getInt();
        // The JSON is taken only when its length is positive and fits. For example, with a 20-byte
        // result and jsonLen 10, bytes 8 to 17 are decoded with the platform default charset.
        if (0 < jsonLen && jsonLen + 8 <= result.length) {
            ret.json = new String(result, 8, jsonLen);
        }
        // Bytes after the JSON become extra: with a 20-byte result and jsonLen 10, bytes 18 and 19
        // are copied.
        if (jsonLen + 8 < result.length) {
            ret.extra = new byte[result.length - jsonLen - 8];
            System.arraycopy(result, jsonLen + 8, ret.extra, 0, ret.extra.length);
        }
        return ret;
    }

    /**
     * 设备更新事件(二期)
     *
     * @param params   参数
     * @param waitTime 等待时间
     * @return 调用结果
     */
    public static int sendDeviceUpdateSecondary(String params, int waitTime) {
        // Same result mapping as sendDeviceUpdateEvent; only the event identifier differs.
        try {
            ScpResult ret = ScpFramework.sendEvent("2be0eda17cce5eda", params, null,
                waitTime);
            if (ret == null) {
                return -1;
            }
            if (ret.code != 0) {
                MdapReporter.reportScpFramework("sendEvent", "2be0eda17cce5eda",
                    String.valueOf(ret.code));
                SecLogger.instance.e("SEC_SDK-scp", "device update error: " + String.valueOf(ret.code));
                return ret.code;
            }
            JSONObject jo = new JSONObject(ret.json);
            if (!jo.has("ret")) {
                SecLogger.instance.e("SEC_SDK-scp", "device update error, found no result in properties");
                return -1;
            }
            int retCode = jo.getInt("ret");
            if (retCode != 0) {
                int retErr = jo.getInt("err");
                return retErr;
            }
            return retCode;
        } catch (Exception e) {
            MdapReporter.reportScpFramework("sendEvent", "2be0eda17cce5eda",
                "device update exception: " + e.getMessage());
            SecLogger.instance.e("SEC_SDK-scp", "device update exception", e);
            return -2;
        }
    }

    /** 上报 scp start 消息发送结果 */
    public static void reportStartResults() {
        final String key = "start";
        ScpConfigHolder scpConfigHolder;
        synchronized (ScpConfigHolder.class) {
            if (null == ScpConfigHolder.instance) {
                ScpConfigHolder.instance = new ScpConfigHolder();
            }
            scpConfigHolder = ScpConfigHolder.instance;
        }
        ScpConfigHolder.Config config = scpConfigHolder.config;
        // Nothing is sent or reported when the config is disabled or has no "start" entry.
        if (!config.enabled) {
            return;
        }
        Map<String, Map<String, Integer>> entries = config.entries;
        Map<String, Integer> startMap;
        if (entries != null) {
            startMap = entries.get(key);
        } else {
            startMap = null;
        }
        if (startMap == null) {
            return;
        }
        Map<String, String> ret = new HashMap<String, String>();
        for (Map.Entry<String, Integer> entry : startMap.entrySet()) {
            // Each key of the start map is sent as an event name with empty params, and its mapped
            // integer is used as the wait time.
            ScpResult result = sendEvent(entry.getKey(), "", null, entry.getValue());
            if (result == null) {
                SecLogger.instance.e("SEC_SDK-scp", "scp framework start " + entry.getKey() + " error: invalid result");
                // Recorded outcomes per event are "-1" for an invalid result, the native code when
                // nonzero, the JSON "result" on success, and the exception message when the JSON
                // is missing or unparsable.
                ret.put(entry.getKey(), String.valueOf(-1));
                continue;
            }
            if (result.code != 0) {
                SecLogger.instance.e("SEC_SDK-scp", "scp framework start " + entry.getKey() + " error: " + result.code);
                ret.put(entry.getKey(), String.valueOf(result.code));
                continue;
            }
            try {
                JSONObject job = new JSONObject(result.json);
                int count = job.getInt("result");
                ret.put(entry.getKey(), String.valueOf(job.getInt("result")));
            } catch (Exception e) {
                ret.put(entry.getKey(), e.getMessage());
            }
        }
        double sampleRate = config.sampleRate;
        // Reporting uses the config sample rate under the MdapReporter class lock, and any
        // Throwable is ignored, so a failed report never escapes into initialize.
        synchronized (MdapReporter.class) {
            MdapService mdapService = MdapReporter.mdapService;
            try {
                MdapReporter.reportScpFrameworkResult(EventCode.UC_SCP_EVENT_FRAMEWORK_RESULT,
                    sampleRate, ret, key, "", "");
            } catch (Throwable e) {
                // 上报失败忽略
            }
        }
    }
}
