/*
 * Carries the full List<FaceBeautifyItem> type so Gson can deserialize its elements.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

internal class FaceBeautifyItemListTypeToken : TypeToken<List<FaceBeautifyItem>>()
