package com.lorrelix.pay.sdk.publish.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lorrelix.pay.sdk.library.utils.FileUtils;
import com.lorrelix.pay.sdk.library.utils.HttpDownloader;

/**
 * 支持本地缓存的图片加载器。提供两个方法：
 * 直接加载图片
 * 从本地缓存加载图片
 */

public class ImageLoader2 {
    /**
     * 加载图片并设置到imageView中，如果本地无缓存，此时会下载缓存
     *
     * @param imageView To loading drawable into this image view
     * @param url       The file's url.
     * @param callback  if the image is not null in local and loaded
     *                  successfully, the result is the same as target file's name.
     */
    public static void loadImage(final ImageView imageView, String url, final ImageCallback2 callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageDownloadTask.ResultListener resultListener = new ImageDownloadTask.ResultListener() {
            @Override
            public void onBitmapReady(Bitmap bitmap, String localFileName) {
                if (imageView != null && bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    if (callback != null) {
                        callback.onLoaded(localFileName);
                    }
                }
            }
        };
        new ImageDownloadTask(resultListener).execute(url);
    }

    /**
     * 没有下载地址时从本地缓存中获取图片，否则直接加载下载
     *
     * @param imageView       To loading drawable into this image view
     * @param remoteUrl       download url. if null or empty, the task never be
     *                        started.
     * @param imgName         file name in local cache. to calculate the
     *                        relative path. if null or empty, the task will just
     *                        download the file according to the url.
     * @param imageCallback2 A callback when the task be done or failed.
     */
    public static void loadImageWithCache(final ImageView imageView, String remoteUrl, final String imgName,
                                          final ImageCallback2 imageCallback2) {
        if (TextUtils.isEmpty(imgName) && !TextUtils.isEmpty(remoteUrl)) { // only
            // download the file
            loadImage(imageView, remoteUrl, imageCallback2);
            return;
        }
        if (TextUtils.isEmpty(remoteUrl)) {
            HttpDownloader loader = new HttpDownloader();
            String downloadFileUrl = ImageDownloadTask.buildCacheFileName(loader, remoteUrl);
            FileUtils fileUtils = new FileUtils();
            if (fileUtils.exists(downloadFileUrl, ImageDownloadTask.CACHE_DIR)) {
                // 如果此path的缓存图片存在
                loadImage(imageView, remoteUrl, imageCallback2);
                return;
            }
            if (!TextUtils.isEmpty(imgName)
                    && fileUtils.exists(imgName, ImageDownloadTask.CACHE_DIR)) {
                Bitmap bitmap = loader.getBitmap(
                        ImageDownloadTask.CACHE_DIR, imgName);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                    if (imageCallback2 != null) {
                        imageCallback2.onLoaded(imgName);
                    }
                    return;
                }
            }
        }
        // 其它情况直接下载
        loadImage(imageView, remoteUrl, imageCallback2);
    }

    /**
     * 图片下载完毕回调
     */
    public interface ImageCallback2 {
        void onLoaded(String loadedImgName);
    }
}
