// Part of the stand-in for the Tencent Turing risk SDK (com.tencent.turingfd.sdk.tianyu), which no registry serves;
// the app gives the SDK these device ids.
package com.tencent.turingfd.sdk.tianyu;

public interface ITuringDeviceInfoProvider {
    String getAndroidId();

    String getImei();

    String getImsi();
}
