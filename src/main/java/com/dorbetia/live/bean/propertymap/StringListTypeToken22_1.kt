/*
 * Carries the full List<String> type so Gson can deserialize its elements.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken22_1 : TypeToken<List<String>>()
