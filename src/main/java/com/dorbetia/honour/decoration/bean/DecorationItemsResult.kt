package com.dorbetia.honour.decoration.bean

import com.google.gson.annotations.SerializedName

class DecorationItemsResult {
    // Gson may leave the lists null when the field is absent
    @SerializedName("headdress_list")
    var headdressList = ArrayList<HeaddressItem>()
        get() = field ?: ArrayList()

    @SerializedName("approach_list")
    var approachList = ArrayList<ApproachItem>()
        get() = field ?: ArrayList()
}
