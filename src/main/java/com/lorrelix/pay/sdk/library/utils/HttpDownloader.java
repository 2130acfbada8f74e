package com.lorrelix.pay.sdk.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files into sub folders of the pay SDK's folder (see FileUtils) and reads them back.
 */
public class HttpDownloader {
    private final FileUtils fileUtils = new FileUtils();

    /**
     * Path of the sub folder dir, ending with a separator; the folder is made if missing.
     */
    public String getLocalPath(String dir) {
        File folder = new File(fileUtils.SDUser + dir);
        if (!folder.exists() && !folder.mkdirs()) {
            Logger.error("mk dir [%s] failed", folder.getPath());
        }
        return folder.getAbsolutePath() + File.separator;
    }

    /**
     * The last path segment of the url, without its query.
     */
    public String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        return name == null ? "" : name;
    }

    /**
     * Downloads url into dir/fileName: 0 when downloaded, 1 when the file was already there, -1
     * when the download failed (nothing is left behind then).
     */
    public int downloadFiles(String url, String dir, String fileName) {
        if (fileUtils.exists(fileName, dir)) {
            return 1;
        }
        File target = new File(getLocalPath(dir) + fileName);
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.error("download %s failed: http %d", url, connection.getResponseCode());
                return -1;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!part.renameTo(target)) {
                Logger.error("move %s to %s failed", part.getPath(), target.getPath());
                part.delete();
                return -1;
            }
            return 0;
        } catch (Exception e) {
            Logger.error(e);
            part.delete();
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * The picture in dir/fileName, or null when it is missing or no picture.
     */
    public Bitmap getBitmap(String dir, String fileName) {
        File file = fileUtils.getFile(fileName, dir);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }
}
