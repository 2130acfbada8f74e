/*
 * Carries the full List<Widget> type so Gson can deserialize its elements.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.live.bean.pendant.Widget
import com.google.gson.reflect.TypeToken

internal class WidgetListTypeToken: TypeToken<List<Widget>>()
