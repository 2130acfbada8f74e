/*
 * Initializes a native security core once per instance through a native bridge, using a static
 * lock shared by all instances, and logs how long core initialization took. init first requires a
 * true result from one native event, returning 2 otherwise, then runs initCore. Only a zero result
 * from initCore marks the instance initialized. initCore logs its elapsed time and return code
 * whether the native call returns or throws.
 */
package com.alipay.softtee.component;

import com.alipay.alipaysecuritysdk.modules.edgescp.SecurityComponent;
import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceInfoUtil2;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.util.HashMap;
import java.util.Map;

public class MIComponent implements SecurityComponent {
    public static final Object lock = new Object();
    public boolean initialized = false;

    @Override
    public int init() {
        // Once the flag is set, later calls return 0 without taking the lock.
        if (this.initialized) {
            return 0;
        }

        int ret = 0;
        synchronized (lock) {
            try {
                // The core has to be present before it can be initialized
                Boolean bRet = (Boolean) EdgeNativeImplBridge.scpInvokeEvent(804497118);
                if (!bRet) {
                    // The flag stays false here, so a later call tries again.
                    return 2;
                }

                ret = initCore();
                if (ret != 0) {
                    return ret;
                }

                this.initialized = true;
            } catch (EdgeException e) {
                e.printStackTrace();
                // The native error code becomes init's result, and the instance stays
                // uninitialized.
                ret = e.getErrorCode();
            }

            return ret;
        }
    }

    public final int initCore() {
        long startTime = System.currentTimeMillis();
        int ret = 0;
        try {
            ret = (int) EdgeNativeImplBridge.scpInvokeEvent(-365867877);
            return ret;
        } catch (EdgeException e) {
            ret = e.getErrorCode();
            return ret;
        } finally {
            long endTime = System.currentTimeMillis();
            Map<String, String> performanceData = new HashMap();
            // Elapsed time is in milliseconds, measured around the single native call.
            performanceData.put("stee_use_time", String.valueOf(endTime - startTime));
            // The finally block runs after either branch has assigned ret, so the logged value
            // matches the returned code. For example, an exception with code 5 logs "5".
            performanceData.put("stee_rtv", String.valueOf(ret));
            performanceData.put("stee_ta_name", "dynamic_base_ta");
            DeviceInfoUtil2.logEvent("stee", "core_init", performanceData);
        }
    }
}
