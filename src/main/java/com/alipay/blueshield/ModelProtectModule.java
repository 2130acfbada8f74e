/*
 * Wraps native bridge events for a protected model runtime. initialize first asks the native side
 * whether the required API exists, then loads a base component through loadTa, and marks the
 * module initialized only when both steps succeed. nnSecRunStee passes raw handles and sizes
 * straight to one native event and returns its integer code, sending a sampled timing report
 * afterwards. finitialize fires a native teardown event and ignores any error it raises.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceInfoUtil2;
import com.alipay.alipaysecuritysdk.modules.edgescp.MdapReporter;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.util.HashMap;
import java.util.Map;

public class ModelProtectModule implements IModelProtectModule {

    private static final Object LOCK = new Object();

    /**
     * Becomes true only after the capability check and loadTa both succeed, so any failed
     * initialize is attempted again in full on the next call.
     */
    private boolean isInited = false;

    /**
     * Returns the native result, or the EdgeException error code on failure; the finally block
     * reports the elapsed milliseconds and that code whether the load succeeded or not.
     */
    private int loadTa() {
        int rtn = 0;
        long start = System.currentTimeMillis();
        try {
            rtn = (int) EdgeNativeImplBridge.scpInvokeEvent(-365867877);

        } catch (EdgeException e) {
            rtn = e.getErrorCode();
        } finally {
            Map<String, String> valueMap = new HashMap<String, String>();
            valueMap.put("stee_use_time", String.valueOf(System.currentTimeMillis() - start));
            valueMap.put("stee_rtv", String.valueOf(rtn));
            valueMap.put("stee_from", "abs");
            valueMap.put("stee_ta_name", "dynamic_base_ta");
            DeviceInfoUtil2.report("stee", "core_init", valueMap);

        }
        return rtn;
    }

    @Override
    public int finitialize() {
        try {
            // Errors are only printed, so callers always get 0 and cannot tell whether teardown
            // worked.
            EdgeNativeImplBridge.scpInvokeEvent(-1205199742);

        } catch (EdgeException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int initialize(Context context) {
        int rtn = 0;
        // Once initialized, later calls return 0 at once without touching the native side.
        if (this.isInited) {
            return 0;
        }

        try {
            boolean hasModelProtectSEApi = (boolean) EdgeNativeImplBridge
                    .scpInvokeEvent(804497118);
            if (!hasModelProtectSEApi) {
                // Returns 2 when the API is absent, which keeps a missing capability separate from
                // loadTa's codes; isInited stays false.
                return 2;
            }

            rtn = loadTa();
            if (rtn != 0) {
                // A nonzero code from loadTa is passed up unchanged.
                return rtn;
            }
            this.isInited = true;

        } catch (EdgeException e) {
            e.printStackTrace();
            // The native error code becomes the result and the module stays uninitialized.
            rtn = e.getErrorCode();
        }
        return rtn;
    }

    @Override
    public int nnSecRunStee(long imageId, long variable, int variableSize, long weight, int weightSize, long applyId,
            int applyIdSize, long result, int resultSize) throws EdgeException {
        long start = System.currentTimeMillis();
        int rtn = 0;
        try {
            rtn = (int) EdgeNativeImplBridge.scpInvokeEvent(1559447622,
                    imageId, variable, variableSize, weight, weightSize, applyId, applyIdSize, result, resultSize);
        } catch (EdgeException e) {
            // The failure is rethrown with the same code and message, so no timing report is sent
            // for a failed run.
            throw new EdgeException(e.getErrorCode(), e.getMessage());
        }
        long end = System.currentTimeMillis();
        // Sampling is decided with 0 rather than rtn, so the outcome does not affect whether a
        // report is sent; rtn still appears as both the reported code and the "error" value.
        if (TrustedTerminalUtils.shouldSample(0)) {
            String rtnStr = String.valueOf(rtn);
            String costStr = String.valueOf(end - start);
            String errorCountStr = String.valueOf(rtn);

            Map<String, String> valueMap = new HashMap<String, String>();
            valueMap.put("cost", costStr);
            valueMap.put("error", errorCountStr);
            MdapReporter.reportTtmInfo("ModelProtectModule", "nnSecRunStee", rtnStr, valueMap);
        }

        return rtn;
    }

}
