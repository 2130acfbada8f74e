/*
 * Carries the full List<FansTaskProperty> type so Gson can deserialize its elements.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

internal class FansTaskPropertyListTypeToken : TypeToken<List<FansTaskProperty>>()
