/*
 * Captures List<Widget?>, with Widget imported from the pendant package.
 */
package com.dorbetia.live.bean.propertymap

import com.dorbetia.live.bean.pendant.Widget
import com.google.gson.reflect.TypeToken

class RoomStatusWidgetListToken : TypeToken<List<Widget?>?>()
