/*
 * Downloads one URL on a background thread into the AdCache directory under a hash-based name,
 * decodes it to a Bitmap and hands the bitmap and file name to the listener on the main thread.
 */
package com.lorrelix.pay.sdk.publish.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.lorrelix.pay.sdk.library.utils.HttpDownloader;

/**
 * 图片下载任务，返回下载后生成的Bitmap
 */
class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
    static final String CACHE_DIR = "AdCache";

    private String cacheFileName;
    private ResultListener listener;

    ImageDownloadTask(ResultListener listener) {
        this.listener = listener;
    }

    static String buildCacheFileName(HttpDownloader loader, String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String hash = CommonUtil.md5(url);
        // The first 16 of the 32 MD5 hex characters, an underscore and HttpDownloader's file name
        // for the URL form the cache name.
        return hash.substring(0, hash.length() / 2) + "_" + loader.getFileName(url);
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        String requestUrl = strings[0];

        HttpDownloader loader = new HttpDownloader();
        cacheFileName = buildCacheFileName(loader, requestUrl);
        int downloadResult = loader.downloadFiles(requestUrl, CACHE_DIR,
                cacheFileName);
        if (downloadResult == -1) {
            return null;
        }
        // Only download results 0 and 1 lead to decoding the cached file; -1 and any other code
        // yield null.
        if (downloadResult == 0
                || downloadResult == 1) {
            return loader.getBitmap(CACHE_DIR, cacheFileName);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            // A null bitmap is not reported to the listener.
            if (bitmap != null) {
                listener.onBitmapReady(bitmap, cacheFileName);
            }
        }
    }

    //Helper classes
    public interface ResultListener {
        void onBitmapReady(Bitmap bitmap, String cacheFileName);
    }
}
