/*
 * Gson-mapped account entry from a search, holding identity fields plus optional invisibility and
 * decoration data.
 */
package com.dorbetia.live.base.bean.account

import com.google.gson.annotations.SerializedName

class SearchAccountResult{
    @SerializedName("is_invisibility")
    var isInvisibility:Boolean = false
    @SerializedName("head_card_icon")
    var headCardIcon:String? = null
    @SerializedName("headdress")
    var headdress:String? = null

     /**
      * Unannotated fields such as show_id are matched by their exact property names.
      */
     val show_id:String = ""
     val id:String = ""
     val nickname:String = ""
    val icon:String = ""
}
