/*
 * Gson reads List<PkPunishment?> from this generic superclass at runtime.
 */
package com.dorbetia.live.bean.propertymap

import com.google.gson.reflect.TypeToken

class RoomStatusPunishmentListToken : TypeToken<List<PkPunishment?>?>()
