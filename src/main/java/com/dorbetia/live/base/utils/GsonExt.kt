package com.dorbetia.live.base.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/*
 * Function forms of the Gson instances in AnyExt.kt, as callers write them:
 * `getDisableHtmlGson().toJson(x)`.
 */

fun getDisableHtmlGson(): Gson = disableHtmlGson

fun getExclusionStrategyGson(): Gson = exclusionStrategyGson

/**
 * `gson.fromJson<Foo>(json)`: the reified type keeps generic arguments, as String.fromJson does.
 */
inline fun <reified T> Gson.fromJson(json: String?): T = fromJson(json, object : TypeToken<T>() {}.type)
