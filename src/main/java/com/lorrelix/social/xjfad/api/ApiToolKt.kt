/*
 * Builds the shared Api and LiveApi proxies once and exposes session and language as getters that
 * read the current account and app language on each access.
 */
@file:JvmName("ApiToolKt")

package com.lorrelix.social.xjfad.api

import com.dorbetia.live.base.api.ZvodRetrofit
import com.lorrelix.social.base.ext.currentLanguage
import com.lorrelix.social.live.LiveApi
import com.lorrelix.social.xjfad.bean.Language
import com.lorrelix.social.xjfad.manager.AccountManager

/**
 * 获取Api代理类
 */
internal val api: Api = ApiFactory.get()

internal val liveApi: LiveApi = ZvodRetrofit().proxy(LiveApi::class.java)

internal val session: String get() = AccountManager.get().sessionKey

/**
 * Any language outside these five cases maps to an empty string.
 */
internal val language: String
    get() = when (currentLanguage()) {
        Language.UG -> "ug"
        Language.ZH -> "chinese"
        Language.KAZ -> "kz"
        Language.RU -> "ru"
        Language.RKZ -> "rkz"
        else -> ""
    }
