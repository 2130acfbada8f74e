/*
 * Subclassing TypeToken preserves the PkProp element type through erasure.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatusPropListToken : TypeToken<List<PkProp?>?>()
