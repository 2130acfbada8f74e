/*
 * Stores string settings in a per-app SharedPreferences file. Each value is encrypted with
 * XxteaCipher under a key from XxteaCipher.buildKey and kept as hex text. getValue reverses this
 * by parsing hex pairs and decrypting, and the typed readers build on it, turning any failure into
 * a default such as "" or 0. All writes go through commitValues, either at once or, when putValues
 * gets sync false and a non-null handler, posted to that Handler's thread. Static helpers that
 * take no Context read AppContextHolder.context while holding the lock on the AppContextHolder
 * class.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Shaddock {

    /**
     * The preferences file name joins a fixed prefix, Hickory.appId and a fixed suffix, so each
     * app id gets its own file.
     */
    public static final String PREFS_NAME = Core.newBuilder("turingfd_conf_").append(Hickory.appId).append("_").append("tianyu").toString();

    /**
     * Handler that runs deferred writes; when it is null, every write is committed on the calling
     * thread.
     */
    public final Handler handler;

    public Shaddock(Handler handler) {
        super();
        this.handler = handler;
    }

    /**
     * Returns null when no key can be built or encryption yields null; otherwise returns the hex
     * of the ciphertext, the same form commitValues writes, so getValue can read it back.
     */
    public static String encode(String plain) {
        byte[] key = XxteaCipher.buildKey();
        if(key == null) {
            return null;
        }
        byte[] encrypted = XxteaCipher.encrypt(plain.getBytes(), key);
        return encrypted == null ? null : Peach.toHex(encrypted);
    }

    /**
     * Reads stored entries into a Quarenden. An empty "101" value gives error result 1. A "102"
     * value that does not parse becomes 0 instead of failing the whole load. Any other exception
     * also gives error 1.
     */
    public Quarenden loadConfig(Context ctx) {
        Quarenden result;
        try {
            String appKey = getValue(ctx, "101");
            if(TextUtils.isEmpty(appKey)) {
                return Quarenden.ofError(1);
            }
            long tyuVersion;
            try {
                tyuVersion = Long.valueOf(getValue(ctx, "102"));
            }
            catch(Throwable unused) {
                tyuVersion = 0;
            }
            String cuid = getValue(ctx, "104");
            String cAppKey = getValue(ctx, "105");
            String cUserId = getValue(ctx, "106");
            String channel = getValue(ctx, "110");
            // The builder starts with 0, unlike the ofError(1) used on every failure path.
            Quarenden.ConfigResultBuilder builder = new Quarenden.ConfigResultBuilder(0);
            builder.tyuVersion = tyuVersion;
            builder.appKey = appKey;
            builder.cuid = cuid;
            builder.cAppKey = cAppKey;
            builder.cUserId = cUserId;
            builder.channel = channel;
            return new Quarenden(builder);
        }
        catch(Throwable e) {
            result = Quarenden.ofError(1);
        }
        return result;
    }

    /**
     * Written through putValue with sync true, so the value is committed before this returns.
     */
    public void saveLimit(Context ctx, long limit) {
        if(limit >= Long.MAX_VALUE) {
            limit = Long.MAX_VALUE;
        }
        putValue(ctx, "401", "" + limit, true);
    }

    /**
     * Splits the stored "402" text on underscores and adds each part that parses as a long. Other
     * parts are skipped, so "5_x_7" adds 5 and 7.
     */
    public Scorpius<Long> loadIdList(Context ctx, int total) {
        System.currentTimeMillis();
        Scorpius<Long> data = new Scorpius<Long>(total);
        String idStr = getValue(ctx, "402");
        String[] ids = idStr.split("_");
        Long id_long;
        for(String id_str: ids) {
            try {
                id_long = Long.valueOf(id_str);
                id_long.longValue();
            }
            catch(NumberFormatException unused) {
                continue;
            }
            data.add(id_long);
        }
        return data;
    }

    /**
     * A Context that cannot supply preferences, such as a null one, gives null instead of an
     * exception; every caller treats null as nothing stored.
     */
    public static SharedPreferences getPrefs(Context ctx) {
        SharedPreferences prefs;
        try {
            prefs = ctx.getSharedPreferences(PREFS_NAME, 0);
        }
        catch(Throwable e) {
            prefs = null;
        }
        return prefs;
    }

    /**
     * The sync flag is passed on to putValues, which decides whether the write happens now or on
     * the handler.
     */
    public final void putValue(Context ctx, String k, String v, boolean sync) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(k, v);
        this.putValues(ctx, map, sync);
    }

    /**
     * Returns "" when there are no prefs, when the key is absent, and on any decode or decrypt
     * failure, so a caller cannot tell a missing value from an unreadable one.
     */
    public static String getValue(Context ctx, String k) {
        String result;
        SharedPreferences prefs = Shaddock.getPrefs(ctx);
        if(prefs == null) {
            return "";
        }
        String value = prefs.getString(k, "");
        if(TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // reading the field makes sure Peach is initialised
            Random random = Peach.random;
            // Each pair of hex characters becomes one byte, so "3F" gives 0x3F; because of the
            // integer division, an odd trailing character is dropped.
            byte[] bArr_dec = new byte[value.length() / 2];
            // Upper-casing lets lower-case hex match the upper-case digit table used below.
            char[] charArray = value.toUpperCase().toCharArray();
            int length = bArr_dec.length;
            for(int i = 0; i < length; ++i) {
                bArr_dec[i] = (byte)(((byte)("0123456789ABCDEF".indexOf(charArray[i * 2]) << 4 | (byte)("0123456789ABCDEF".indexOf(charArray[i * 2 + 1])))));
            }
            byte[] key = XxteaCipher.buildKey();
            result = Peach.newString(XxteaCipher.decrypt(bArr_dec, key), "UTF-8");
        }
        catch(Throwable e) {
            result = "";
        }
        return result;
    }

    /**
     * Behaves like putValue with sync false: the write is posted to the handler when there is one,
     * otherwise it is committed now.
     */
    public final void putValueAsync(Context ctx, String k, String v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(k, v);
        this.putValues(ctx, map, false);
    }

    /**
     * The map itself is captured by the posted Runnable, so a caller that changes it after this
     * call can change what gets written.
     */
    public final void putValues(final Context ctx, final Map<String, String> commitData, boolean sync) {
        if(!sync && this.handler != null) {
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    Shaddock.commitValues(ctx, commitData);
                }
            });
            return;
        }
        Shaddock.commitValues(ctx, commitData);
    }

    /**
     * Each value is encrypted on its own. An entry whose encryption throws is skipped while the
     * others still commit; a null value, for example, throws on getBytes.
     */
    public static void commitValues(Context ctx, Map<String, String> data) {
        SharedPreferences prefs = Shaddock.getPrefs(ctx);
        if(prefs == null) {
            return;
        }
        final SharedPreferences.Editor editor = prefs.edit();
        if(editor == null) {
            return;
        }
        for(String key: data.keySet()) {
            String val = data.get(key);
            try {
                byte[] bArr_enc = XxteaCipher.buildKey();
                editor.putString(key, Peach.toHex(XxteaCipher.encrypt(val.getBytes(), bArr_enc)));
            }
            catch(Throwable e) {
            }
        }
        try {
            // Editor.commit writes to storage synchronously, so this blocks whichever thread runs
            // it, including the handler thread.
            editor.commit();
        }
        catch(Throwable e) {
        }
    }

    /**
     * Returns 0 when the stored value is missing, empty or not numeric, because parseLong("")
     * throws.
     */
    public static long readCounter() {
        long counterValue;
        try {
            Context app;
            synchronized(AppContextHolder.class) {
                app = AppContextHolder.context;
            }
            String counterValueStr = Shaddock.getValue(app, "503");
            counterValue = Long.parseLong(counterValueStr);
        }
        catch(Throwable e) {
            counterValue = 0L;
        }
        return counterValue;
    }

    /**
     * Applies the same parse-or-0 rule as readCounter, but to any key and with a Context the
     * caller supplies.
     */
    public final long getLongValue(Context ctx, String k) {
        long longValue;
        String v = getValue(ctx, k);
        try {
            longValue = Long.parseLong(v);
        }
        catch(Throwable unused) {
            longValue = 0L;
        }
        return longValue;
    }

    /**
     * A single commit removes five entries, sets "503" to -1 and sets "504" to sCounter, both
     * encoded. If encode returns null for either one, the previously stored value of that key is
     * left in place.
     */
    public void saveState(long sCounter) {
        Context ctx;
        synchronized(AppContextHolder.class) {
            ctx = AppContextHolder.context;
        }
        SharedPreferences prefs = Shaddock.getPrefs(ctx);
        if(prefs == null) {
            return;
        }
        final SharedPreferences.Editor editor = prefs.edit();
        if(editor == null) {
            return;
        }
        editor.remove("502");
        editor.remove("101");
        editor.remove("902");
        editor.remove("901");
        editor.remove("1001");
        final String counterStr = String.valueOf(-1);
        String counterStr_enc = Shaddock.encode(counterStr);
        if(counterStr_enc != null) {
            editor.putString("503", counterStr_enc);
        }
        final String limitStr = String.valueOf(sCounter);
        String limitStr_enc = Shaddock.encode(limitStr);
        if(limitStr_enc != null) {
            editor.putString("504", limitStr_enc);
        }
        try {
            editor.commit();
        }
        catch(Throwable e) {
        }
    }

    /**
     * Stores id, key and value joined by commas under "2001" and commits synchronously; a null
     * leaf writes nothing.
     */
    public static void saveScoreRecord(Mango leaf) {
        if(leaf == null) {
            return;
        }
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("2001", leaf.id + "," + leaf.key + "," + leaf.value);
        Context app;
        synchronized(AppContextHolder.class) {
            app = AppContextHolder.context;
        }
        Shaddock.commitValues(app, map);
    }

    /**
     * Returns null unless the stored text splits into three non-empty parts and the first parses
     * as a long. The split limit of 3 keeps later commas in the value, so "7,k,a,b" gives id 7,
     * key "k" and value "a,b".
     */
    public static Mango loadScoreRecord() {
        Mango result;
        Context app;
        synchronized(AppContextHolder.class) {
            app = AppContextHolder.context;
        }
        String rsk = Shaddock.getValue(app, "2001");
        if(TextUtils.isEmpty(rsk)) {
            return null;
        }
        String[] result_split = rsk.split(",", 3);
        if(result_split.length == 3 && !TextUtils.isEmpty(result_split[0])
            && !TextUtils.isEmpty(result_split[1]) && !TextUtils.isEmpty(result_split[2])) {
            long result_id;
            try {
                result_id = Long.parseLong(result_split[0]);
            }
            catch(Throwable e) {
                return null;
            }
            // Mango's constructor takes the key first, then the id, then the value.
            result = new Mango(result_split[1], result_id, result_split[2]);
            return result;
        }
        return null;
    }
}
