/*
 * Response to a car change, holding the car under my_car, which may be null.
 */
package com.dorbetia.million.bean

import com.dorbetia.live.base.bean.CarItem
import com.google.gson.annotations.SerializedName

data class ChangeCarRsp(
    @SerializedName("my_car") val myCar: CarItem?
)
