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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 加载支付代理类
 *
 */
class PayListenerLoader implements Callback, PayListenerJarDownloadListener {
    private static final String KEY_LOCAL_PATCH = "user_local_patch_" + PayConfig.UPDATE_VERSION;
    private static final int DEFAULT_FACTOR = 10;
    private static final boolean DEFAULT_LOCAL_ENABLED = false;
    private Object defaultListener;
    private int mainVersion = 0;
    private int updateVersion = 0;
    private int lastVersion = 0;
    private long lastCheckTime = 0;
    private int checkFactor = DEFAULT_FACTOR;
    private boolean localOnly = DEFAULT_LOCAL_ENABLED;
    private boolean downloadDisabled = false;
    private final String jarPath = new HttpDownloader().getLocalPath("Jar") + "pay_" + PayConfig.UPDATE_VERSION + ".jar";

    private boolean isLocalPatchEnabled() {
        return !localOnly && (Boolean) SharedPreferencesUtil.getData(KEY_LOCAL_PATCH, false);
    }

    boolean shouldUseLocalJar() {
        if (isLocalPatchEnabled() && new File(jarPath).exists()) {
            return true;
        } else {
            return lastVersion != mainVersion;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.debug("download", e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        if (body != null && response.code() == 200) {
            if (downloadDisabled) {
                return;
            }
            new PayListenerJarDownloadTask(jarPath, updateVersion, this).execute(body.byteStream());
        }
    }

    private void deleteLocalJar() {
        File file = new File(jarPath);
        if (file.exists()) {
            boolean success = file.delete();
            Logger.debug("delete jar:" + jarPath + " success?" + success);
        }
    }

    private Object loadDynamicListener(Context context) {
        try {
            File jarFile = new File(jarPath);
            if (!jarFile.exists()) {
                return null;
            }
            String dexPath = jarPath;
            File file = context.getDir("dex", 0); //0 - Context.MODE_PRIVATE
            String optimizedDexOutputPath = file.getAbsolutePath();
            DexClassLoader loader = new DexClassLoader(dexPath, optimizedDexOutputPath, null, context.getClassLoader()) {
                @Override
                protected Class<?> findClass(String name) throws ClassNotFoundException {
                    try {
                        return super.findClass(name);
                    } catch (Exception e) {
                        // library classes missing from the jar are taken from the host's class loader
                        if (name.startsWith(PayConfig.PACKAGE_NAME)) {
                            ClassLoader classLoader = LantarexSdk.class.getClassLoader();
                            String path = LantarexSdk.class.getPackage().getName() + name.substring(25);
                            return classLoader.loadClass(path);
                        }
                    }
                    return null;
                }
            };
            String className = "com.lorrelix.pay.sdk.update.PayListenerImpl";
            Class<?> aClass = loader.loadClass(className);
            return aClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    PayListener loadPayListener(Application application) {
        SharedPreferencesUtil.getInstance();
        boolean hasNewer = isNewerJarAvailable(application);
        downloadDisabled = false;
        try {
            Object object;
            if (hasNewer) {
                object = loadDynamicListener(application);
            } else {
                object = getDefaultListener(application);
            }
            if (object instanceof PayListener) {
                PayListener listener = (PayListener) object;
                ///初始化时检查如果用户有升级包了就立即下载下来
                checkForUpdate(listener,true);
                setVersions(listener.getUpdateVersionCode());
                Logger.debug("main version:" + listener.getSdkVersionName() + ", update version：" + listener.getUpdateVersionCode() + ", has new:" + hasNewer);
                return listener;
            } else {
                throw new NullPointerException("init pay listener failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadDisabled = true;
            deleteLocalJar();
            Object object = getDefaultListener(application);
            PayListener listener = (PayListener) object;
            if(listener != null){
                setVersions(listener.getUpdateVersionCode());
            }
            return listener;
        }
    }

    private Object getDefaultListener(Context context) {
        try {
            if (defaultListener == null) {
                String className = PayConfig.PUBLISH_LISTENER_CLASS;
                Logger.debug(className);
                Class<?> aClass = Class.forName(className);
                defaultListener = aClass.newInstance();
                Logger.debug("mDefaultDelegate=" + defaultListener);
            }
            return defaultListener;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("e.getMessage()=" + e.getMessage());
            Utils.showToast(context, e.getMessage());
            return null;
        }
    }

    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        protocols.add(Protocol.HTTP_2);
        builder.protocols(protocols);
        return builder.build();
    }

    private void setVersions(int updateVersionCode) {
        mainVersion = updateVersionCode;
        lastVersion = updateVersionCode;
    }

    private boolean isNewerJarAvailable(Context context) {
        try {
            File file = new File(jarPath);
            if (!file.exists()) {
                return false;
            }
            String filename = file.getName();
            Object object = getDefaultListener(context);
            if (object == null) {
                return false;
            }
            Class<?> aClass = object.getClass();
            Method method = aClass.getMethod("getSdkVersionName");
            Object result = method.invoke(object);
            String versionName = (String) result;
            return filename.contains(versionName) && file.exists();
        } catch (Exception e) {
            Logger.error(e);
            e.printStackTrace();
            return false;
        }
    }

    void checkForUpdate(PayListener listener, boolean force) {
        long currentTime = System.currentTimeMillis();
        if(!force && !isLocalPatchEnabled()) {
            ///如果这个过程过于频繁先做一次采样，避免浪费
            if (lastCheckTime != 0 && currentTime - lastCheckTime > 10 * 60 * 1000) {
                int random = (int) (Math.random() * checkFactor);
                if (random != 0) {
                    lastCheckTime = currentTime;
                    return;
                }
            }
        }
        lastCheckTime = currentTime;
        final int version = listener.getMainVersionCode();
        final int updateVersion = listener.getUpdateVersionCode();
        String checkUrl = PayConfig.BASE_URL + "api/sdk/last_ver/?version=" + version + "&update=" + updateVersion;
        Logger.debug(checkUrl);
        final OkHttpClient client = buildHttpClient();
        client.newCall(new Request.Builder().url(checkUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("fetch_update_version", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() == 200 && response.body() != null) {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    try {
                        Type type = new TypeToken<ApiResponse<VersionInfo>>() {
                        }.getType();
                        ApiResponse<VersionInfo> fromJson = gson.fromJson(json, type);
                        if (fromJson == null) return;
                        VersionInfo versionInfo = fromJson.data;
                        if (versionInfo != null && versionInfo.factor >= 1) {
                            localOnly = versionInfo.local;
                            if (versionInfo.factor >= 1) {
                                checkFactor = versionInfo.factor;
                            }
                        }
                        if (versionInfo != null && versionInfo.version != updateVersion) {
                            if (versionInfo.version == 0) {
                                if (!isLocalPatchEnabled()) {
                                    deleteLocalJar();
                                    lastVersion = 0;
                                }
                            } else {
                                PayListenerLoader.this.updateVersion = versionInfo.version;
                                String updatePath = "pay2sdk-v" + version + "-u" + versionInfo.version + ".jar";
                                String downloadUrl = !TextUtils.isEmpty(versionInfo.link) ? versionInfo.link : PayConfig.CDN_URL + updatePath;
                                Logger.debug(downloadUrl);
                                if (downloadDisabled) {
                                    return;
                                }
                                Request request = new Request.Builder().url(downloadUrl).build();
                                client.newCall(request).enqueue(PayListenerLoader.this);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDownloadResult(String filePath, int version) {
        if (!TextUtils.isEmpty(filePath)) {
            lastVersion = version;
        }
    }

    @Override
    public boolean isCancelled() {
        return downloadDisabled;
    }
}
