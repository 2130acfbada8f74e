package com.dorbetia.live.base.utils

import com.google.gson.Gson

/*
 * Function forms of the Gson instances in AnyExt.kt, as callers write them:
 * `getDisableHtmlGson().toJson(x)`.
 */

fun getDisableHtmlGson(): Gson = disableHtmlGson

fun getExclusionStrategyGson(): Gson = exclusionStrategyGson
