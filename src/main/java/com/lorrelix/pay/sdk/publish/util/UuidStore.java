/*
 * Keeps a device id in a JSON file on external storage, with a checksum so an edited id is
 * rejected. Reads and writes each run inside a runtime permission callback. loadUuid caches its
 * result in cachedUuid, falls back to an "auto_gen_uuid_" id built from the current time when the
 * file is absent, unreadable or permission is denied, and returns an empty string when the file
 * fails verification. writeUuidFile stores an id with its checksum, and parseUuid accepts it only
 * if the two still match.
 */
package com.lorrelix.pay.sdk.publish.util;

import android.Manifest;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.abc.def.ghi.PermissionResult;
import com.dorbetia.privacy_proxy.EnvironmentProxy;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.library.utils.PermissionUtil;
import com.lorrelix.pay.sdk.publish.account.UuidCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * 将uuid缓存到sdcard游戏文件夹中
 * uuid文件 json格式
 *
 * {
 * "md5":xxx,
 * "uuid":yyy,
 *}
 *
 * 其中md5是uuid的md5，算法是:md5(uuid+uuid.hashCode)
 *
 * 用来防止用户手动修改uuid使用
 */
class UuidStore {
    private static final String GAME_DIR_PATH = "/.LANTAREX_GAME/";
    private static final String UUID_FILE_NAME = "uuid_file.txt";

    /**
     * Static for the process; once non-empty, loadUuid returns it without touching storage, while
     * an empty result from parseUuid leaves it empty so the next call reads the file again.
     */
    private static String cachedUuid; //存在表明处理完毕

    private static String parseUuid(String json) {
        String uuid = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            String md5 = jsonObject.getString("md5");
            String originUuid = jsonObject.getString("uuid");

            StringBuilder sb = new StringBuilder("");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            // The checksum is the MD5 hex of the id followed by its decimal hashCode: for "ab" the
            // hash is 97*31+98 = 3105, so the digest input is "ab3105". getBytes uses the platform
            // default charset, as buildUuidJson does.
            md.update((originUuid + String.valueOf(originUuid.hashCode())).getBytes());
            byte[] bytes = md.digest();
            for (byte aByte : bytes) {
                int tmp = aByte & 0xFF;
                String hexStr = Integer.toHexString(tmp);
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }

                sb.append(hexStr);
            }
            // A mismatch, missing key, malformed JSON or any other exception leaves uuid empty.
            if (md5.equals(sb.toString())) {
                uuid = originUuid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuid;
    }

    private static String buildUuidJson(String uuid) {
        String json = "";
        StringBuilder sb = new StringBuilder("");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update((uuid + String.valueOf(uuid.hashCode())).getBytes());
            byte[] bytes = md.digest();
            for (byte aByte : bytes) {
                int tmp = aByte & 0xFF;
                String hexStr = Integer.toHexString(tmp);
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }

                sb.append(hexStr);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If MD5 is unavailable sb stays empty and the method returns an empty string, which
        // writeUuidFile still writes.
        String md5 = sb.toString();
        if (!TextUtils.isEmpty(md5)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uuid", uuid);
                jsonObject.put("md5", md5);
                json = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    public static void writeUuidFile(final String uuid) {
        PermissionUtil.requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                // The write happens only inside the permission callback, so it may finish after
                // this method returns, or not at all when denied.
                if (!isGranted) {
                    return;
                }
                boolean mExternalStorageAvailable; // 外存可读
                boolean mExternalStorageWriteable;  // 外存可写
                String state = Environment.getExternalStorageState();// 得到外存的状态
                File sd_dir = EnvironmentProxy.Proxy.getExternalStorageDirectory();//获取跟目录
                mExternalStorageAvailable = sd_dir.canRead();
                mExternalStorageWriteable = sd_dir.canWrite();


                // Requires the storage to be mounted and its root both readable and writable;
                // otherwise nothing is written.
                if (state.equals(Environment.MEDIA_MOUNTED) && mExternalStorageAvailable && mExternalStorageWriteable) {//外存SD card存在并且可以进行读写操作
                    File destDir = new File(EnvironmentProxy.Proxy.getExternalStorageDirectory(), GAME_DIR_PATH);
                    if (!destDir.exists()) {
                        boolean result = destDir.mkdirs();
                        // A failed mkdirs is only logged; opening the file below then throws and
                        // is caught.
                        if (!result) {
                            Logger.error("mk dir[" + GAME_DIR_PATH + " failed");
                        }
                    }
                    File uuidFile = new File(EnvironmentProxy.Proxy.getExternalStorageDirectory(),GAME_DIR_PATH + UUID_FILE_NAME );
                    FileOutputStream fileOutputStream = null;
                    try {
                        // FileOutputStream without append replaces any earlier file content.
                        fileOutputStream = new FileOutputStream(uuidFile);
                        String uuidJson = buildUuidJson(uuid);
                        fileOutputStream.write(uuidJson.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (Exception ignored) {
                            }
                        }
                    }

                } else {
                    Log.d("<<<", "no access");
                }
            }
        });

    }

    /**
     * 从sdcard的uuid文件读取uuid，读取不到时生成一个
     */
    public static void loadUuid(final UuidCallback callback) {
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(cachedUuid)) {
            callback.getInfo(cachedUuid);
            return;
        }
        // Below API level 16 no permission request is made and a time-based id is returned
        // directly; generated ids live only in cachedUuid and are not written to the file here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            cachedUuid = "auto_gen_uuid_" + System.currentTimeMillis();
            callback.getInfo(cachedUuid);
            return;
        }
        PermissionUtil.requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionResult() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (!isGranted) {
                    cachedUuid = "auto_gen_uuid_" + System.currentTimeMillis();
                    callback.getInfo(cachedUuid);
                    return;
                }

                boolean mExternalStorageAvailable; // 外存可读
                boolean mExternalStorageWriteable;  // 外存可写

                String state = Environment.getExternalStorageState();// 得到外存的状态
                File sd_dir = EnvironmentProxy.Proxy.getExternalStorageDirectory();//获取跟目录

                mExternalStorageAvailable = sd_dir.canRead();
                mExternalStorageWriteable = sd_dir.canWrite();


                // Reading needs only a mounted, readable root; writability is not checked on this
                // path.
                if (state.equals(Environment.MEDIA_MOUNTED) && mExternalStorageAvailable) {//外存SD card存在并且可以进行读操作
                    try {
                        File uuidFile = new File(EnvironmentProxy.Proxy.getExternalStorageDirectory(), GAME_DIR_PATH + UUID_FILE_NAME);
                        if (uuidFile.exists()) {
                            BufferedReader bufferedReader = new BufferedReader(new FileReader(uuidFile));
                            String line;
                            StringBuilder sb = new StringBuilder();
                            // Lines are joined without separators, which suits the single-line
                            // JSON that buildUuidJson produces.
                            while ((line = bufferedReader.readLine()) != null) {
                                sb.append(line);
                            }
                            // Once the file exists its verified content is returned as is,
                            // possibly empty, and no id is generated.
                            cachedUuid = parseUuid(sb.toString());
                            bufferedReader.close();
                            callback.getInfo(cachedUuid);
                            return;
                        }
                    } catch (Exception e) {
                        // A read or parse exception falls through to generating a new id.
                        e.printStackTrace();
                    }
                }
                // 读取不到文件时生成uuid
                cachedUuid = "auto_gen_uuid_" + System.currentTimeMillis();
                callback.getInfo(cachedUuid);
            }
        });
    }
}
