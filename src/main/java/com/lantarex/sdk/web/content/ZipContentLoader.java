/*
 * Serves web content for URLs under a configured prefix from a zip bundle that is downloaded and
 * extracted to local storage. Instances are pooled per prefix through create and looked up by
 * exact or prefix match in get. A caller maps a request URL to an entry name with getEntry, may
 * call loadUrl to check for an updated zip, and reads the entry through getContent. Two extraction
 * directories alternate: a new zip is unpacked into the one not in use, and the shared index
 * switches only after unpacking succeeds.
 */
package com.lantarex.sdk.web.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.lantarex.sdk.bean.H5PreLoadInfo;
import com.lantarex.sdk.downloader.DefaultDownloader;
import com.lantarex.sdk.downloader.DownloadInfo;
import com.lantarex.sdk.downloader.DownloadListener;
import com.lantarex.sdk.downloader.Downloader;
import com.lantarex.sdk.downloader.TaskConfig;
import com.lantarex.sdk.utils.AppUtils;
import com.lantarex.sdk.utils.LogManager;
import com.dorbetia.privacy_proxy.EnvironmentProxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipContentLoader {
    private static final String TAG = ZipContentLoader.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static final String INDEX_HTML = "index.html";
    /**
     * Keyed by prefix URL; create fills it and get reads it.
     */
    private static Map<String, ZipContentLoader> sLoaderPool = new HashMap<>();

    private final String prefixUrl;
    private final String zipUrl;
    private final String assetsFile;
    private final boolean mRequestWifiDownload;
    private final Downloader mDownloader;

    /**
     * Which of the two extraction directories (0 or 1) holds current content, or -1 when none has
     * been extracted; persisted in preferences under the MD5 of the prefix URL.
     */
    private volatile int localFileIndex;
    private final SharedPreferences mLocalPref;
    /**
     * True until the first loadUrl call for a prefixed URL, which lets that call skip the update
     * check when content already exists.
     */
    private volatile boolean firstLoaded;
    private final Context mContext;
    private AutoCleanLoadListener mAutoCleanLoadListener;

    public static ZipContentLoader create(Context context, H5PreLoadInfo h5PreLoadInfo) {
        // An existing loader for the same prefix is returned as is, even if the info carries a
        // different zip URL.
        ZipContentLoader loader = sLoaderPool.get(h5PreLoadInfo.getPrefixUrl());
        if (loader == null) {
            loader = new ZipContentLoader(context, h5PreLoadInfo);
            sLoaderPool.put(h5PreLoadInfo.getPrefixUrl(), loader);
        }
        return loader;
    }

    public static ZipContentLoader get(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ZipContentLoader zipContentLoader = sLoaderPool.get(url);
        if (zipContentLoader == null) {
            // No exact key: fall back to the first key that prefixes the URL; HashMap order is
            // unspecified, so with overlapping prefixes which one wins is not defined.
            for (String key : sLoaderPool.keySet()) {
                if (url.startsWith(key)) {
                    return sLoaderPool.get(key);
                }
            }
        }
        return zipContentLoader;
    }

    private ZipContentLoader(Context context, H5PreLoadInfo h5PreLoadInfo) {
        this.prefixUrl = h5PreLoadInfo.getPrefixUrl();
        this.zipUrl = h5PreLoadInfo.getZipUrl();
        assetsFile = "";
        mRequestWifiDownload = h5PreLoadInfo.isRequestWifiDownload();
        /* 初始化下载器 */
        final int zipUrlHashCode = zipUrl.hashCode();
        File externalDir = context.getExternalCacheDir();
        // External cache can be unavailable, in which case the internal cache dir is used.
        if (externalDir == null) {
            externalDir = context.getCacheDir();
        }
        final String cacheLocation = externalDir.getAbsolutePath();
        final String cacheFile = String.format(Locale.ENGLISH, "%s/zipcache_sdk_%d.dat", cacheLocation, zipUrlHashCode);
        Http304ConnectFactoryImpl http304ConnectFactory = new Http304ConnectFactoryImpl(cacheFile);
        mDownloader = new DefaultDownloader(http304ConnectFactory, 6);
        mLocalPref = context.getSharedPreferences("web_local_pref", Context.MODE_PRIVATE);
        String key = AppUtils.MD5(prefixUrl);
        localFileIndex = mLocalPref.getInt(key, -1);
        mContext = context.getApplicationContext();
        firstLoaded = true;

    }

    public String getEntry(String requestUrl) {
        if (!requestUrl.startsWith(prefixUrl)) {
            return null;
        }

        String entryName = requestUrl.substring(prefixUrl.length());

        if (entryName.contains("?")) {
            int index = entryName.indexOf('?');
            if (index >= 0) {
                entryName = entryName.substring(0, index);
            }
        }

        if (TextUtils.isEmpty(entryName)) {
            entryName = INDEX_HTML;
        } else if (entryName.endsWith("/")) {
            entryName += INDEX_HTML;
        }

        return entryName;
    }

    /**
     * Tries the extracted directory, then the assets bundle; if neither has the entry, retries
     * once as a directory index, e.g. docs becomes docs/index.html. The retry ends recursion
     * because the new name ends with index.html.
     */
    public Content getContent(String entryName) {
        if (TextUtils.isEmpty(entryName)) {
            return null;
        }
        Content content = getContentFromLocal(entryName);
        if (content == null) {
            content = getContentFromAssets(entryName);
        }
        if (content == null && !entryName.endsWith(INDEX_HTML)) {
            return getContent(entryName + "/" + INDEX_HTML);
        }
        return content;
    }

    public boolean isIndexEntry(String entryName) {
        return !TextUtils.isEmpty(entryName) && entryName.endsWith(INDEX_HTML);
    }

    public boolean isLoaded() {
        return localFileIndex != -1 || !TextUtils.isEmpty(assetsFile);
    }

    public void loadUrl(String requestUrl, LoadListener loadListener) {
        // URLs outside the prefix, and the first prefixed call when content is already present,
        // finish at once without downloading; only a prefixed URL clears firstLoaded, so later
        // prefixed calls always check for an update.
        if (!requestUrl.startsWith(prefixUrl) || (firstLoaded && isLoaded())) {
            loadListener.onDone();
            if (requestUrl.startsWith(prefixUrl)) {
                firstLoaded = false;
            }
        } else {
            LogManager.d(TAG, "check update");
            fetchContent(loadListener);
        }
    }

    public void fetchContent(LoadListener loadListener) {
        // Detach the listener of any earlier fetch so its late callback cannot reach a caller that
        // has moved on.
        if (mAutoCleanLoadListener != null) {
            mAutoCleanLoadListener.clean();
        }
        final AutoCleanLoadListener autoCleanLoadListener = new AutoCleanLoadListener(loadListener);
        mAutoCleanLoadListener = autoCleanLoadListener;
        // When Wi-Fi is required and absent, report done with no download.
        if (mRequestWifiDownload && !AppUtils.isWifiConnected(mContext)) {
            mAutoCleanLoadListener.onDone();
            return;
        }
        /* 定义文件下载地址，本地地址及地址索引 */
        final String zipPath = getLocalFilePath(localFileIndex) + ".zip";
        TaskConfig.Builder builder = new TaskConfig.Builder(1, zipPath, zipUrl);
        TaskConfig config = builder.build();
        mDownloader.download(config, new DownloadListener() {

            @Override
            public void failed(int id, Exception e) {
                // Failure leaves localFileIndex untouched, so existing content keeps being served.
                autoCleanLoadListener.onDone();
            }

            @Override
            public void downloading(int id, DownloadInfo downloadInfo) {
                LogManager.d(TAG, "downloading zip:" + id + "," + downloadInfo);
            }

            @Override
            public void finished(int id, long time) {
                try {
                    LogManager.d(TAG, "zip have update and fetch succeed");
                    /* 如果是新的文件则开始解压缩操作 */
                    String newLocalFilePath = getNextLocalFilePath();
                    File newLocalDir = new File(newLocalFilePath);
                    if (newLocalDir.exists()) {
                        AppUtils.forceDeleteDir(newLocalDir, true);
                    }
                    newLocalDir.mkdirs();
                    File zipFile = new File(zipPath);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(zipFile));
                    AppUtils.unzipStream(newLocalDir, new ZipInputStream(bufferedInputStream));
                    //解压缩成功后才更新本地的地址
                    int newIndex = getNextLocalIndex(localFileIndex);
                    String key = AppUtils.MD5(prefixUrl);
                    mLocalPref.edit().putInt(key, newIndex).apply();
                    localFileIndex = newIndex;
                    LogManager.d(TAG, "unzip succeed");
                    AppUtils.forceDeleteFile(zipFile, true);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The caller is notified whether or not unpacking succeeded.
                    autoCleanLoadListener.onDone();
                }
            }
        });
    }

    /**
     * Opens the entry from the current extraction directory; returns null when it is absent,
     * resolves outside that directory, or cannot be opened.
     */
    private Content getContentFromLocal(String entryName) {
        String localFilePath = getLocalFilePath(localFileIndex);
        File extractedDir = new File(localFilePath);
        File entryFile = new File(extractedDir, entryName);
        String mimeType;
        try {
            if (isInsideDir(extractedDir, entryFile) && entryFile.exists()) {
                mimeType = Content.guessMimeType(entryName);
                return new Content(mimeType, new BufferedInputStream(new FileInputStream(entryFile)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares canonical paths so entries such as ../x that resolve outside are rejected;
     * appending the separator keeps a sibling like abcd from matching dir abc, and excludes the
     * directory itself.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(dirPath + File.separator);
    }

    private Content getContentFromAssets(String entryName) {
        try {
            if (!TextUtils.isEmpty(assetsFile)) {
                AssetManager assets = mContext.getResources().getAssets();
                Content contentFromInputStream = getContentFromInputStream(entryName, assets.open(assetsFile));
                return contentFromInputStream;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scans the zip sequentially for a non-directory entry with exactly this name and reads it
     * fully into memory, sized by the entry's declared size; returns null when no entry matches or
     * reading fails.
     */
    private Content getContentFromInputStream(String entryName, InputStream inputStream) {
        String mimeType;
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            for (ZipEntry ze = zipInputStream.getNextEntry(); ze != null; ze = zipInputStream.getNextEntry()) {
                if (!ze.isDirectory() && ze.getName().equals(entryName)) {
                    int size = (int) ze.getSize();
                    byte[] data = new byte[size];
                    int readSize = 0;
                    int offset = 0;
                    // stop at end of stream so a truncated entry cannot loop forever
                    while (offset < size && (readSize = zipInputStream.read(data, offset, size - offset)) >= 0) {
                        offset += readSize;
                    }
                    mimeType = Content.guessMimeType(ze.getName());
                    return new Content(mimeType, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipInputStream != null) {
                try {
                    zipInputStream.closeEntry();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Builds the external storage path plus .zipcache_sdk_dir followed by the zip URL hash and the
     * index, with no separator between the two numbers.
     */
    private String getLocalFilePath(int index) {
        return String.format("%s/.zipcache_sdk_dir%d%d", EnvironmentProxy.Proxy.getExternalStorageDirectory().toString(), zipUrl.hashCode(), index);
    }

    private String getNextLocalFilePath() {
        return getLocalFilePath(getNextLocalIndex(localFileIndex));
    }

    private int getNextLocalIndex(int index) {
        return index == 0 ? 1 : 0;
    }

    public interface LoadListener {
        void onDone();
    }

    /**
     * Forwards onDone to the wrapped listener at most once; after that, or after clean, further
     * calls do nothing.
     */
    private static class AutoCleanLoadListener implements LoadListener {

        private LoadListener mLoadListener;

        private AutoCleanLoadListener(LoadListener loadListener) {
            this.mLoadListener = loadListener;
        }

        @Override
        public void onDone() {
            if (mLoadListener != null) {
                mLoadListener.onDone();
                clean();
            }
        }

        private void clean() {
            mLoadListener = null;
        }

    }


}
