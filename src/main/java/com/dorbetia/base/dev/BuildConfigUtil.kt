/*
 * Keeps build metadata handed in at startup so code outside the app module can read it. Every
 * value stays zero or empty until init runs. channel is set only through updateChannel, and
 * packageName can be overwritten after init.
 */
package com.dorbetia.base.dev

/**
 * 提取出BuildConfig通用信息
 */
object BuildConfigUtil {
    var versionCode: Int = 0
        private set
    var versionName: String = ""
        private set
    var buildType: String = ""
        private set
    var channel: String = ""
        private set
    var packageName: String = ""
        private set
    var applicationId: String = ""
        private set

    fun init(buildType: String, versionCode: Int, versionName: String, applicationId: String, packageName: String) {
        this.buildType = buildType
        this.versionCode = versionCode
        this.versionName = versionName
        this.packageName = packageName
        this.applicationId = applicationId
    }

    fun updatePackageName(packageName: String) {
        this.packageName = packageName
    }

    fun updateChannel(channel: String) {
        this.channel = channel
    }

    val isDefaultChannel: Boolean
        get() = channel == "default"
}
