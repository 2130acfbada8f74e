/*
 * Stands for one named native VM instance. invoke places the VM name, the method name and the
 * return type's class name in front of the caller's arguments, sends them all in one native event,
 * and reports the time, code and method name on every call, including failed ones. Once release
 * has set the flag, every later invoke throws code 15.
 */
package com.alipay.blueshield;

import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceInfoUtil2;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.util.HashMap;
import java.util.Map;

public class TrustedEngine implements ITrustedEngineModule.ITrustedEngine {
    /**
     * The first three slots hold the VM name, the method name and the return type name, in that
     * order.
     */
    private static final int BASE_ARGC = 3;
    private String mVmName;
    public boolean isRelease;

    public TrustedEngine(String vmName) {
        mVmName = vmName;
        isRelease = false;
    }

    public String getSteeName() {
        return mVmName;
    }

    @Override
    public <T> T invoke(String methodName, Class returnType, Object... args) throws TrustedException {
        if (isRelease) {
            throw new TrustedException(15, "Stee instance already destory!");
        }
        long start = System.currentTimeMillis();
        int rtn = 0;
        Object result = null;
        try {
            Object[] invokeParam;
            if (args == null || args.length == 0) {
                invokeParam = new Object[BASE_ARGC];
            } else {
                invokeParam = new Object[args.length + BASE_ARGC];
                // For example, args (a, b) become [vmName, methodName, typeName, a, b].
                System.arraycopy(args, 0, invokeParam, BASE_ARGC, args.length);
            }
            invokeParam[0] = mVmName;
            invokeParam[1] = methodName;
            // returnType must be non-null, or getName throws before the native call.
            invokeParam[2] = returnType.getName();
            result = EdgeNativeImplBridge.scpInvokeEvent(1064552515, invokeParam);
        } catch (EdgeException e) {
            e.printStackTrace();
            rtn = e.getErrorCode();
            // The finally block still runs first, so the report carries the native error code
            // before the exception reaches the caller.
            throw new TrustedException(e.getErrorCode(), e.getMessage());
        } finally {
            long end = System.currentTimeMillis();
            Map<String, String> valueMap = new HashMap<String, String>();
            valueMap.put("stee_use_time", String.valueOf(end - start));
            valueMap.put("stee_rtv", String.valueOf(rtn));
            valueMap.put("stee_invoke_name", methodName);
            DeviceInfoUtil2.report("stee", "generic_invoke", valueMap);

        }
        // Unchecked cast: a mismatch with the caller's T shows up as a ClassCastException at the
        // caller.
        return (T) result;
    }

    /**
     * 标记被释放
     */
    public void release() {
        // Only the flag changes here; no native event is sent.
        isRelease = true;
    }
}
