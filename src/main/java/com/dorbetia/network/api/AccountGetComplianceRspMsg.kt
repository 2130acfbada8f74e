/*
 * Holds the compliance lookup result, mapping snake_case keys for both Gson and
 * kotlinx.serialization through paired annotations.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults give empty text or false when a key is absent; the key for name already matches its
 * property, so it carries no annotation.
 */
@Serializable
data class AccountGetComplianceRspMsg(
   /**
    * 身份证号码
    */
   @SerializedName("id_card_number")
   @SerialName("id_card_number")
   val idCardNumber: String = "",

   /**
    * 手机认证是否已经认证成功
    */
   @SerializedName("mobile_is_done")
   @SerialName("mobile_is_done")
   val mobileIsDone: Boolean = false,

   /**
    * 姓名
    */
   val name: String = "",

   /**
    * 手机号
    */
   @SerializedName("phone_number")
   @SerialName("phone_number")
   val phoneNumber: String = "",

   /**
    * 真人认证是否已经认证成功
    */
   @SerializedName("realperson_is_done")
   @SerialName("realperson_is_done")
   val realpersonIsDone: Boolean = false
)
