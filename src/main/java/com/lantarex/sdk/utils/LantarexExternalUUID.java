/*
 * Saves a uuid string to a fixed file on external storage and reads it back, guarded by an MD5
 * checksum. saveUuidToFile uses encodeWithMd5 to wrap the uuid in a one-line JSON object that
 * holds the uuid and a hex digest. getUuidFromFile reads that file, and decodeFromMd5 returns the
 * uuid only when the recomputed digest matches the stored one. Both paths go ahead only when
 * storage is mounted and its root is readable and writable. A successful read is cached in a
 * static field shared across calls.
 */
package com.lantarex.sdk.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dorbetia.privacy_proxy.EnvironmentProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

public class LantarexExternalUUID {
    protected final static String DIR_NAME = "/.LANTAREX_GAME/";
    protected final static String FILE_NAME = "uuid_file.txt";

    /**
     * Cache for getUuidFromFile. Null or empty forces another file read, and saveUuidToFile does
     * not update it.
     */
    private static String uuidFromFile = null;

    public static void saveUuidToFile(String uuid) {
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;

        mExternalStorageAvailable = state.equals(Environment.MEDIA_MOUNTED);

        File path = EnvironmentProxy.Proxy.getExternalStorageDirectory();

        // A mounted but unreadable root still counts as unavailable, so nothing is written.
        if (!path.canRead()) {
            mExternalStorageAvailable = false;
        }
        if (!path.canWrite()) {
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageWriteable = true;
        }

        if (mExternalStorageAvailable && mExternalStorageWriteable) {
            File commonFileDir = new File(EnvironmentProxy.Proxy.getExternalStorageDirectory(), DIR_NAME);
            if (!commonFileDir.exists()) {
                commonFileDir.mkdirs();
            }

            // Opening the stream replaces any earlier contents. If the directory could not be
            // created, the open fails and the exception is only printed.
            File uuidFile = new File(EnvironmentProxy.Proxy.getExternalStorageDirectory(), DIR_NAME + FILE_NAME);
            try {
                FileOutputStream out = new FileOutputStream(uuidFile);
                try {
                    // If encoding failed, the empty result is written, leaving a zero-length file
                    // that decodeFromMd5 later rejects.
                    out.write(encodeWithMd5(uuid).getBytes());
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("<<<", "no access");
        }
    }

    public static String getUuidFromFile() {
        // Reads only while nothing valid is cached, so a missing or corrupt file is retried on
        // every call.
        if (TextUtils.isEmpty(uuidFromFile)) {
            String state = Environment.getExternalStorageState();
            boolean mExternalStorageAvailable = false;
            boolean mExternalStorageWriteable = false;

            mExternalStorageAvailable = state.equals(Environment.MEDIA_MOUNTED);

            File path = EnvironmentProxy.Proxy.getExternalStorageDirectory();

            if (!path.canRead()) {
                mExternalStorageAvailable = false;
            }
            if (!path.canWrite()) {
                mExternalStorageWriteable = false;
            } else {
                mExternalStorageWriteable = true;
            }

            // Reading also requires write access, matching the check in saveUuidToFile.
            if (mExternalStorageAvailable && mExternalStorageWriteable) {
                try {
                    File uuidFile = new File(EnvironmentProxy.Proxy.getExternalStorageDirectory(), DIR_NAME + FILE_NAME);
                    if (uuidFile.exists()) {
                        BufferedReader reader = new BufferedReader(new FileReader(uuidFile));
                        try {
                            StringBuilder stringBuilder = new StringBuilder();
                            String line = null;
                            // Lines are joined without separators, which is harmless because the
                            // JSON is written as a single line.
                            while ((line = reader.readLine()) != null) {
                                stringBuilder.append(line);
                            }
                            uuidFromFile = decodeFromMd5(stringBuilder.toString());
                        } finally {
                            reader.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Null until some file has been read. An empty string after a file whose JSON or checksum
        // failed.
        return uuidFromFile;
    }

    private static String encodeWithMd5(String uuid) {
        String result = "";

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // The digest input is the uuid followed by its decimal String.hashCode; for "abc" that
            // is "abc96354".
            byte[] digest = messageDigest.digest((uuid + String.valueOf(uuid.hashCode())).getBytes());
            String hexString = "";
            for (byte aDigest : digest) {
                // Masking with 0xFF maps negative bytes to 0–255 and padding keeps two digits, so
                // 0x0A becomes "0a", -1 becomes "ff", and the 16-byte digest yields 32 characters.
                String h = Integer.toHexString(0xFF & aDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString += h;
            }

            if (hexString != "") {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("uuid", uuid);
                    jo.put("md5", hexString);
                    // Produces a single line such as {"uuid":"...","md5":"<32 hex chars>"}.
                    result = jo.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

    private static String decodeFromMd5(String inputData) {
        String result = "";
        MessageDigest messageDigest;

        try {
            // Malformed JSON or a missing key throws here and leaves the result empty.
            JSONObject data = new JSONObject(inputData);
            String oldMd5 = data.getString("md5");
            String uuid = data.getString("uuid");

            messageDigest = MessageDigest.getInstance("MD5");
            // Recomputes exactly as encodeWithMd5 does, so an edited uuid or md5 field fails the
            // comparison below.
            byte[] digest = messageDigest.digest((uuid + String.valueOf(uuid.hashCode())).getBytes());
            String hexString = "";
            for (byte aDigest : digest) {
                String h = Integer.toHexString(0xFF & aDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString += h;
            }

            // only trust the stored uuid if its checksum still matches
            if (oldMd5.equals(hexString)) {
                result = uuid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
