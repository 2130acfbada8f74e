/*
 * Maps a numeric index to one device or app attribute and returns it as a string, so callers can
 * ask for single values by number. Each AtomicDataType constant carries its own index and a short
 * code and implements getData on its own. At class load, a static block registers every constant
 * in a map keyed by that index. collectAtomicData looks up the index in that map, calls the
 * matching provider and turns a null context, an unknown index or a thrown error into an empty
 * string.
 */
package com.alipay.alipaysecuritysdk.apdid.collector;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.alipay.alipaysecuritysdk.modules.edgescp.ContextHolder;
import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceInfoUtil2;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecLogger;
import com.alipay.alipaysecuritysdk.modules.edgescp.SystemInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class AtomicDataCollector {
    /**
     * Lookup table from index to provider. It is filled only by the static block below and only
     * read afterwards. Two constants with the same index would leave just the later one reachable.
     */
    private static final Map<Integer,AtomicDataProvider> COLLECTOR_MAPS = new HashMap<Integer, AtomicDataProvider>();
    static {
        COLLECTOR_MAPS.put(AtomicDataType.PKG.getIndex(),AtomicDataType.PKG);
        COLLECTOR_MAPS.put(AtomicDataType.APP_VERSION.getIndex(),AtomicDataType.APP_VERSION);
        COLLECTOR_MAPS.put(AtomicDataType.OS_VERSION.getIndex(),AtomicDataType.OS_VERSION);
        COLLECTOR_MAPS.put(AtomicDataType.BOARD.getIndex(),AtomicDataType.BOARD);
        COLLECTOR_MAPS.put(AtomicDataType.VERSION_INCREMENTAL.getIndex(),AtomicDataType.VERSION_INCREMENTAL);
        COLLECTOR_MAPS.put(AtomicDataType.MODEL.getIndex(),AtomicDataType.MODEL);
        COLLECTOR_MAPS.put(AtomicDataType.SDK.getIndex(),AtomicDataType.SDK);
        COLLECTOR_MAPS.put(AtomicDataType.TAGS.getIndex(),AtomicDataType.TAGS);
        COLLECTOR_MAPS.put(AtomicDataType.WIFIBSSID.getIndex(),AtomicDataType.WIFIBSSID);
        COLLECTOR_MAPS.put(AtomicDataType.SYSTEM_BOOT_TIME_LENGTH.getIndex(),AtomicDataType.SYSTEM_BOOT_TIME_LENGTH);
        COLLECTOR_MAPS.put(AtomicDataType.BATTER_STATUS.getIndex(),AtomicDataType.BATTER_STATUS);
        COLLECTOR_MAPS.put(AtomicDataType.BATTER_LEVEL.getIndex(),AtomicDataType.BATTER_LEVEL);
        COLLECTOR_MAPS.put(AtomicDataType.USERID.getIndex(),AtomicDataType.USERID);
        COLLECTOR_MAPS.put(AtomicDataType.ICCID.getIndex(),AtomicDataType.ICCID);

        COLLECTOR_MAPS.put(AtomicDataType.RAMSIZE.getIndex(),AtomicDataType.RAMSIZE);
        COLLECTOR_MAPS.put(AtomicDataType.ROMSIZE.getIndex(),AtomicDataType.ROMSIZE);

        COLLECTOR_MAPS.put(AtomicDataType.SDCARDSIEZE.getIndex(),AtomicDataType.SDCARDSIEZE);

        COLLECTOR_MAPS.put(AtomicDataType.AIRPLANEMODE.getIndex(),AtomicDataType.AIRPLANEMODE);
        COLLECTOR_MAPS.put(AtomicDataType.ZENMODE.getIndex(),AtomicDataType.ZENMODE);
        COLLECTOR_MAPS.put(AtomicDataType.DTXAPP.getIndex(),AtomicDataType.DTXAPP);
        COLLECTOR_MAPS.put(AtomicDataType.DTXINSTALLEDAPP.getIndex(),AtomicDataType.DTXINSTALLEDAPP);
        COLLECTOR_MAPS.put(AtomicDataType.DTXUSEDAPP.getIndex(),AtomicDataType.DTXUSEDAPP);
    }

    /**
     * Returns the value for one index. For a null context or an index with no entry, such as 22 or
     * -1, it returns "" without calling any provider. If the provider throws, the error is logged
     * and data is still "", because the assignment never ran. Whatever a provider returns,
     * including null, is passed back unchanged.
     */
    public static String collectAtomicData(Context context, int index) {
        String data = "";
        if (context == null) {
            return data;
        }
        try {
            AtomicDataProvider provider = COLLECTOR_MAPS.get(index);
            if (provider == null) {
                return data;
            }
            data = provider.getData(context);
        } catch (Throwable e) {
            SecLogger.INSTANCE.e("SEC_SDK-tool", "collectAtomicData error");
        }
        return data;
    }


    /**
     * Single-method contract that every AtomicDataType constant fulfils. Keeping the map's value
     * type as the interface lets any implementation be registered, not just enum constants.
     */
    public interface AtomicDataProvider {
        String getData(Context context);
    }

    /**
     * Each constant pairs a lookup index, which must stay unique because it is the map key, with a
     * short code exposed through getDesc and toString. Some constants check for a null context
     * themselves, because getData can also be called directly rather than through
     * collectAtomicData.
     */
    public enum AtomicDataType implements AtomicDataProvider  {
        PKG(0,"AA1") {
            @Override
            public String getData(Context context) {
                if (context == null) {
                    SecLogger.INSTANCE.e("SEC_SDK-tool", "context is null in " + this.name() + " get data");
                    return "";
                }
                return context.getPackageName();
            }
        },
        APP_VERSION(1,"AA2") {
            @Override
            public String getData(Context context) {
                if (context == null) {
                    SecLogger.INSTANCE.e("SEC_SDK-tool", "context is null in " + this.name() + " get data");
                    return "";
                }
                return DeviceInfoUtil2.getAppVersion(context);
            }
        },
        OS_VERSION(2,"AE12") {
            @Override
            public String getData(Context context) {
                // These Build-based constants read static platform fields, so they ignore the
                // context and work even when it is null.
                return Build.VERSION.RELEASE;
            }
        },
        BOARD(3,"AE5") {
            @Override
            public String getData(Context context) {
                return Build.BOARD;
            }
        },
        VERSION_INCREMENTAL(4,"AE8") {
            @Override
            public String getData(Context context) {
                return Build.VERSION.INCREMENTAL;
            }
        },
        MODEL(5,"AE10") {
            @Override
            public String getData(Context context) {
                return Build.MODEL;
            }
        },
        SDK(6,"AE13") {
            @Override
            public String getData(Context context) {
                // Build.VERSION.SDK is the API level as text, so no conversion is needed.
                return Build.VERSION.SDK;
            }
        },
        TAGS(7, "AE14") {
            @Override
            public String getData(Context context) {
                return Build.TAGS;
            }
        },
        WIFIBSSID(8,"AL3") {
            @Override
            public String getData(Context context) {
                if (context == null) {
                    SecLogger.INSTANCE.e("SEC_SDK-tool", "context is null in " + this.name() + " get data");
                    return "";
                }
                // The context is only null-checked here and is not passed on. The helper is always
                // called with an empty string.
                return DeviceInfoUtil2.getWifiBssid("");
            }
        },
        SYSTEM_BOOT_TIME_LENGTH(9,"AD33") {
            @Override
            public String getData(Context context) {
                // String.valueOf renders the numeric result in decimal without grouping, for
                // example 123456 becomes "123456". The size constants below do the same.
                return String.valueOf(SystemInfoUtil.getSystemBootTime());
            }
        },
        BATTER_STATUS(10,"AD35") {
            @Override
            public String getData(Context context) {
                if (context == null) {
                    SecLogger.INSTANCE.e("SEC_SDK-tool", "context is null in " + this.name() + " get data");
                    return "";
                }
                // A failure in the battery helper is caught here, so it is logged with a
                // battery-specific message rather than reaching the generic handler in
                // collectAtomicData.
                try {
                    return SystemInfoUtil.getBatteryStatus(context);
                } catch (Throwable e) {
                    SecLogger.INSTANCE.e("SEC_SDK-tool", "Get battery status failed.");
                }
                return "";
            }
        },
        BATTER_LEVEL(11,"AD35") {
            @Override
            public String getData(Context context) {
                // Unlike BATTER_STATUS, the null check sits inside the try. Either way, a null
                // context yields "".
                try {
                    if (context == null) {
                        SecLogger.INSTANCE.e("SEC_SDK-tool", "context is null in " + this.name() + " get data");
                        return "";
                    }
                    return SystemInfoUtil.getBatteryStatus(context);
                } catch (Throwable e) {
                    SecLogger.INSTANCE.e("SEC_SDK-tool", "Get battery level failed.");
                }
                return "";
            }
        },
        USERID(12,"AC5") {
            @Override
            public String getData(Context context) {
                // Reads the user id from the shared ContextHolder singleton rather than from the
                // passed context, so the result depends on whatever was stored there earlier. A
                // null id is mapped to "".
                String userId = ContextHolder.getInstance().userId;
                return userId == null ? "" : userId;
            }
        },
        ICCID(13,"AD9") {
            @Override
            public String getData(Context context) {
                if (context == null) {
                    SecLogger.INSTANCE.e("SEC_SDK-tool", "context is null in " + this.name() + " get data");
                    return "";
                }
                return "";
            }
        },
        RAMSIZE(14,"AD14") {
            @Override
            public String getData(Context context) {
                return String.valueOf(SystemInfoUtil.getRamSize());
            }
        },
        ROMSIZE(15,"AD15") {
            @Override
            public String getData(Context context) {
                return String.valueOf(SystemInfoUtil.getRomSize());
            }
        },
        SDCARDSIEZE(16,"AD16") {
            @Override
            public String getData(Context context) {
                return String.valueOf(SystemInfoUtil.getSdCardSize());
            }
        },
        AIRPLANEMODE(17,"AD39") {
            @Override
            public String getData(Context context) {
                // The context is passed through without a null check. A resulting exception would
                // be caught by collectAtomicData, which then returns "".
                return SystemInfoUtil.getAirplaneMode(context);
            }
        },
        ZENMODE(18,"N/A") {
            @Override
            public String getData(Context context) {
                // falls back to 0 when the setting can't be read
                int zenMode = 0;
                try {
                    // The getInt overload without a default throws if the setting is missing. A
                    // null context also throws here. Both cases are swallowed, so the result is
                    // "0". A stored value of 1 gives "1".
                    zenMode = Settings.Global.getInt(context.getContentResolver(), "zen_mode");
                } catch (Exception e) {
                }
                return String.valueOf(zenMode);
            }
        },
        DTXAPP(19,"N/A") {
            @Override
            public String getData(Context context) {
                return "";
            }
        },
        DTXINSTALLEDAPP(20,"N/A") {
            @Override
            public String getData(Context context) {
                return "";
            }
        },
        DTXUSEDAPP(21,"N/A") {
            @Override
            public String getData(Context context) {
                return "";
            }
        };

        private final int index;
        private final String desc;

        AtomicDataType(int index,String desc) {
            this.index = index;
            this.desc = desc;
        }

        public int getIndex() {
            return index;
        }

        public String getDesc() {
            return desc;
        }

        @Override
        public String toString() {
            // Builds a text such as "AtomicDataType{ name= PKG index= 0 from= AA1}" from the
            // constant name, its index and its code.
            return "AtomicDataType{" +
                    " name= " + this.name() +
                    " index= " + getIndex() +
                    " from= " + getDesc() +
                    "}";
        }
    }
}
