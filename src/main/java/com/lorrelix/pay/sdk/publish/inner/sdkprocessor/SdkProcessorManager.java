/*
 * Process-wide registry of processors keyed by sdk type. getInstance builds it once: it registers
 * WebView processors for types 3 and 19, then processors created by class name through reflection,
 * ignoring any result that is not an AbstractSdkProcessor. It keeps two lists: every registered
 * non-default type, and the types usable now. The usable list starts with processors flagged
 * onlyLocal and grows as initSdk succeeds for configured types. Lifecycle calls are passed on to
 * every registered processor.
 */
package com.lorrelix.pay.sdk.publish.inner.sdkprocessor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.lorrelix.pay.sdk.library.utils.Logger;
import com.lorrelix.pay.sdk.publish.api.model.AppSdkConfig;
import com.lorrelix.pay.sdk.publish.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class SdkProcessorManager {
    
    private SparseArray<ISdkProcessor> mProcessors = new SparseArray<>();
    /**
     * sBuilding holds the instance while it is being built so the static register helper can reach
     * it. sInstance is assigned only after all registration finishes, so no thread sees a
     * half-filled registry.
     */
    private static volatile SdkProcessorManager sInstance = null;
    private static SdkProcessorManager sBuilding = null;
    private List<Integer> mBothSdks = new ArrayList<>(); //渠道内部配置的SDK集合。由AppSdkConfig集合再加上谷歌服务之类的本地SDK组成
    private List<Integer> mSupportSdks = new ArrayList<>(); //已注册的SDK类型集合
    /**
     * Counts initSdk calls. Only the first call passes first=true to its processor.
     */
    private int initCnt = 0;

    private SdkProcessorManager() {
    }

    /**
     * Appends the processor's type unless it is already listed. The duplicate check is skipped for
     * DEFAULT_SDK.
     */
    private void add2Both(ISdkProcessor processor) {
        if (processor == null) return;
        if (processor.getSdkType() != AbstractSdkProcessor.DEFAULT_SDK) {
            for (int i = 0; i < mBothSdks.size(); i++) {
                if (mBothSdks.get(i) == processor.getSdkType()) return;
            }
        }
        mBothSdks.add(processor.getSdkType());
    }

    public static SdkProcessorManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SdkProcessorManager.class) {
                if (sInstance == null) {
                    sBuilding = new SdkProcessorManager();
                    sBuilding.registerProcessor(new WebViewSdkProcessor(3));
                    sBuilding.registerProcessor(new WebViewSdkProcessor(19));
                    String pkg = sBuilding.getClass().getPackage().getName();
                    register(pkg, "BazaarSdkProcessor", 3);
                    register(pkg, "GooglePayV3Processor", 3);
                    register(pkg, "GoogleSignSdkProcessor", 3);
                    register(pkg, "FacebookSdkProcessor", 3);
                    register(pkg, "WxSdkProcessor", 3);
                    register(pkg, "HuaweiSdkProcessor", 3);
                    register(pkg, "HuaweiSignProcessor", 3);
                    register(pkg, "TapPaymentProcessor", 3);
                    sInstance = sBuilding;
                    sBuilding = null;
                }
            }
        }
        return sInstance;
    }

    /**
     * With type 3 the class is created through CommonUtil.reflex without arguments; any other type
     * is passed to reflex. Only AbstractSdkProcessor results are registered, and other results,
     * such as null, are ignored.
     */
    private static void register(String pkg, String className, int type) {
        String clsName = pkg + "." + className;
        Object o;
        if (type == 3) {
            o = CommonUtil.reflex(clsName);
        } else {
            o = CommonUtil.reflex(clsName, type);
        }
        if (o instanceof AbstractSdkProcessor) {
            sBuilding.registerProcessor((AbstractSdkProcessor) o);
        }
    }

    /**
     * Stores the processor under its type and replaces any earlier processor with the same type. A
     * non-default type is also recorded as supported, and an onlyLocal processor becomes usable
     * immediately.
     */
    private void registerProcessor(ISdkProcessor processor) {
        if (processor == null) return;
        mProcessors.put(processor.getSdkType(), processor);
        if (processor.getSdkType() != AbstractSdkProcessor.DEFAULT_SDK) {
            mSupportSdks.add(processor.getSdkType());
        }
        if (processor.onlyLocal()) {
            Logger.debug("on local sdk:" + processor.getClass().getSimpleName() + "," + processor.getSdkType());
            add2Both(processor);
        }
    }

    /**
     * Adds the type to the usable list only if a registered processor has it and it is not already
     * listed.
     */
    public void addForGoogleV3(int sdkType) {
        if (mBothSdks.contains(sdkType)) return;
        if (mSupportSdks.contains(sdkType)) {
            mBothSdks.add(sdkType);
        }
    }

    /**
     * Resets the usable list so that it holds only the onlyLocal processors.
     */
    public void clearSdks() {
        mBothSdks.clear();
        int size = mProcessors.size();
        for (int index = 0; index < size; index++) {
            ISdkProcessor processor = mProcessors.valueAt(index);
            if (processor.onlyLocal()) {
                add2Both(processor);
            }
        }
    }

    /**
     * Returns a copy, so callers cannot change the internal list. getSupportSdk returns the live
     * list instead.
     */
    public List<Integer> getBothSdks() {
        return new ArrayList<>(mBothSdks);
    }

    public ISdkProcessor getProcessor(int sdkType) {
        if (mProcessors == null) return null;
        return mProcessors.get(sdkType);
    }

    public List<Integer> getSupportSdk() {
        return mSupportSdks;
    }

    public void init(Application application) {
        int size = mProcessors.size();
        for (int j = 0; j < size; j++) {
            mProcessors.valueAt(j).init(application);
        }
    }

    /**
     * Initializes the processor that matches config.sdkType and lists it as usable when its init
     * returns true. initCnt rises even when no processor matches, so first is true only on the
     * very first call.
     */
    public void initSdk(Activity activity, AppSdkConfig config) {
        ISdkProcessor processor = mProcessors.get(config.sdkType);
        if (processor != null && processor.init(activity, config, initCnt == 0)) {
            add2Both(processor);
        }
        initCnt++;
    }

    public void minus(int sdkType) {
        if (mBothSdks.contains(sdkType)) {
            // Boxing selects remove(Object); passing a bare int would remove by index instead.
            mBothSdks.remove(Integer.valueOf(sdkType));
        }
    }

    public void onDestroy(Context context) {
        int size = mProcessors.size();
        for (int j = 0; j < size; j++) {
            mProcessors.valueAt(j).onDestroy(context);
        }
    }

    public void onPause(Context context){
        int size = mProcessors.size();
        for (int j = 0; j < size; j++) {
            mProcessors.valueAt(j).onPause(context);
        }
    }

    public void onResume(Context context){
        int size = mProcessors.size();
        for (int j = 0; j < size; j++) {
            mProcessors.valueAt(j).onResume(context);
        }
    }
}
