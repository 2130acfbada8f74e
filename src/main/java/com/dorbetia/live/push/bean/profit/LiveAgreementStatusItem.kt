/*
 * Data class for one agreement; isSigned is mutable so SalaryStatus.sign can flip it in place.
 */
package com.dorbetia.live.push.bean.profit

import com.google.gson.annotations.SerializedName

data class LiveAgreementStatusItem(
    val name: String = "",
    @SerializedName("is_signed")
    var isSigned: Boolean = false,
    val title: String = "",
    val content: String = ""
)
