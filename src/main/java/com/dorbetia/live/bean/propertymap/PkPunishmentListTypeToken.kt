/*
 * Carries the full List<PkPunishment> type so Gson can deserialize its elements.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

internal class PkPunishmentListTypeToken : TypeToken<List<PkPunishment>>()
