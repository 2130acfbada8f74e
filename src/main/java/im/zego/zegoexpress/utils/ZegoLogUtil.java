/*
 * Resolves directories an Android app can write to for logs and temporary files. It prefers
 * app-specific external storage when that storage is mounted, falls back to internal storage, and
 * creates the chosen directory if needed. It also reads the caller's file, method and line from
 * the current stack trace.
 */
package im.zego.zegoexpress.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class ZegoLogUtil {

    /**
    * Get effective log path.
    *
    * It will check SdcardMounted, Application ExternalFilesDir, InternalFilesDir of see if you can use, if they all unavailable, it will return null
    *
    * **/
    public static String getLogPath(Context context) {
        if(context == null){
            return null;
        }

        File externalLogPath = null;
        // Example: with external storage unmounted, or getExternalFilesDir returning null or an
        // empty path, this block leaves externalLogPath null, and the internal files directory is
        // tried next.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalPath = context.getExternalFilesDir(null);
            String externalFilePath = "";
            if (externalPath != null) {
                externalFilePath = externalPath.getAbsolutePath();
                if (!TextUtils.isEmpty(externalFilePath)) {
                    externalLogPath = new File(externalFilePath);
                }
            }
        }

        if (externalLogPath == null) {
            File internalPath = context.getFilesDir();
            String internalFilePath = "";
            if (internalPath != null) {
                internalFilePath = internalPath.getAbsolutePath();
                if (!TextUtils.isEmpty(internalFilePath)) {
                    externalLogPath = new File(internalFilePath);
                }
            }
        }

        if (externalLogPath == null) {
            return null;
        }
        // mkdirs may fail without throwing, so existence is checked again and null is returned
        // rather than a path that cannot be used.
        if (!externalLogPath.exists()) {
            externalLogPath.mkdirs();
            if (!externalLogPath.exists()) {
                return null;
            }
        }
        return externalLogPath.getAbsolutePath().toString();
    }

    // Same lookup as getLogPath, but for the external or internal cache directory.
    public static String getTemporaryFolder(Context context)
    {
        if(context == null){
            return null;
        }

        File externalLogPath = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File externalPath = context.getExternalCacheDir();
            String externalFilePath = "";
            if (externalPath != null) {
                externalFilePath = externalPath.getAbsolutePath();
                if (!TextUtils.isEmpty(externalFilePath)) {
                    externalLogPath = new File(externalFilePath);
                }
            }
        }

        if (externalLogPath == null) {
            // Also reached when external storage is mounted but its cache path is null or empty,
            // not only when it is unmounted.
            File internalPath = context.getCacheDir();
            String internalFilePath = "";
            if (internalPath != null) {
                internalFilePath = internalPath.getAbsolutePath();
                if (!TextUtils.isEmpty(internalFilePath)) {
                    externalLogPath = new File(internalFilePath);
                }
            }
        }

        if (externalLogPath == null) {
            return null;
        }
        if (!externalLogPath.exists()) {
            externalLogPath.mkdirs();
            if (!externalLogPath.exists()) {
                return null;
            }
        }
        return externalLogPath.getAbsolutePath().toString();
    }

    public static String getFileName(){
        // Element 0 of the new Throwable's trace is this method itself, so element 1 is the method
        // that called it, and the same holds for the two helpers below. The runtime may report a
        // null file name or a negative line number when that information is unavailable.
        return new Throwable().getStackTrace()[1].getFileName();
    }

    public static String getMethodName(){
        return new Throwable().getStackTrace()[1].getMethodName();
    }

    public static int getLineNumber(){
        return new Throwable().getStackTrace()[1].getLineNumber();
    }
}
