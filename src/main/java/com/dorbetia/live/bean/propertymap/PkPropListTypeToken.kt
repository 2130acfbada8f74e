/*
 * Carries the full List<PkProp> type so Gson can deserialize its elements.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

internal class PkPropListTypeToken : TypeToken<List<PkProp>>()
