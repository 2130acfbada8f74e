/*
 * Sends security events to the MDAP service, which is fetched once when the class loads. Every
 * helper ends in uploadEvent, which passes the event's use-case and seed IDs, an optional map of
 * extra fields and the string arguments. The fixed-event helpers catch and drop any Throwable.
 * reportUseCase, reportUseCaseAsync and reportWithSampling let failures reach the caller.
 */
package com.alipay.alipaysecuritysdk.modules.edgescp;

import com.alipay.alipaysecuritysdk.api.service.MdapService;
import com.alipay.alipaysecuritysdk.api.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MdapReporter {
    public static final MdapService mdapService;

    static {
        // Resolved once for the life of the class; if the lookup yields null, every upload throws
        // NullPointerException, which only the catching helpers absorb.
        mdapService = (MdapService) ServiceManager.getService("public",
                ServiceManager.TYPE_SERVICE_MDAP);
    }

    public static synchronized void reportSafeStore(String info, String cost, String code) {
        // Unlike the other fixed-event helpers, this one uploads with async false.
        EventCode eventCode = EventCode.UC_EDGE_SAFE_STORE;
        Objects.toString(eventCode);
        String[] evt = new String[]{info, cost, code};
        try {
            MdapReporter.uploadEvent(eventCode, false, null, evt);
        } catch (Throwable e) {
        }
    }
    public static synchronized void reportScpFramework(String info, String cost, String code) {
        try {
            uploadEvent(EventCode.UC_SCP_EVENT_FRAMEWORK_RESULT,true,null,new String[]{info,cost,code});
        }catch (Throwable throwable){

        }
    }

    public static void reportTtmInfo(String deviceInfo, String usedTs, String version, Map<String, String> dynamicSwitch) {
        try {
            uploadEvent(EventCode.RDS_TTM_INFO,true,dynamicSwitch,deviceInfo,usedTs,version);
        }catch (Throwable throwable){

        }
    }
    public static synchronized void reportDynamicDetect(String info, String cost, String code, Map switchInfo) {
        try {
            uploadEvent(EventCode.UC_DYNAMIC_DETECT_RESULT,true, switchInfo,info,cost,code);
        }catch (Throwable throwable){

        }
    }
    public static synchronized void reportDeviceColor(String info, String usedTs, String code, Map<String, String> dynamicSwitch) {
        try {
            uploadEvent(EventCode.UC_DEVICE_COLOR_INFO,true,dynamicSwitch,info,usedTs,code);
        }catch (Throwable throwable){

        }
    }
    public static void reportUseCaseAsync(EventCode code, String... args){
        uploadEvent(code,true, null, args);
    }
    /**
     * rate is a percent: with rate 5, Math.random() < 0.05 sends about 5 calls in 100; a rate of 0
     * or less never sends and 100 or more always sends.
     */
    public static void reportWithSampling(EventCode code, double rate, Map<String, String> mapInfo, String... args) {
        if(Math.random() < rate/100){
            uploadEvent(code,true,mapInfo,args);
        }
    }
    public static void reportUseCase(EventCode code, String... args){
        uploadEvent(code,false, null, args);
    }

    /**
     * A null event is dropped without error; async only chooses the tag passed on,
     * securityedgefeature when true and null when false.
     */
    public static void uploadEvent(EventCode event, boolean async, Map<String, String> expads, String... args){
        if (event == null){

        }else {
            MdapReporter.mdapService.uploadMdap("", event.getUseCaseID(), event.getSeedID(), async ? "securityedgefeature": null, expads,args);
        }
    }

    public static synchronized void reportInfo(EventCode code, String info) {
        // Null or empty info is not reported; otherwise it is sent as the label "Info" followed by
        // the text.
        if (DeviceInfoUtil2.isEmpty(info)) {
            return;
        }
        try {
            uploadEvent(code, true, null, new String[]{"Info", info});
        }catch (Throwable throwable){

        }
    }
    public static void reportDjyDetectError(String t1, String processName, String packageName, int error_code, Map<String, String> detectSwitchInfo) {
        try {
            // A null map is replaced so the error code can still be added; a caller's map is
            // changed in place and keeps the added error entry.
            if(detectSwitchInfo == null) detectSwitchInfo = new HashMap<>();
            detectSwitchInfo.put("error", String.valueOf(error_code));
            // Empty values become "-" so each argument keeps its position in the event.
            String p1 = DeviceInfoUtil2.isNotEmpty(t1) ? t1 : "-";
            String p2 = DeviceInfoUtil2.isNotEmpty(processName) ? processName : "-";
            String p3 = DeviceInfoUtil2.isNotEmpty(packageName) ? packageName : "-";
            MdapReporter.uploadEvent(EventCode.UC_EDGE_DJY_DYNAMIC_DETECTING, true, detectSwitchInfo,
                    p1, p2, p3);
            return;
        }catch (Throwable throwable){

        }
    }

}
