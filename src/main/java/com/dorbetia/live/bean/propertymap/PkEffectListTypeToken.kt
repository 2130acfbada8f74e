/*
 * Carries the full List<PkEffect> type so Gson can deserialize its elements.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

internal class PkEffectListTypeToken : TypeToken<List<PkEffect>>()
