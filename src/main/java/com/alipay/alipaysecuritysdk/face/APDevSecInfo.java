/*
 * Returns a device security-information string. It prefers a value already stored in preferences
 * and otherwise collects one on a background executor with a bounded wait. The call requires
 * ContextHolder to be ready and to hold a context, creates the shared DevInfoHolder lazily and
 * honours a global on/off switch. Failures surface as APSecException codes.
 */
package com.alipay.alipaysecuritysdk.face;

import android.content.Context;

import com.alipay.alipaysecuritysdk.api.tool.StringTool;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.modules.edgescp.ContextHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.DevInfoHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceInfoUtil2;
import com.alipay.alipaysecuritysdk.modules.edgescp.ExecutorHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecInfoTask;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 获取金融级终端安全检测信息
 * 
 */
public class APDevSecInfo {

    /**
     * 获取金融级终端安全检测信息
     * 
     * @param secinfoSwitch
     * @param timeout 方法的超时时间 单位ms
     * @return
     * @throws APSecException
     */
    public static String getDevSecInfo(String secinfoSwitch, int timeout) throws APSecException {
        SecLogger.logger.i("SEC_SDK-secinfo", "getDevSecInfo IN #1");
        ContextHolder ctxHolder = ContextHolder.getInstance();
        if (!ctxHolder.isReady()) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        // Double-checked under the class lock, so concurrent first callers construct only one
        // DevInfoHolder.
        if (DevInfoHolder.instance == null) {
            synchronized (DevInfoHolder.class) {
                if (DevInfoHolder.instance == null) {
                    DevInfoHolder.instance = new DevInfoHolder();
                }
            }
        }
        DevInfoHolder devInfoHolder = DevInfoHolder.instance;
        System.currentTimeMillis();
        // The switch defaults to true, so the feature stays on when the config lacks the key; when
        // it is switched off, the method throws code 1.
        if (!GlobalConfig.getGlobalSwitchBoolean("apsec_dev_sec_info_on", true)) {
            throw new APSecException(1);
        }
        Context context = ContextHolder.getInstance().context;
        if (context == null) {
            throw new APSecException(APSecExceptionEnums.CONTEXT_NULL);
        }
        // A stored value short-circuits collection; the background task runs only when this value
        // is blank.
        String devSecInfo = DeviceInfoUtil2.getString(context, "si_pref", "76e4", "");
        if (StringTool.isBlank(devSecInfo)) {
            // 在后台线程采集，最多等待 timeout 毫秒；result[0] 为结果，result[1] 为错误码
            String[] result = {"", "0"};
            CountDownLatch latch = new CountDownLatch(1);
            ExecutorHolder executorHolder = ExecutorHolder.getInstance();
            // The task gets the same result array and latch, and the checks below read whatever it
            // has put in result by then.
            SecInfoTask task = new SecInfoTask(devInfoHolder, context, secinfoSwitch, result, latch);
            executorHolder.executor.execute(task);
            try {
                // The boolean from await is not checked, so after a timeout result is read as it
                // stands. Interruption maps to code 2.
                latch.await(timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                throw new APSecException(2);
            }
            // A blank result with a code other than "0" throws that code, so {"", "5"} throws 5;
            // with "0" still in place, the method throws 99.
            if (StringTool.isBlank(result[0])) {
                if (!"0".equals(result[1])) {
                    throw new APSecException(Integer.parseInt(result[1]));
                }
                throw new APSecException(99);
            }
            devSecInfo = result[0];
        }
        System.currentTimeMillis();
        return devSecInfo;
    }
}
