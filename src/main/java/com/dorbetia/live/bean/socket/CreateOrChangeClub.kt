/*
 * Fan-club name update; isCreate tells a newly created club from a renamed one, and both carry
 * fansName.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

class CreateOrChangeClub(
    /** true: 有人创建了粉丝团，更新粉丝团名称，false:有人修改粉丝团名称，更新粉丝团名称 */
    @SerializedName("is_create")
    var isCreate: Boolean,
    @SerializedName("fans_name")
    var fansName: String
)
