/*
 * Holds replaceable callbacks through which the app supplies clients, caches, the user id,
 * debug-event and domain-update handlers, and privacy consent to this module.
 */
package com.dorbetia.base.universal

import com.dorbetia.kvcache.KVCache
import okhttp3.OkHttpClient

/**
 * 项目中的一些注入或者环境参数数据
 */
object UniversalHook {
    /**
     * Cached consent: null means it hasn't been asked yet. Once it is set, isAgreePrivacy stops
     * calling isAgreePrivacyInvoke.
     */
    private var _isAgreePrivacy: Boolean? = null
    var getQiniuClient : () -> OkHttpClient = { null as OkHttpClient }
    var getKVCache: (name: String?) -> KVCache = { null as KVCache }
    var getUid: () -> String = { "" }
    var postCommonDebugApiEvent: (UniversalDebugApiEvent) -> Unit = {}
    var handleDomainConfigUpdated: (Set<String>) -> Unit = {}
    var getMMKV: (name: String) -> IMMKVUtils = { null as IMMKVUtils }
    /**
     * The default reads the cache, so unless this is replaced, consent reads as false until
     * agreePrivacyPolicy is called.
     */
    var isAgreePrivacyInvoke : () -> Boolean = { _isAgreePrivacy ?: false }

    /**
     * 隐私政策同意状态
     */
    val isAgreePrivacy: Boolean
        get() = _isAgreePrivacy ?: isAgreePrivacyInvoke().also { _isAgreePrivacy = it }

    /**
     * Sets only the cached value, so a replaced isAgreePrivacyInvoke is no longer consulted
     * afterwards.
     */
    fun agreePrivacyPolicy() {
        _isAgreePrivacy = true
    }

    /* Function forms of the members above, as callers write them: isAgreePrivacy(), setGetUid { }. */
    @JvmName("isAgreePrivacyValue")
    fun isAgreePrivacy(): Boolean = isAgreePrivacy

    /**
     * The JvmName keeps these methods from clashing with the JVM setters that Kotlin generates for
     * the var properties of the same names.
     */
    @JvmName("agreePrivacyInvokeSet")
    fun setAgreePrivacyInvoke(block: () -> Boolean) {
        isAgreePrivacyInvoke = block
    }

    @JvmName("qiniuClientSet")
    fun setGetQiniuClient(block: () -> OkHttpClient) {
        getQiniuClient = block
    }

    @JvmName("kvCacheSet")
    fun setGetKVCache(block: (name: String?) -> KVCache) {
        getKVCache = block
    }

    @JvmName("uidSet")
    fun setGetUid(block: () -> String) {
        getUid = block
    }

    @JvmName("postCommonDebugApiEventSet")
    fun setPostCommonDebugApiEvent(block: (UniversalDebugApiEvent) -> Unit) {
        postCommonDebugApiEvent = block
    }

    @JvmName("handleDomainConfigUpdatedSet")
    fun setHandleDomainConfigUpdated(block: (Set<String>) -> Unit) {
        handleDomainConfigUpdated = block
    }
}
