package com.lorrelix.pay.sdk.library;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.abc.def.ghi.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrelix.pay.sdk.library.utils.HttpDownloader;
import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.library.utils.SharedPreferencesUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class PatchLoader implements Callback, InnerCallback {


    private static final int DEFAULT_FACTOR = 10;
    private static final String LOCAL_PATCH_PREF_KEY = "user_local_patch_" + SdkConstants.SDK_VERSION_CODE;
    private static final boolean ENABLED_FLAG = SdkConstants.UPDATE_ENABLED;

    /**
     * 记录sdk所加载包中的默认实现
     */
    private Object delegate;


    /**
     * 记录最近一次已成功使用过的sdk所依赖的package的版本号
     */
    private int loadedVersion = 0;
    /**
     * 记录最近一次可更新的sdk所依赖的package的版本号
     */
    private int pendingVersion = 0;
    /**
     * 记录最近一次可用的sdk所依赖的package的版本号，包括Loaded
     */
    private int latestVersion = 0;

    /**
     * 上一次检查的时间戳
     */
    private long lastCheckTime = 0;
    /**
     * 抽奖系数
     */
    private int checkFactor = DEFAULT_FACTOR;
    /**
     * 服务端返回的local标志，为true时不使用本地补丁
     */
    private boolean remoteLocal = false;

    private boolean loadFailed = false;

    private final String jarPath = new HttpDownloader().getLocalPath("Jar") + "pay_" + SdkConstants.SDK_VERSION_CODE + ".jar";

    private boolean isLocalPatchEnabled() {
        return !remoteLocal && (boolean) SharedPreferencesUtil.getData(LOCAL_PATCH_PREF_KEY, false);
    }

    boolean shouldLoadPatch() {
        if (isLocalPatchEnabled() && new File(jarPath).exists()) {
            return true;
        }
        return latestVersion != loadedVersion;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.debug("download", e.getMessage());
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        final ResponseBody body = response.body();
        if (body != null && response.code() == 200) {
            if (loadFailed) {
                return;
            }
            new JarDownloadTask(jarPath, pendingVersion, this).execute(body.byteStream());
        }
    }

    private void deleteJar() {
        File file = new File(jarPath);
        if (file.exists()) {
            boolean success = file.delete();
            Logger.debug("delete jar:" + jarPath + " success?" + success);
        }
    }

    private Object loadPatchListener(final Context context) {
        try {
            File file = new File(jarPath);
            if (!file.exists()) {
                return null;
            }
            DexClassLoader dexClassLoader = new DexClassLoader(jarPath, context.getDir("dex", 0).getAbsolutePath(), null, context.getClassLoader()) {
                @Override
                protected Class<?> findClass(String name) throws ClassNotFoundException {
                    try {
                        // 找不到就用当前app默认的loadClass
                        return super.findClass(name);
                    } catch (Exception e) {
                    }
                    if (name.startsWith(SdkConstants.PACKAGE_NAME)) {
                        return LantarexSdk.class.getClassLoader().loadClass(LantarexSdk.class.getPackage().getName() + name.substring(25));
                    }
                    return null;
                }
            };
            Class<?> clazz = dexClassLoader.loadClass(SdkConstants.UPDATE_LISTENER_CLASS);
            return clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    PayListener initPayListener(Application application) {
        SharedPreferencesUtil.getInstance();
        boolean hasNew = isPatchNewer(application);
        loadFailed = false;
        try {
            Object listener;
            if (hasNew) {
                listener = loadPatchListener(application);
            } else {
                listener = loadDefaultListener(application);
            }
            if (!(listener instanceof PayListener)) {
                throw new NullPointerException("init pay listener failed");
            }
            PayListener payListener = (PayListener) listener;
            checkUpdate(payListener, true);
            setVersions(payListener.getUpdateVersionCode());
            Logger.debug("main version:" + payListener.getSdkVersionName() + ", update version：" + payListener.getUpdateVersionCode() + ", has new:" + hasNew);
            return payListener;
        } catch (Exception e) {
            e.printStackTrace();
            loadFailed = true;
            deleteJar();
            PayListener payListener = (PayListener) loadDefaultListener(application);
            if (payListener != null) {
                setVersions(payListener.getUpdateVersionCode());
            }
            return payListener;
        }
    }

    private Object loadDefaultListener(Context context) {
        try {
            if (delegate == null) {
                Logger.debug(SdkConstants.PUBLISH_LISTENER_CLASS);
                delegate = Class.forName(SdkConstants.PUBLISH_LISTENER_CLASS).newInstance();
                Logger.debug("mDefaultDelegate=" + delegate);
            }
            return delegate;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("e.getMessage()=" + e.getMessage());
            Utils.showToast(context, e.getMessage());
        }
        return null;
    }


    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        protocols.add(Protocol.HTTP_2);
        builder.protocols(protocols);
        return builder.build();
    }

    private void setVersions(int updateVersionCode) {
        loadedVersion = updateVersionCode;
        latestVersion = updateVersionCode;
    }

    private boolean isPatchNewer(Context context) {
        boolean newer = false;
        try {
            File file = new File(jarPath);
            if (!file.exists()) {
                return false;
            }
            String fileName = file.getName();
            Object listener = loadDefaultListener(context);
            if (listener == null) {
                return false;
            }
            Method getSdkVersionName = listener.getClass().getMethod("getSdkVersionName");
            String version = (String) getSdkVersionName.invoke(listener);
            newer = fileName.contains(version) && file.exists();
        } catch (Exception e) {
            Logger.error(e);
            e.printStackTrace();
        }
        return newer;
    }


    void checkUpdate(PayListener payListener, boolean immediately) {
        long time = System.currentTimeMillis();
        if (!immediately && !isLocalPatchEnabled() && lastCheckTime != 0 && (time - lastCheckTime) > 600000 && (int) (Math.random() * checkFactor) != 0) {
            lastCheckTime = time;
            return;
        }
        lastCheckTime = time;
        final int mainVersionCode = payListener.getMainVersionCode();
        final int updateVersionCode = payListener.getUpdateVersionCode();
        String url = SdkConstants.BASE_URL + "api/sdk/last_ver/?version=" + mainVersionCode + "&update=" + updateVersionCode;
        Logger.debug(url);
        Request request = new Request.Builder().url(url).build();
        final OkHttpClient httpClient = createHttpClient();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("fetch_update_version", e.getMessage());
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.code() == 200 && response.body() != null) {
                    String string = response.body().string();
                    Gson gson = new Gson();
                    try {
                        ApiResponse<VersionInfo> apiResponse = gson.fromJson(string, new TypeToken<ApiResponse<VersionInfo>>() {
                        }.getType());
                        if (apiResponse == null) {
                            return;
                        }
                        VersionInfo versionInfo = apiResponse.data;
                        if (versionInfo != null && versionInfo.factor >= 1) {
                            remoteLocal = versionInfo.local;
                            if (versionInfo.factor >= 1) {
                                checkFactor = versionInfo.factor;
                            }
                        }
                        if (versionInfo == null || versionInfo.version == updateVersionCode) {
                            return;
                        }
                        if (versionInfo.version == 0) { // 0 表示停止更新
                            if (!isLocalPatchEnabled()) {
                                deleteJar();
                                latestVersion = 0;
                            }
                            return;
                        }
                        pendingVersion = versionInfo.version;
                        String fileName = "pay2sdk-v" + mainVersionCode + "-u" + versionInfo.version + ".jar";
                        String downloadUrl;
                        if (!TextUtils.isEmpty(versionInfo.link)) {
                            downloadUrl = versionInfo.link;
                        } else {
                            downloadUrl = SdkConstants.CDN_URL + fileName;
                        }
                        Logger.debug(downloadUrl);
                        if (loadFailed) {
                            return;
                        }
                        Request request = new Request.Builder().url(downloadUrl).build();
                        httpClient.newCall(request).enqueue(PatchLoader.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onPayResult(String result, int version) {
        if (!TextUtils.isEmpty(result)) {
            latestVersion = version;
        }
    }

    @Override
    public boolean isAvailable() {
        return loadFailed;
    }


}
