/*
 * Wraps native bridge calls that produce device colour information and labels, and reports timing
 * and error codes for the calls through MdapReporter. getColorInfo and getColorLabel call the
 * bridge synchronously and return an empty string on failure, while initColorInfo turns the bridge
 * result into 1 or -1. updateColorCode and updateColorLabel send update events through
 * ScpFramework on a shared executor after a delay. Each of these two can be switched off by one
 * bit of a global config value. initialize starts a delayed colour code update in "pull" mode.
 */
package com.alipay.blueshield;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceInfoUtil2;
import com.alipay.alipaysecuritysdk.modules.edgescp.ExecutorHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.MdapReporter;
import com.alipay.alipaysecuritysdk.modules.edgescp.ScpFramework;
import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceColorModule implements IDeviceColorModule {
    /**
     * Step in milliseconds for the delay loops; the whole delay is slept in 50 ms slices.
     */
    private static final int SLEEP_SECTION = 50;
    
    public DeviceColorModule() {
    }

    @Override
    public int initialize(Context context) {
        // In "pull" mode the update runs about 20 seconds later on the executor, so initialize
        // returns 0 at once.
        this.updateColorCode("pull");
        return 0;
    }

    @Override
    public int finitialize() {
        return 0;
    }

    @Override
    public String getColorInfo(int script, String token, String extInfo, Map<String, String> extParam) {
        // Delegates with an empty track id.
        return this.getColorInfo("", script, token, extInfo, extParam);
    }

    @Override
    public String getColorInfo(String trackId, int script, String token, String extInfo, Map<String, String> extParam)
    {
        String traceId = null;
        String appid = null;
        String mode = null;
        // The three control keys are read and then removed from the caller's own map, so the
        // caller sees them gone and only the remaining entries are merged into the report below.
        if ((extParam != null) && (!extParam.isEmpty()))
        {
            traceId = (String) extParam.get("edge-traceID");
            appid = (String) extParam.get("appid");
            mode = (String) extParam.get("mode");
            extParam.remove("edge-traceID");
            extParam.remove("appid");
            extParam.remove("mode");
        }
        double tikB = System.currentTimeMillis();
        String output = "";
        int error = 0;

        int modeInt = 0;
        // Only the exact string "1" selects mode 1; null or anything else gives 0.
        if ("1".equals(mode))
        {
            modeInt = 1;
        }
        try
        {
            // A fixed constant selects the native event; the business info goes in as bytes in the
            // platform default charset.
            output = (String) EdgeNativeImplBridge.scpInvokeEvent(
                    -385037678,
                    script,
                    trackId,
                    token,
                    extInfo.getBytes(),
                    modeInt);
        }
        catch (EdgeException e)
        {
            // the failure is reported here; the summary below is still sent afterwards
            double tikE = System.currentTimeMillis();
            int extInfoLength = extInfo != null ? extInfo.length() : 0;

            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", String.valueOf(tikE - tikB));
            map.put("error", String.valueOf(e.getErrorCode()));
            map.put("bizlen", String.valueOf(extInfoLength));
            map.put("retlen", String.valueOf(0));
            map.put("trace", DeviceInfoUtil2.safeString(traceId));
            map.put("appid", DeviceInfoUtil2.safeString(appid));
            map.put("mode", String.valueOf(modeInt));

            if (extParam != null && !extParam.isEmpty()) {
                map.putAll(extParam);
            }
            MdapReporter.reportDeviceColor("color_info", "invoke", DeviceInfoUtil2.safeString(token), map);
            output = "";
            // Output is reset to empty, so the return value and the "retlen" field of the second
            // report are both zero-length, while the second report keeps this error code.
            error = e.getErrorCode();
        }
        double tikE = System.currentTimeMillis();
        int extInfoLength = extInfo != null ? extInfo.length() : 0;
        int outputLength = output != null ? output.length() : 0;

        Map<String, String> map = new HashMap<String, String>();
        // Cost is the wall-clock difference in milliseconds formatted from a double, so it reads
        // like "12.0".
        map.put("cost", String.valueOf(tikE - tikB));
        map.put("error", String.valueOf(error));
        map.put("bizlen", String.valueOf(extInfoLength));
        map.put("retlen", String.valueOf(outputLength));
        map.put("trace", DeviceInfoUtil2.safeString(traceId));
        map.put("appid", DeviceInfoUtil2.safeString(appid));
        map.put("mode", String.valueOf(modeInt));

        // Leftover caller entries are merged last and overwrite the standard fields if they reuse
        // a key such as "cost".
        if (extParam != null && !extParam.isEmpty()) {
            map.putAll(extParam);
        }
        MdapReporter.reportDeviceColor("color_info", "invoke", DeviceInfoUtil2.safeString(token), map);
        return output;
    }

    @Override
    public synchronized int initColorInfo(int timeout) {
        String input = null;
        double tikB = System.currentTimeMillis();
        int error = 0;
        int ret = 0;
        try {
            // The timeout is wrapped in an Object array, and the native result is treated as the
            // salt string.
            input = (String) EdgeNativeImplBridge.scpInvokeEvent(402313584, new Object[]{Integer.valueOf(timeout)});
        } catch (EdgeException e) {
            error = e.getErrorCode();
        }
        // A null or empty result, including one left by an exception, yields -1; a non-empty
        // string yields 1.
        if (input == null || input.length() <= 0) {
            ret = -1;
        } else {
            ret = 1;
        }
        double tikE = System.currentTimeMillis();
        Map<String, String> map = new HashMap<String, String>();
        map.put("cost", String.valueOf(tikE - tikB));
        map.put("error", String.valueOf(error));
        // safeString is applied because input stays null when the bridge call throws.
        map.put("salt", DeviceInfoUtil2.safeString(input));
        MdapReporter.reportDeviceColor("color_info", "init", "", map);
        return ret;
    }

    @Override
    public String getColorLabel(int token) {
        // The shorter overloads fill in an empty extInfo and a null tag and parameter map.
        return this.getColorLabel(token, "", (String)null, (Map)null);
    }

    @Override
    public String getColorLabel(int token, String extInfo) {
        return this.getColorLabel(token, extInfo, (String)null, (Map)null);
    }

    @Override
    public String getColorLabel(int token, String extInfo, String extTag, Map<String, String> extParam) {
        String output = "";

        try {
            // On failure the output stays empty, and only then is a report sent, tagged with
            // extTag.
            output = (String) EdgeNativeImplBridge.scpInvokeEvent(-1265978226 , token, extInfo, extTag);
        } catch (EdgeException e) {
            String error = String.valueOf(e.getErrorCode());
            Map<String, String> map = new HashMap<String, String>();
            map.put("error", error);
            MdapReporter.reportDeviceColor("color_label", "interface", DeviceInfoUtil2.safeString(extTag), map);
        }
        return output;
    }

    /**
     * Tests whether every bit of bitPosition is set in the integer switch value; for example a
     * value of 3 disables both the label update (bit 1) and the code update (bit 2), while 2
     * disables only the code update.
     */
    private static boolean isSwitchClose(int bitPosition) {
        String configValue = GlobalConfig.getGlobalSwitch("edge_device_color_update_switch");
        int configInt = Integer.parseInt(configValue);
        return (configInt & bitPosition) == bitPosition;
    }

    @Override
    public void updateColorCode(String param) {
        this.updateColorCode(param, (String) null);
    }

    @Override
    public void updateColorCode(String param, String configString) {
        // Bit 2 of the switch turns code updates off entirely.
        if (isSwitchClose(2)) {
            return;
        }

        int sleepInterval;
        // "pull" waits 20 seconds before sending, any other mode 1 second.
        if ("pull".equals(param))
        {
            sleepInterval = 20;
        }
        else
        {
            sleepInterval = 1;
        }
        ExecutorHolder.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 20 seconds become 20000 ms slept in 400 slices of 50 ms; an interrupt throws
                    // out of the loop into the silent catch and the update is abandoned.
                    for (int i = sleepInterval * 1000; i > 0; ) {
                        Thread.sleep(SLEEP_SECTION);
                        i -= SLEEP_SECTION;
                    }
                    // A non-empty configString takes precedence over the colour code from global
                    // config.
                    String colorcode = configString;
                    if (colorcode == null || colorcode.length() <= 0) {
                        colorcode = GlobalConfig.getGlobalSwitch("edge_device_color_code");
                    }
                    if (DeviceInfoUtil2.isEmpty(colorcode)) {
                        return;
                    }
                    double tikB = System.currentTimeMillis();
                    int ret = ScpFramework.sendDeviceUpdateEvent(colorcode, -1);
                    double tikE = System.currentTimeMillis();
                    // Only non-zero results from the update event are reported.
                    if (ret != 0) {
                        String tikCostMs = String.valueOf(tikE - tikB);
                        String charge = String.valueOf(ret);
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("cost", tikCostMs);
                        map.put("error", charge);
                        MdapReporter.reportDeviceColor("color_info", "update", param, map);
                    }
                } catch (Exception exception) {
                }

            }

        });
    }

    @Override
    public void updateColorLabel(String param, String label)
    {
        double tikB = System.currentTimeMillis();
        try
        {
            // Bit 1 of the switch turns label updates off, and this check runs before the label is
            // parsed.
            if (isSwitchClose(1))
            {
                return;
            }
            // The label must be a JSON object whose "color" field is the only part sent; a
            // malformed label ends in the JSONException handler with nothing scheduled.
            JSONObject json = new JSONObject(label);
            String rptStr = json.optString("color", "");
            if ((rptStr == null) || (rptStr.length() == 0))
            {
                return;
            }
            int sleepInterval;
            // "static" labels wait 20 seconds, everything else 1 second.
            if ("static".equals(param))
            {
                sleepInterval = 20;
            }
            else
            {
                sleepInterval = 1;
            }

            ExecutorHolder.getInstance().executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int i = sleepInterval * 1000; i > 0; ) {
                            Thread.sleep(SLEEP_SECTION);
                            i -= SLEEP_SECTION;
                        }

                        double tikB = System.currentTimeMillis();
                        // rptStr is captured from the enclosing method and sent only after the
                        // delay.
                        int ret = ScpFramework.sendDeviceUpdateSecondary(rptStr, -1);
                        double tikE = System.currentTimeMillis();
                        if (ret != 0) {
                            String tikCostMs = String.valueOf(tikE - tikB);
                            String charge = String.valueOf(ret);
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("cost", tikCostMs);
                            map.put("error", charge);
                            MdapReporter.reportDeviceColor("color_label", "update", param, map);
                        }
                    } catch (Exception exception) {
                    }

                }

            });
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
