/*
 * Reads connectivity state through system services: getNetworkType classifies the active network
 * as "WIFI", "4G", "3G", "2G", "NO DISPLAY" or "NONE", and getWifiRssi reads the signal level
 * through getWifiInfo.
 */
package com.lorrelix.pay.sdk.publish.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    public static WifiInfo getWifiInfo(Context context) {
        Context appContext = context.getApplicationContext();
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            return wifiManager.getConnectionInfo();
        }
        return null;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "NONE";
        }

        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return "NONE";
        }

        int type = info.getType();
        // Network types other than Wi-Fi and mobile, like a missing service or active network,
        // report "NONE".
        if (type == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            int mobileType = info.getSubtype();
            // A missing TelephonyManager reports "NONE" even with an active mobile network, since
            // roaming cannot then be checked.
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager == null) {
                return "NONE";
            }
            switch (mobileType) {
                // LTE, EVDO_0 and CDMA report "NO DISPLAY" while roaming; UMTS, HSDPA, GPRS and
                // EDGE report their generation whether roaming or not.
                case TelephonyManager.NETWORK_TYPE_LTE:  // 4G
                    return telManager.isNetworkRoaming() ? "NO DISPLAY" : "4G";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    // 3G   联通的3G为UMTS或HSDPA
                    return "3G";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    // 电信的3G为EVDO
                    return telManager.isNetworkRoaming() ? "NO DISPLAY" : "3G";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    // 2G 移动和联通的2G为GPRS或EGDE
                    return "2G";
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    // 电信的2G为CDMA
                    return telManager.isNetworkRoaming() ? "NO DISPLAY" : "2G";
                // Any other mobile subtype, such as HSPA or NR, is reported as "NO DISPLAY".
                default:
                    return "NO DISPLAY";
            }
        }
        return "NONE";
    }

    /**
     * Wifi信号值，范围为负数 值越大，信号越强
     * @param context
     * @return
     */
    public static int getWifiRssi(Context context) {
        WifiInfo wifiInfo = getWifiInfo(context);
        if (wifiInfo == null) {
            // 0 marks a missing WifiManager, apart from the negative readings.
            return 0;
        }
        return wifiInfo.getRssi();
    }
}
