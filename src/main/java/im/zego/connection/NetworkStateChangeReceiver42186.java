/*
 * Watches connectivity changes and reports the active network type to native code through
 * onNetTypeChanged, passing the handle stored by setThis. init registers this receiver for
 * connectivity broadcasts and runs onReceive once, so the current state is reported before init
 * returns. uninit unregisters the receiver and clears mContext, after which onReceive returns
 * without reporting. onReceive maps the active NetworkInfo to a numeric detail code and, on API 23
 * and later, flags a VPN transport. The Wi-Fi getters query WifiManager on every call, while the
 * cell getters return cached fields that start at 0 and change only in getCachedCellSignalInfo.
 */
package im.zego.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class NetworkStateChangeReceiver42186 extends BroadcastReceiver {
    /**
     * Opaque native handle handed back as the first argument of onNetTypeChanged; it stays 0 until
     * setThis is called, so reports made before that carry 0.
     */
    private long mThis;
    /**
     * A non-null value marks the registered state, and init, uninit and onReceive each check it.
     */
    private Context mContext;
    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mPhoneStateListener;
    private int mCellSignalDbm = 0;
    private int mCellSignalLevel = 0;

    public void setThis(long h) {
        mThis = h;
    }

    /**
     * Returns -1 without registering anything when the context is null. Being synchronized like
     * onReceive and uninit, it cannot interleave with a report or with unregistering.
     */
    public synchronized int init(Context context) {
        mContext = context;

        if (mContext == null) {
            return -1;
        }

        mTelephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(this, filter);

        // Passing nulls works because onReceive reads state only from mContext and not from its
        // arguments.
        onReceive(null, null);
        return 0;
    }

    /**
     * Returns -1 when init never succeeded or uninit already ran, so a second call does not
     * unregister twice.
     */
    public synchronized int uninit() {
        if (mContext == null) {
            return -1;
        }

        mContext.unregisterReceiver(this);
        mContext = null;
        return 0;
    }

    /**
     * Re-runs the same report as a broadcast would, without waiting for one.
     */
    public void checkCurrentNetType()
    {
        onReceive(null, null);
    }

    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (mContext == null) {
            return;
        }

        // detail stays 0 when there is no active network, which is distinct from the 32 used for
        // an unrecognised type.
        int detail = 0;
        boolean isVpn = false;
        NetworkInfo ni = null;

        // get current conn type
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            ni = cm.getActiveNetworkInfo();

            // getActiveNetwork needs API 23, so on older devices isVpn always stays false.
            if (android.os.Build.VERSION.SDK_INT >= 23) //Android 23
            {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities nc = cm.getNetworkCapabilities(network);
                    if (nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        isVpn = true;
                    }
                }
            }
        }

        String desc = "";
        if (ni != null) {
            desc = ni.toString();
            detail = getNetTypeDetail(ni);
        }

        // The VPN flag is passed as 1 or 0, and desc is the empty string when there is no active
        // network.
        onNetTypeChanged(mThis, detail, isVpn?1:0, desc);
    }

    private int getNetTypeDetail(NetworkInfo ni) {
        // 32 is also returned for a mobile network whose subtype matches no case, because the
        // inner switch has no default.
        int detail = 32; // NOT_REACHABLE

        switch (ni.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                detail = 2;     // WIFI
                break;
            case ConnectivityManager.TYPE_MOBILE:
                switch (ni.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:    // ~ 14-64 kbps
                    case TelephonyManager.NETWORK_TYPE_EDGE:    // ~ 50-100 kbps
                    case TelephonyManager.NETWORK_TYPE_GPRS:    // ~ 100 kbps
                    case TelephonyManager.NETWORK_TYPE_IDEN:    // ~25 kbps
                    case TelephonyManager.NETWORK_TYPE_1xRTT:   // ~ 50-100 kbps
                    case 16:    // TelephonyManager.NETWORK_TYPE_GSM:
                        detail = 3;     // 2G
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:   // ~ 2-14 Mbps
                    case TelephonyManager.NETWORK_TYPE_HSPA:    // ~ 700-1700 kbps
                    case TelephonyManager.NETWORK_TYPE_HSUPA:   // ~ 1-23 Mbps
                    case TelephonyManager.NETWORK_TYPE_UMTS:    // ~ 400-7000 kbps
                    case TelephonyManager.NETWORK_TYPE_EHRPD:   // ~ 1-2 Mbps
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:  // ~ 5 Mbps
                    case TelephonyManager.NETWORK_TYPE_HSPAP:   // ~ 10-20 Mbps
                    case 17: // TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        detail = 4;     // 3G
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:     // ~ 10+ Mbps
                    case 18: // TelephonyManager.NETWORK_TYPE_IWLAN
                        detail = 5;     // 4G
                        break;
                    case 20: // TelephonyManager.NETWORK_TYPE_NR:
                        detail = 6;     // 5G
                        break;
                }
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                detail = 1; // ETHERNET
                break;
            default:
                break;
        }

        return detail;
    }

    public int getWifiSignalDbm() {
        int wifiSignalDbm = 0;
        // Returns 0 when Wi-Fi is disabled or there is no connection info; otherwise it returns
        // the RSSI in dBm.
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            if (wm.isWifiEnabled()) {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    wifiSignalDbm = wi.getRssi();
                }
            }
        }
        return wifiSignalDbm;
    }

    public int getWifiSignalLevel() {
        int wifiSignalLevel = 0;
        int wifiSignalDbm = 0;
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            if (wm.isWifiEnabled()) {
                WifiInfo wi = wm.getConnectionInfo();
                if (wi != null) {
                    wifiSignalDbm = wi.getRssi();
                    // Five buckets give a level from 0 to 4, the same range the cell level uses.
                    wifiSignalLevel = WifiManager.calculateSignalLevel(wifiSignalDbm, 5);
                }
            }
        }
        return wifiSignalLevel;
    }

    public int getCellSignalDbm() {
        return mCellSignalDbm;
    }

    public int getCellSignalLevel() {
        return mCellSignalLevel;
    }

    private void getCachedCellSignalInfo()
    {
        // getSignalStrength needs API 28, so on older devices the cached values keep their
        // previous contents.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            if (mTelephonyManager != null) {
                try {
                    SignalStrength signalStrength = mTelephonyManager.getSignalStrength();
                    if (signalStrength != null) {
                        // Index 0 holds the dBm value and index 1 holds the level.
                        int signalWrap[] = getCellSignalDetail(signalStrength);
                        mCellSignalDbm = signalWrap[0];
                        mCellSignalLevel = signalWrap[1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // return dbm, level
    private int[] getCellSignalDetail(final SignalStrength signalStrength)
    {
        int dbm = 0;
        int level = 0;

        if (signalStrength == null) {
            return new int[]{dbm, level};
        }

        try {
            // From API 29 only the first CellSignalStrength in the list is used, and an empty list
            // leaves both values at 0.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                List<CellSignalStrength> cellStrengthList = signalStrength.getCellSignalStrengths();
                if (cellStrengthList.size() > 0) {
                    dbm = cellStrengthList.get(0).getDbm();
                    level = cellStrengthList.get(0).getLevel();
                }
            }
            else if (signalStrength.isGsm()) {
                int asu = signalStrength.getGsmSignalStrength();
                // Valid GSM ASU runs from 0 to 31, so any value outside that range, such as 99 for
                // unknown, yields dBm 0 and level 0.
                if (asu < 0 || asu > 31)
                {
                    dbm = 0;
                    level = 0;
                }
                else{
                    // For example, asu 10 gives -113 + 20 = -93 dBm and, from
                    // calculateGsmSignalLevel, level 3.
                    dbm = -113 + 2 * asu;
                    level = calculateGsmSignalLevel(asu);
                }
            }
            else {
                dbm = signalStrength.getCdmaDbm();
                level = calculateCdmaSignalLevel(dbm);
            }

            // On API 23 to 28 the platform level replaces the computed level, while the computed
            // dBm is kept.
            if (android.os.Build.VERSION.SDK_INT < 29 && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                level = signalStrength.getLevel();
            }
        }
        catch (Exception ex) {
            // If an exception is thrown, the values already computed are still returned.
            ex.printStackTrace();
        }

        return new int[]{dbm, level};
    }

    // level 0 (none or unknown) to 4, higher is stronger
    private int calculateCdmaSignalLevel(int dbm)
    {
        // Thresholds are checked from strongest down, so -95 dBm fails -89 and passes -97, giving
        // 3; anything below -113 gives 0.
        if (dbm >= -89) {
            return 4;
        }
        else if (dbm >= -97) {
            return 3;
        }
        else if (dbm >= -105) {
            return 2;
        }
        else if (dbm >= -113) {
            return 1;
        }

        return 0;
    }

    // level 0 (none or unknown) to 4, higher is stronger
    private int calculateGsmSignalLevel(int asu)
    {
        int level = 0;

        // For example, asu 6 fails the checks for 12 and 8 but passes 5, giving level 2; asu 1 or
        // 2 gives 0.
        if (asu <= 2 || asu == 99) {
            level = 0;
        } else if (asu >= 12) {
            level = 4;
        } else if (asu >= 8) {
            level = 3;
        } else if (asu >= 5) {
            level = 2;
        } else {
            level = 1;
        }

        return level;
    }

    private void registerPhoneStateListener() {
    }

    private void unregisterPhoneStateListener() {
    }

    /**
     * Implemented in native code and called with this instance's handle, the detail code, the VPN
     * flag and the NetworkInfo text.
     */
    static native void onNetTypeChanged(long self, int type, int vpn, String desc);
}
