/*
 * Result of sending a weibo: a success flag, the created weibo, one status flag per image and a
 * list of sensitive strings.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

class SendWeiboResult {
    var success = false
    @SerializedName("weibo_info")
    var weiboInfo: WeiboInfo? = null
    @SerializedName("images_status")
    var imagesStatus = ArrayList<Boolean>()
    var sensitive = ArrayList<String>()
}
