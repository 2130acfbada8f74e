package com.dorbetia.live.base.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//function:保存用户详情信息car

@Serializable
data class CarItem(
        val id: Int,
        @SerializedName("record_id") @SerialName("record_id") val recordId : Int = -1,
            //座驾等级
        @SerializedName("car_level") @SerialName("car_level") val carLevel: Int,
        val name : String, val img: String, val img2: String)
