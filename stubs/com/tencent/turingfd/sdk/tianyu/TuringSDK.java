// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the tree holds only fragments of it. The SDK's engine is native code with no build for the JVM, so
// init() reports the engine unavailable and every risk request then fails with that code.
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;

import java.util.List;

public class TuringSDK {
    /** Asked at init whether the user agreed to the privacy policy. */
    public interface PrivacyConsent {
        boolean agreed();
    }

    /** Lists installed packages for the SDK. */
    public interface PkgProvider {
        List<String> packages();
    }

    private final Builder conf;

    private TuringSDK(Builder conf) {
        this.conf = conf;
    }

    public static Builder createConf(Context context, PrivacyConsent consent) {
        return new Builder(context, consent);
    }

    /**
     * 0 would mean started. Without consent this is SdkInitializer.ERROR_NO_CONSENT, otherwise
     * SdkInitializer.ERROR_ENGINE_UNAVAILABLE; the code is kept for later requests.
     */
    public int init() {
        synchronized (AppContextHolder.class) {
            AppContextHolder.context = conf.context;
        }
        int code = conf.consent.agreed() ? SdkInitializer.ERROR_ENGINE_UNAVAILABLE : SdkInitializer.ERROR_NO_CONSENT;
        SdkInitializer.setInitCode(code);
        return code;
    }

    public static class Builder {
        private final Context context;
        private final PrivacyConsent consent;
        private int channel;
        private ITuringDeviceInfoProvider deviceInfoProvider;
        private PkgProvider pkgProvider;
        private boolean clickRisk;
        private boolean wifiRisk;
        private boolean drm;

        private Builder(Context context, PrivacyConsent consent) {
            this.context = context;
            this.consent = consent;
        }

        public Builder channel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder turingDeviceInfoProvider(ITuringDeviceInfoProvider provider) {
            deviceInfoProvider = provider;
            return this;
        }

        public Builder turingPkgProvider(PkgProvider provider) {
            pkgProvider = provider;
            return this;
        }

        public Builder enableClickRisk() {
            clickRisk = true;
            return this;
        }

        public Builder enableWiFiRisk() {
            wifiRisk = true;
            return this;
        }

        public Builder enableDRM() {
            drm = true;
            return this;
        }

        public TuringSDK build() {
            return new TuringSDK(this);
        }
    }
}
