/*
 * Gson-mapped place holding province, city and adName names, plus name, address and distance, all
 * declared as non-null Strings.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

/**
 * The distance is kept as the String received, not as a number.
 */
data class PointOfInterest(@SerializedName("province_name")
                  val provinceName: String,
                           @SerializedName("city_name")
                  val cityName: String,
                           @SerializedName("ad_name")
                  val adName: String,
                  val name: String,
                  val address: String,
                  val distance: String)
