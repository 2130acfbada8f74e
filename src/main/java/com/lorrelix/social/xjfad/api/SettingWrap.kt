/*
 * A generic Gson envelope whose setting object is mapped into setting.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class SettingWrap<T>(@SerializedName("setting") val setting: T)
