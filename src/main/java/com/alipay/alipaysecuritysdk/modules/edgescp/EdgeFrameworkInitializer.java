/*
 * Lazily creates one shared initializer and uses it to start the SCP framework once, unless the
 * global switch asks to skip it.
 */
package com.alipay.alipaysecuritysdk.modules.edgescp;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;

public class EdgeFrameworkInitializer {
    public static EdgeFrameworkInitializer instance = null;
    public boolean initialized = false;

    /**
     * Checks for null before and after taking the class lock, so threads racing on the first call
     * build only one instance.
     */
    public static EdgeFrameworkInitializer getInstance() {
        if (instance == null) {
            synchronized (EdgeFrameworkInitializer.class) {
                if (instance == null) {
                    instance = new EdgeFrameworkInitializer();
                }
            }
        }
        return instance;
    }

    //全局开关edge_scp_framework_init为1时跳过SCP框架初始化
    public int initFramework() {
        String globalSwitch = GlobalConfig.getGlobalSwitch("edge_scp_framework_init");
        if (null!=globalSwitch && globalSwitch.equals("1")) {
            return 0;
        }

        // The flag is checked and set under the instance lock and set only after initialize
        // returns, so if it throws the flag stays false and a later call tries again.
        synchronized (this) {
            if (!initialized) {
                //初始化SCP框架
                ScpFramework.initialize();
                initialized = true;
            }
        }

        // Returns 0 on skip, on first start and on repeat calls alike, so the caller cannot tell
        // them apart.
        return 0;
    }
}
