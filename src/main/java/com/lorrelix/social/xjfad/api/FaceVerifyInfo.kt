/*
 * Gson-mapped face verification result with is_real and is_gesture flags, plus gender_change kept
 * as a plain integer.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

data class FaceVerifyInfo(
    @SerializedName("is_real")
    val isReal: Boolean,
    @SerializedName("is_gesture")
    val isGesture: Boolean,
    //性别变化
    @SerializedName("gender_change")
    val genderChange: Int
)
