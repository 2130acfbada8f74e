/*
 * Gson maps the JSON key ks to a list of strings and ds to a list of HomeCallStatus entries.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

data class HomeCallStatusWarp(@SerializedName("ks") val keys: List<String>, @SerializedName("ds") val statusList: List<HomeCallStatus>)
