/*
 * Holds app, device, OS and SDK version strings plus a biometric feature string as one
 * serializable record of client metadata.
 */
package com.dorbetia.rpauth.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so decoding succeeds even when any key is absent.
 */
@Serializable
data class ZIMFacadeMetaInfo(
    val apdidToken: String = "",//UMID值
    val appName: String = "",//APP名称
    val appVersion: String = "",
    val bioMetaInfo: String = "",//生物离线特征
    val deviceModel: String = "",//设备型号
    val deviceType: String = "",
    val osVersion: String = "",//系统版本
    val sdkVersion: String = "",
    val securityVersion: String = "",
    val voiceSdkVersion: String = "",
    val zimVer: String = "",//SDKVersion
)
