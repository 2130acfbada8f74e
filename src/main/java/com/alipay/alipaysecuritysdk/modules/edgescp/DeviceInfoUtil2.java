/*
 * Static helpers for a device-security SDK: they read remote switches, build and encode request
 * strings, convert JSON, store values in private shared preferences, encrypt and decrypt strings,
 * hash, inspect installed packages and send device and config data over RPC. The encryption path
 * runs from encrypt through createPbeSpec, encryptAes and getDefaultIv, and decrypt reverses it
 * through decryptAes, which reads the salt stored in front of the cipher text. The upload methods
 * look up a Configuration and an RPCService by the same key and must initialise the service before
 * calling it. signRequest uses buildSortedQuery to form the signed input, while fromJson and
 * toJsonString hand the real conversion to JsonDecoder and JsonEncoder.
 */
package com.alipay.alipaysecuritysdk.modules.edgescp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.alipaysecuritysdk.api.service.MdapService;
import com.alipay.alipaysecuritysdk.api.service.RPCService;
import com.alipay.alipaysecuritysdk.api.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.config.Configuration;
import com.alipay.alipaysecuritysdk.common.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.encode.Base64Encode;
import com.dorbetia.privacy_proxy.PrivacyProxyCall;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtil2 {
    /**
     * Reads 19 named global switches into a map and serialises it with fastjson; a switch with no
     * value is stored as "", so every key is always present in the output, in no set order.
     */
    public static String getEdgeSwitchesJson() {
        String[] switchKeys = {"edge_detect_use_dvm", "edge_device_color_native", "edge_device_color_degrade", "edge_vlc_multi_key_switch", "edge_multi_lua_switch", "edge_auto_lua_switch", "edge_lua_async_call", "edge_vlc_op_distinct_call", "edge_lua_uplog", "dtx_service_sdk_switch", "dtx_service_degrade_switch", "edge_cache_enable_new", "edge_lua_collect_atomic_data", "edge_lua_native_switch", "edge_storage_switch", "edge_storage_max_limit", "edge_buleshield_sign_switch", "edge_buleshield_si_pkg_name", "edge_buleshield_si_pkg_hash"};
        HashMap hashMap = new HashMap();
        // The bound 19 equals the number of keys in switchKeys; adding a key means raising it too.
        for (int i = 0; i < 19; i++) {
            String key = switchKeys[i];
            hashMap.put(key, nullToEmpty(GlobalConfig.getGlobalSwitch(key)));
        }
        return JSON.toJSONString(hashMap);
    }

    /**
     * Returns true as soon as any network reports itself available and connected or connecting; a
     * null array or no such network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo[] allNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getAllNetworkInfo();
        if (allNetworkInfo != null) {
            for (NetworkInfo networkInfo : allNetworkInfo) {
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns true only when stee_control_config has a nonzero "open" field and its disable_list
     * does not hold the item's value; for example, with disable_list ["a"], an item whose value is
     * "a" gives false.
     */
    public static boolean isNotDisabled(ControlItem controlItem) {
        try {
            if (GlobalConfig.getGlobalSwitch("stee_control_config", "open", 0).intValue() == 0) {
                return false;
            }
            return !com.alibaba.fastjson.JSONObject.parseObject(GlobalConfig.getGlobalSwitch("stee_control_config")).getJSONArray("disable_list").contains(controlItem.value);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Each entry must read "start&end", with both parts as yyyy-MM-dd days; the window runs from
     * midnight of start to 23:59:59 of end plus the jitter.
     */
    public static boolean isInRushHour(List<String> list) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Non-lenient parsing makes an impossible day throw, and the catch below then returns
        // false for the whole call without checking later entries.
        simpleDateFormat.setLenient(false);
        // random extra delay in seconds, up to one day
        int jitterSeconds = (int) (Math.random() * 24.0d * 60.0d * 60.0d);
        try {
            for (String str : list) {
                if (str != null) {
                    String[] parts = str.split("&");
                    // Entries without exactly one "&" are skipped, not treated as errors.
                    if (parts.length == 2) {
                        Date date = new Date();
                        Date start = simpleDateFormat.parse(parts[0] + " 00:00:00");
                        Date end = simpleDateFormat.parse(parts[1] + " 23:59:59");
                        simpleDateFormat.format(start);
                        simpleDateFormat.format(end);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(end);
                        // Field 13 is Calendar.SECOND, so the end of the window moves forward by
                        // jitterSeconds seconds.
                        calendar.add(13, jitterSeconds);
                        Date deadline = calendar.getTime();
                        simpleDateFormat.format(deadline);
                        // Both bounds are exclusive: a time equal to start or to the deadline does
                        // not count.
                        if (date.after(start) && date.before(deadline)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Throwable t) {
            SecLogger.logger.e("SEC_SDK-tool", "unexpected error happened while judge whether now is in rush hour.", t);
            return false;
        }
    }

    /**
     * Orders the entries with KeyComparator and joins them as key=value pairs, with both sides
     * encoded by Uri.encode; if the comparator puts "a" before "b", {b:"x y", a:"1"} gives
     * a=1&b=x%20y.
     */
    public static String buildSortedQuery(Map<String, String> map) {
        TreeMap treeMap = new TreeMap(new KeyComparator());
        treeMap.putAll(map);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            sb.append(Uri.encode((String) entry.getKey()));
            sb.append("=");
            sb.append(Uri.encode((String) entry.getValue()));
            // No "&" is written after the entry whose key equals the last key, so the string has
            // no trailing separator.
            if (!((String) entry.getKey()).equals(treeMap.lastKey())) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /**
     * Pairs are encoded with URLEncoder in UTF-8, so a space becomes "+", and they follow the
     * map's own iteration order.
     */
    public static String buildQueryString(Map<String, String> map) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            } else {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                // A pair whose key or value is null or empty is not written.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    sb.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8.name()) + "=" + URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8.name()));
                }
            }
        }
        return sb.toString();
    }

    /**
     * A null map, an absent key or a null value all give "", so callers never receive null.
     */
    public static String getMapValue(Map<String, String> map, String key) {
        if (map != null) {
            String value = map.get(key);
            if (value != null) {
                return value;
            }
        }
        return "";
    }

    /**
     * Walks the list from last to first, so the array is reversed: [A, B] becomes [B, A], each map
     * turned into one JSONObject.
     */
    public static JSONArray toJsonArray(List<Map<String, String>> list) throws JSONException {
        JSONArray array = new JSONArray();
        if (list != null && list.size() > 0) {
            for (int size = list.size() - 1; size >= 0; size--) {
                Map<String, String> map = list.get(size);
                JSONObject object = new JSONObject();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    object.put(entry.getKey(), entry.getValue());
                }
                array.put(object);
            }
        }
        return array;
    }

    /**
     * Chooses the decoder by the trimmed text: "[1,2]" is tokenised as an array and "{...}" as an
     * object, and any other text goes to JsonDecoder.convert as a plain string; null or "" returns
     * null.
     */
    public static final Object fromJson(String str, Type type) throws Exception {
        List<JsonDecodeHandler> handlers = JsonDecoder.handlers;
        Object result;
        if (str != null && str.length() != 0) {
            String trimmed = str.trim();
            result = trimmed.startsWith("[") && trimmed.endsWith("]") ? JsonDecoder.convert(new JsonArrayValue(new JsonTokener(trimmed)), type)
                    : trimmed.startsWith("{") && trimmed.endsWith("}") ? JsonDecoder.convert(new JsonObjectValue(new JsonTokener(trimmed)), type) : JsonDecoder.convert(trimmed, type);
        } else {
            result = null;
        }
        return result;
    }

    /**
     * JsonEncoder.convert runs first, and the branch is chosen by the class of its result, not by
     * the class of obj.
     */
    public static String toJsonString(Object obj) throws Exception {
        List<JsonEncodeHandler> handlers = JsonEncoder.handlers;
        String result;
        if (obj == null) {
            result = null;
        } else {
            Object converted = JsonEncoder.convert(obj);
            // Primitives, String and the boxed wrappers are written as a single quoted value.
            if (isSimpleType(converted.getClass())) {
                result = JsonObjectValue.quote(converted.toString());
            } else if (Collection.class.isAssignableFrom(converted.getClass())) {
                // Any Collection result is cast to List before it becomes a JSON array.
                List list = (List) converted;
                result = new JsonArrayValue(list).toString();
            } else {
                // Anything that is neither simple, a Collection nor a Map is rejected with
                // IllegalArgumentException.
                if (!Map.class.isAssignableFrom(converted.getClass())) {
                    throw new IllegalArgumentException("Unsupported Class : " + String.valueOf(converted.getClass()));
                }
                Map map = (Map) converted;
                result = new JsonObjectValue(map).toString();
            }
        }
        return result;
    }

    /**
     * A null value is ignored so nothing is written; the file name gets the getPrefsName prefix
     * and mode 0 opens it as private.
     */
    public static void putSpString(Context context, String name, String key, String value) {
        if (value == null) {
            return;
        }
        SharedPreferences.Editor edit = context.getSharedPreferences(getPrefsName(name), 0).edit();
        if (edit != null) {
            edit.putString(key, value);
            // apply writes in the background, and a failure here is only logged.
            try {
                edit.apply();
            } catch (Throwable t) {
                SecLogger.logger.e("SEC_SDK-apdid", t);
            }
        }
    }

    /**
     * Reads from the same prefixed file that putSpString writes to.
     */
    public static String getSpString(Context context, String name, String key, String defaultValue) {
        return context.getSharedPreferences(getPrefsName(name), 0).getString(key, defaultValue);
    }

    /**
     * Uses the name as given, without the getPrefsName prefix, and returns null if reading fails.
     */
    public static Map<String, ?> getAllSpValues(Context context, String name) {
        try {
            return context.getSharedPreferences(name, 0).getAll();
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-store", e);
            return null;
        }
    }

    /**
     * For example "abc" becomes "APSecuritySDKDeepSecabc".
     */
    public static String getPrefsName(String name) {
        return "APSecuritySDKDeepSec" + name;
    }

    /**
     * Returns null for a blank password or data, or on any exception; otherwise the hex of salt
     * plus cipher text from encryptAes.
     */
    public static String encrypt(String password, String data) {
        String hex;
        if (isBlank(password) || isBlank(data)) {
            return null;
        }
        try {
            PBEKeySpec createPbeSpec = createPbeSpec(password);
            byte[] encrypted = encryptAes(createPbeSpec, data.getBytes(), getDefaultIv());
            if (encrypted == null) {
                hex = "";
            } else {
                // Each byte becomes two uppercase hex digits: 0x3C gives "3C", and -1 gives "FF"
                // because the masks with 15 drop the sign bits.
                StringBuffer stringBuffer = new StringBuffer(encrypted.length * 2);
                for (byte b : encrypted) {
                    stringBuffer.append("0123456789ABCDEF".charAt((b >> 4) & 15)).append("0123456789ABCDEF".charAt(b & 15));
                }
                hex = stringBuffer.toString();
            }
            return hex;
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-tool", "Encrypt by new method ", e);
            return null;
        }
    }

    /**
     * Reverses encrypt: the hex is turned back into bytes, decryptAes takes the salt from the
     * first 16 of them, and only text that passes isPrintable is returned.
     */
    public static String decrypt(String password, String hexData) {
        if (isBlank(password) || isBlank(hexData)) {
            return null;
        }
        try {
            // The random salt made here is not used, since decryptAes builds a new spec from the
            // password and the stored salt.
            PBEKeySpec pbeKeySpec = createPbeSpec(password);
            // Two hex digits make one byte, so 64 hex digits give 32 bytes: 16 of salt and one
            // 16-byte cipher block.
            byte[] data = new byte[hexData.length() / 2];
            for (int i = 0; i < data.length; i++) {
                int offset = i * 2;
                data[i] = Integer.valueOf(hexData.substring(offset, offset + 2), 16).byteValue();
            }
            byte[] decrypted = decryptAes(pbeKeySpec, data, getDefaultIv());
            if (decrypted == null) {
                SecLogger.logger.e("SEC_SDK-tool", "decrypt data failed, return data is null");
                return null;
            }
            String plain = new String(decrypted);
            // A wrong password often yields bytes that are not printable, and such a result
            // returns null.
            if (isPrintable(plain)) {
                return plain;
            }
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-tool", "Decrypt by new method ", e);
        }
        return null;
    }

    /**
     * Rejects only byte values 0 to 31 and 127; since Java bytes are signed, bytes of 128 and
     * above are negative and pass these tests.
     */
    public static boolean isPrintable(String str) {
        for (byte b : str.getBytes()) {
            if ((b >= 0 && b <= 31) || b >= Byte.MAX_VALUE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null, empty and all-whitespace strings give true; "  a" gives false at its first
     * non-whitespace character.
     */
    public static boolean isBlank(String str) {
        if (str != null) {
            try {
                int length = str.length();
                if (length != 0) {
                    for (int i = 0; i < length; i++) {
                        if (!Character.isWhitespace(str.charAt(i))) {
                            return false;
                        }
                    }
                }
            } catch (Throwable t) {
                SecLogger.logger.e("SEC_SDK-tool", t);
            }
        }
        return true;
    }

    /**
     * A null or unparsable string, such as "12x", gives defaultValue.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }

    /**
     * Hashes the UTF-8 bytes of str; a null str throws inside the try, which logs it and returns
     * null.
     */
    public static String sha1OfString(String str) {
        try {
            return sha1Hex(str.getBytes("UTF-8"));
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-tool", e);
            return null;
        }
    }

    /**
     * Null or empty input gives "", a digest failure gives null, and otherwise the 20-byte SHA-1
     * digest becomes 40 lowercase hex digits.
     */
    public static String sha1Hex(byte[] data) {
        if (data != null && data.length != 0) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                messageDigest.update(data);
                byte[] digest = messageDigest.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    sb.append(String.format("%02x", Byte.valueOf(b)));
                }
                return sb.toString();
            } catch (Exception e) {
                SecLogger.logger.e("SEC_SDK-tool", e);
                return null;
            }
        }
        return "";
    }

    /**
     * Returns the sc_edge folder under the app's files directory, creating it if needed, or ""
     * when no context is held or the folder still does not exist.
     */
    public static String getEdgeDir() {
        Context context = ContextHolder.getInstance().context;
        if (context == null) {
            return "";
        }
        String path = context.getApplicationContext().getFilesDir() + "/sc_edge";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(path).exists() ? path : "";
    }

    /**
     * A result of 0 is PackageManager.PERMISSION_GRANTED for this app's own package.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == 0;
    }

    /**
     * Calls UTDevice.getUtdid by reflection, so the class need not be present at build time; if
     * the call fails it logs and returns "".
     */
    public static String getUtdid(Context context) {
        try {
            Class<?> cls = Class.forName("com.ut.device.UTDevice");
            return (String) cls.getMethod("getUtdid", Context.class).invoke(null, context);
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-apdid", "utdid error.", e);
            return "";
        }
    }

    /**
     * The RPC service must be initialised with the gateway and headers of the matching
     * configuration before updateSecInfoData runs.
     */
    public static DeviceConfigResult uploadConfigData(Context context, String configKey, DeviceConfigRequest deviceConfigRequest) {
        Configuration configuration = GlobalConfig.getConfiguration(configKey);
        RPCService rpcService = (RPCService) ServiceManager.getService(configKey, ServiceManager.TYPE_SERVICE_RPC);
        rpcService.initConfigReportService(context, configuration.gateway, configuration.headers);
        // Only the RPC call is inside the try; a failure in the lookup or init above propagates to
        // the caller.
        try {
            return rpcService.updateSecInfoData(deviceConfigRequest);
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-config", "send config data error", e);
            return null;
        }
    }

    /**
     * Falls back to "0.0.0" when the package info cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return PrivacyProxyCall.Proxy.getPackageInfo(context.getPackageManager(), context.getPackageName(), 16).versionName;
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-tool", e);
            return "0.0.0";
        }
    }

    /**
     * Sends a soft-TEE monitor event, passing log_limit from stee_control_config as the sampling
     * value, with 0 when the field is absent.
     */
    public static void reportSoftTee(String category, String detail, Map<String, String> map) {
        double logLimit = GlobalConfig.getGlobalSwitch("stee_control_config", "log_limit", 0).intValue();
        // Holding the MdapReporter class lock serialises reports from several threads, and any
        // error in reporting is swallowed.
        synchronized (MdapReporter.class) {
            MdapService mdapService = MdapReporter.mdapService;
            try {
                MdapReporter.reportWithSampling(EventCode.UC_SOFT_TEE_MONITOR, logLimit, map, category, detail);
            } catch (Throwable ignored) {
            }
        }
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Loads a class whose name is Base64-decoded from a literal, creates an instance and calls its
     * nextBytes by reflection to fill a 16-byte salt; the spec asks for 10 iterations and a
     * 128-bit key, which makes an AES-128 key.
     */
    public static PBEKeySpec createPbeSpec(String password) throws Exception {
        Class<?> cls = Class.forName(new String(Base64Encode.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")));
        Object random = cls.newInstance();
        byte[] salt = new byte[16];
        Method method = cls.getMethod("nextBytes", salt.getClass());
        method.setAccessible(true);
        method.invoke(random, new Object[]{salt});
        return new PBEKeySpec(password.toCharArray(), salt, 10, 128);
    }

    /**
     * Derives the key from the spec with PBKDF2-HMAC-SHA1 and encrypts with AES-CBC; mode 1 is
     * Cipher.ENCRYPT_MODE.
     */
    public static byte[] encryptAes(PBEKeySpec spec, byte[] data, byte[] iv) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec);
        byte[] encoded = secretKey.getEncoded();
        SecretKeySpec secretKeySpec = new SecretKeySpec(encoded, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(1, secretKeySpec, new IvParameterSpec(iv));
        byte[] salt = spec.getSalt();
        // output is the salt followed by the cipher text
        ByteBuffer buffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(data.length));
        buffer.put(salt);
        // doFinal writes after the salt because the buffer position already sits at 16.
        cipher.doFinal(ByteBuffer.wrap(data), buffer);
        return buffer.array();
    }

    /**
     * Input of 16 bytes or fewer holds no cipher text after the salt, so it returns null; mode 2
     * below is Cipher.DECRYPT_MODE.
     */
    public static byte[] decryptAes(PBEKeySpec spec, byte[] data, byte[] iv) throws Exception {
        if (data.length <= 16) {
            return null;
        }
        // the first 16 bytes of the input are the salt
        PBEKeySpec saltedSpec = new PBEKeySpec(spec.getPassword(), Arrays.copyOf(data, 16), 10, 128);
        SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(saltedSpec);
        byte[] encoded = secretKey.getEncoded();
        SecretKeySpec secretKeySpec = new SecretKeySpec(encoded, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(2, secretKeySpec, new IvParameterSpec(iv));
        // Decrypts only the bytes after the salt; wrong padding throws and is left for the caller
        // to handle.
        return cipher.doFinal(data, 16, data.length - 16);
    }

    /**
     * Both encryptAes and decryptAes use this value as the CBC IV, so changing it breaks data
     * already stored.
     */
    public static byte[] getDefaultIv() {
        try {
            // takes every second character of the literal
            StringBuilder sb = new StringBuilder();
            // Indices 0, 2, …, 46 pick 24 characters, which are then Base64-decoded.
            for (int i = 0; i < 48; i += 2) {
                sb.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0".charAt(i));
            }
            return Base64Encode.decode(sb.toString());
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-tool", e);
            return null;
        }
    }

    public static String getFixedKey() {
        // takes every fourth character of the literal
        StringBuilder sb = new StringBuilder();
        // Indices 0, 4, …, 56 pick 15 characters of the literal.
        for (int i = 0; i < 58; i += 4) {
            sb.append("idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#".charAt(i));
        }
        return sb.toString();
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Finds the named package among installed packages, where flag 64 (GET_SIGNATURES) fills in
     * signatures, parses its first signature as an X.509 certificate and returns the encoded
     * public key.
     */
    public static byte[] getPackagePublicKey(Context context, String packageName) {
        try {
            byte[] byteArray = null;
            if (!isBlank(packageName)) {
                try {
                    Iterator<PackageInfo> iterator = PrivacyProxyCall.Proxy.getInstalledPackages(context.getPackageManager(), 64).iterator();
                    while (iterator.hasNext()) {
                        PackageInfo packageInfo = iterator.next();
                        if (packageName.equals(packageInfo.packageName)) {
                            byteArray = packageInfo.signatures[0].toByteArray();
                            break;
                        }
                    }
                } catch (Exception e) {
                    SecLogger.logger.e("SEC_SDK-tool", e);
                }
            }
            // A blank name, an unknown package or a failed lookup all lead here and return null.
            if (byteArray == null) {
                return null;
            }
            return ((X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(byteArray))).getPublicKey().getEncoded();
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-tool", e);
            return null;
        }
    }

    /**
     * Signs the sorted, encoded query of the request's data map through the color service and
     * stores the result under "bizData", or "" if signing fails.
     */
    public static void signRequest(DeviceRpcRequest deviceRpcRequest) {
        Map<String, String> dataMap = deviceRpcRequest.getDataMap();
        String str;
        try {
            // The query is built before bizData is written, so a bizData entry already in the map
            // becomes part of the signed input.
            str = ContextHolder.getInstance().colorService.getColorInfo(0, ContextHolder.getInstance().appId, buildSortedQuery(dataMap), null);
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-apdid", "signRequest error", e);
            str = null;
        }
        deviceRpcRequest.getDataMap().put("bizData", nullToEmpty(str));
    }

    public static boolean equalsNullable(String first, String second) {
        // Two nulls count as equal; null against a non-null string does not.
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Follows the same order as uploadConfigData but initialises the data-report service and sends
     * static data.
     */
    public static DeviceRpcResponse uploadDeviceData(Context context, String configKey, DeviceRpcRequest deviceRpcRequest) {
        Configuration configuration = GlobalConfig.getConfiguration(configKey);
        RPCService rpcService = (RPCService) ServiceManager.getService(configKey, ServiceManager.TYPE_SERVICE_RPC);
        rpcService.initDataReportService(context, configuration.gateway, configuration.headers);
        try {
            DeviceRpcResponse updateStaticData = rpcService.updateStaticData(deviceRpcRequest);
            // A null response makes this call throw, and the catch turns that into a null return.
            updateStaticData.toString();
            return updateStaticData;
        } catch (Exception e) {
            SecLogger.logger.e("SEC_SDK-apdid", "send device data error", e);
            return null;
        }
    }

    /**
     * Unwraps a ParameterizedType to its raw class, so List<String> gives List.class; a wildcard,
     * type variable or generic array type throws IllegalArgumentException.
     */
    public static Class<?> rawClass(Type raw) {
        if (raw instanceof Class) {
            return (Class) raw;
        }
        if (raw instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) raw).getRawType());
        }
        throw new IllegalArgumentException("TODO");
    }

    /**
     * Covers primitives, String, the boxed wrappers and Void; toJsonString writes these as one
     * quoted value.
     */
    public static boolean isSimpleType(Class<?> cls) {
        return cls.isPrimitive() || cls.equals(String.class) || cls.equals(Integer.class) || cls.equals(Long.class) || cls.equals(Double.class) || cls.equals(Float.class) || cls.equals(Boolean.class) || cls.equals(Short.class) || cls.equals(Character.class) || cls.equals(Byte.class) || cls.equals(Void.class);
    }
}
