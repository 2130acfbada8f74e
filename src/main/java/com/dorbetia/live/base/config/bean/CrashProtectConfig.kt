/*
 * Holds a Gson-mapped rule for deciding whether a caught Throwable should be tolerated. isMatch
 * first requires at least one exception check (class, message or stack trace) and passes those to
 * ThrowableInfo.matchCrashConfig. It then narrows by app version, SDK level, model and brand,
 * where a null or empty list imposes no limit. The toast, clearCache, finishPage and updateConfig
 * flags are only carried here for the caller.
 */
package com.dorbetia.live.base.config.bean

import android.os.Build
import com.dorbetia.android.utils.ZpAppUtils
import com.google.gson.annotations.SerializedName

/**
 * 异常保护配置
 * @param clazz 异常类名包含
 * @param message 异常消息包含
 * @param stackTrace 调用栈包含
 * @param appVersion App版本
 * @param osVersion OS版本
 * @param model 机型
 * @param brand 品牌
 * @param toast 保护时Toast
 * @param finishPage 是否finish当前页面
 * @param clearCache 是否清缓存
 * @param updateConfig 立马刷新配置
 */
data class CrashProtectConfig(
    @SerializedName("class")
    val clazz: String? = null,
    val message: String? = null,
    @SerializedName("stack_trace")
    val stackTrace: List<String>? = null,
    @SerializedName("app_version")
    private val appVersion: List<String>? = null,
    @SerializedName("os_version")
    private val osVersion: List<Int>? = null,
    private val model: List<String>? = null,
    private val brand: List<String>? = null,
    val toast: String? = null,
    @SerializedName("clear_cache")
    val clearCache: Boolean = false,
    @SerializedName("finish_page")
    val finishPage: Boolean = false,
    @SerializedName("update_config")
    val updateConfig: Boolean = false
) {

    /**
     * True only when all three exception checks are unset, so a rule that lists versions or
     * devices alone never matches.
     */
    private fun isEmpty(): Boolean {
        return clazz.isNullOrEmpty() &&
                message.isNullOrEmpty() &&
                stackTrace.isNullOrEmpty()
    }

    /**
     * 是否原谅你
     */
    fun isMatch(e: Throwable): Boolean {
        if (isEmpty()) return false // 配置没有检查项, 不匹配

        val info = ThrowableInfo(e)
        if (!info.matchCrashConfig(this)) return false
        val version = ZpAppUtils.getAppVersionName()
        // For example, appVersion ["1.2.0"] on a build named "1.3.0" rejects the rule, while a
        // null list skips this check.
        if (!appVersion.isNullOrEmpty() && !appVersion.contains(version)) return false
        val osVersion = Build.VERSION.SDK_INT
        if (!this.osVersion.isNullOrEmpty() && !this.osVersion.contains(osVersion)) return false
        val model = Build.MODEL
        if (!this.model.isNullOrEmpty() && !this.model.contains(model)) return false
        val brand = Build.BRAND
        // The final check uses exact, case-sensitive List.contains against Build.BRAND.
        return this.brand.isNullOrEmpty() || this.brand.contains(brand)
    }

}
