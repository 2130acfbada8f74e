package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 车
 */
@Serializable
data class CarItem(
    @SerialName("car_level")
    @SerializedName("car_level")
    val carLevel: Int = 0,                      // car_level:4 车等级
    val id: Int = 0,                            // id:101 车id
    val img: String = "",                       // img:url 地址
    val img2: String = "",                      // img2:url 普通 地址
    val name: String = "",                      // name 名称
    @SerialName("record_id")
    @SerializedName("record_id")
    val recordId: Int = 0,                      // record_id:0
    val sort: Int = 0,                          // sort:4 对应坐骑排序
)
