package com.lorrelix.social.im.utils

import com.google.gson.Gson

/**
 * The Gson that leaves out fields whose @Expose turns off both directions.
 */
fun getExclusionStrategyGson(): Gson = exclusionStrategyGson
