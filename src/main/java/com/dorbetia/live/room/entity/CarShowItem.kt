/*
 * Models a car gift shown in a live room and is filled by Gson. Fields marked with @SerializedName
 * read snake_case JSON keys. The other fields, such as name, pirce and desc, read keys spelled
 * exactly like the field.
 */
package com.dorbetia.live.room.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys ower_name and ower_icon fill ownerName and ownerIcon, so a payload must use those
 * spellings or the fields stay unset.
 */
data class CarShowItem(
    @SerializedName("car_id")
    val carId: Int, // 送礼的id
    @SerializedName("account_id")
    val accountId: String, // 送礼人的id
    val name: String, // 送礼的名字
    val pirce: Int, // 送礼的价格
    @SerializedName("forever_pirce")
    val foreverPirce: Int, // 转永久车的价格
    @SerializedName("forever_name")
    val foreverName: String, // 永久车的名字
    @SerializedName("is_forever_own")
    val isForeverOwn: Boolean, //  true 送的是永久车
    val desc: String, // 送礼的描述
    @SerializedName("car_level")
    val carLevel: Int,
    val img: String, // 礼物的图片
    val img2: String, // 赠送的图片
    @SerializedName("people_count")
    val peopleCount: Int, // 队里人数
    @SerializedName("is_own")
    val isOwn: Boolean,
    @SerializedName("ower_name")
    val ownerName: String,
    @SerializedName("ower_icon")
    val ownerIcon: String,
    @SerializedName("is_first")
    val isFirst: Boolean

) {
    /**
     * Named values for carLevel, one through four.
     */
    companion object {
        const val CAR_LEVEL_1 = 1
        const val CAR_LEVEL_2 = 2
        const val CAR_LEVEL_3 = 3
        const val CAR_LEVEL_4 = 4
    }
}
