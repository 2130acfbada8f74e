/*
 * Holds the wish-list status fields that Gson reads by their serialized names, as a Property, and
 * turns the raw status integer into a WishListStatusEnum.
 */
package com.dorbetia.live.bean.wishlist

import com.dorbetia.live.bean.propertymap.bean.Property
import com.google.gson.annotations.SerializedName

data class StatusWishListField(
    @SerializedName(value = "is_open") var isOpen:Boolean = false,
    @SerializedName(value = "status") var statusValue:Int = 0,//状态
    @SerializedName(value = "wish_num") var wishNum:Int = 0,//心愿清单数量
    @SerializedName(value = "finish_num") var finishNum:Int = 0,//达成数量
    @SerializedName(value = "icon") var icon:String = "",//图标
): Property(){
    fun getStatus(): WishListStatusEnum {
        // Any status value that matches no constant falls back to NOT_FINISHED instead of null.
        return WishListStatusEnum.values().find{it.value == statusValue} ?: (WishListStatusEnum.NOT_FINISHED)
    }
}
