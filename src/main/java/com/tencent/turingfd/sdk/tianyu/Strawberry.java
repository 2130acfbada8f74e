/*
 * Returns an identifier taken from a static cache or from a preferences file, or generates and
 * saves a new one. A new id is the prefix "03", a two-digit type, version digits, a yyMMddHHmmss
 * timestamp, more version digits, ten random digits, one more character and a check digit.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Strawberry {

    public static final String PREF_SUFFIX = Core.newBuilder("turingfd_shark_").append(Hickory.appId).append("_").append("tianyu").toString();
    public static String keyPrefix = "";
    public static String cachedId = "";

    /**
     * Once cachedId is set, the preferences file is not read again.
     */
    public static String getOrCreateId(final Context ctx) {
        String current_id = "";
        if(!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        try {
            String shared_key_name = Strawberry.keyPrefix + PREF_SUFFIX;
            SharedPreferences shared_wp = ctx.getSharedPreferences(shared_key_name, 0);
            String old_id = shared_wp.getString("g", "");
            current_id = old_id;
        }
        catch(Throwable unused) {
        }
        if(TextUtils.isEmpty(current_id)) {
            StringBuilder result = new StringBuilder("03");
            int deviceType = 2;
            result.append(String.format(Locale.SIMPLIFIED_CHINESE, "%02d", Integer.valueOf(deviceType)));
            String versionStr = String.format(Locale.SIMPLIFIED_CHINESE, "%04d", Integer.valueOf(92));
            // "%04d" of 92 gives "0092": its last two characters "92" go here, and its first two,
            // "00", follow the timestamp.
            result.append(versionStr.substring(versionStr.length() - 2));
            result.append(new SimpleDateFormat("yyMMddHHmmss", Locale.SIMPLIFIED_CHINESE).format(new Date()));
            if(versionStr.length() > 2) {
                result.append(versionStr.substring(0, 2));
            }
            else {
                result.append("00");
            }
            // A random value below 10^10, zero-padded to exactly ten digits.
            result.append(String.format(Locale.SIMPLIFIED_CHINESE, "%010d", Long.valueOf((long)(Math.random() * 10000000000.0))));
            result.append((char)(int)(Math.random() % 10.0 + 48.0));
            String body = result.toString();
            // Luhn-style check digit: every second digit from the end is doubled
            boolean allDigits = true;
            int pos = body.length() - 1;
            int doubledSum = 0;
            // Steps back two characters at a time from the last one and doubles each digit,
            // subtracting 9 from results above 9, so 7 becomes 14 and then 5.
            while(pos > 0) {
                int digit = (int)body.charAt(pos);
                if(digit < 48 || digit > 57) {
                    allDigits = false;
                    break;
                }
                digit -= 48;
                digit *= 2;
                if(digit > 9) {
                    digit -= 9;
                }
                doubledSum += digit;
                pos -= 2;
            }
            char checkDigit = '0';
            if(allDigits) {
                int evenPos = body.length() - 2;
                int plainSum = 0;
                while(evenPos >= 0) {
                    int digit = (int)body.charAt(evenPos);
                    if(digit < 48 || digit > 57) {
                        allDigits = false;
                        break;
                    }
                    plainSum += digit - 48;
                    evenPos -= 2;
                }
                if(allDigits) {
                    // The check digit makes the combined sum a multiple of ten: a sum of 23 gives
                    // (10-3)%10 = 7, and a sum of 30 gives 0.
                    checkDigit = String.valueOf((10 - (plainSum + doubledSum) % 10) % 10).charAt(0);
                }
            }
            result.append(checkDigit);
            // saveId sets cachedId before writing, so the new id is returned even if the write
            // fails.
            Strawberry.saveId(ctx, result.toString());
            return cachedId;
        }
        cachedId = current_id;
        return current_id;
    }

    public static void saveId(Context ctx, String s) {
        try {
            Strawberry.cachedId = s;
            String key = Strawberry.keyPrefix + PREF_SUFFIX;
            SharedPreferences shared_wp = ctx.getSharedPreferences(key, 0);
            shared_wp.edit().putString("g", s).commit();
        }
        catch(Throwable unused) {
        }
    }
}
