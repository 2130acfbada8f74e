package com.lorrelix.pay.sdk.library.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Files of the pay SDK, under one folder of the app's storage (external when it can be written,
 * else internal).
 */
public class FileUtils {
    /**
     * The SDK's folder, ending with a separator.
     */
    public final String SDUser;

    public FileUtils() {
        SDUser = root(Utils.getApp()).getAbsolutePath() + File.separator;
    }

    private static File root(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null || !base.canWrite()) {
            base = context.getFilesDir();
        }
        return new File(base, "pay_sdk");
    }

    /**
     * The file fileName in the SDK's sub folder dir.
     */
    public File getFile(String fileName, String dir) {
        return new File(SDUser + dir + File.separator + fileName);
    }

    public boolean exists(String fileName, String dir) {
        return getFile(fileName, dir).exists();
    }
}
