/*
 * Gson-read category refresh intervals: firstIn for the first entry, notFirstIn for later ones.
 */
package com.dorbetia.live.base.config.bean

import com.google.gson.annotations.SerializedName

class CategoryRefreshTime(
    @SerializedName("first_in")
    var firstIn: Int = 60, //首次刷新时间
    @SerializedName("not_first_in")
    var notFirstIn: Int = 30 //非首次刷新时间
) {
}
