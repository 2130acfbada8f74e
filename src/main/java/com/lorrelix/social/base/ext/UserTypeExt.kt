package com.lorrelix.social.base.ext

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.EasemobItem
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.UserType

/**
 * The IM account (Easemob user name and password) of the given user type, or null while there is none.
 */
fun UserType.getUid(): EasemobItem? = uid

@JvmName("getUidOf")
fun getUid(type: UserType): EasemobItem? = type.uid

fun isEnvLive(): Boolean = DevConstants.FLAVOR == Flavor.Live

fun isEnvSahna(): Boolean = DevConstants.FLAVOR == Flavor.Sahna

fun isEnvQazlive(): Boolean = DevConstants.FLAVOR == Flavor.QazLive
