/*
 * Same calls, parameters and result type as MessageSettingApi, but on the setting endpoints that
 * lack the v2 suffix.
 */
package com.lorrelix.social.xjfad.ui.conversation.setting

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface WeiboMessageSettingApi {
    @GET("/api/im/get_im_setting/")
    fun getImSetting(@Query("user_type") userType: Int): Observable<MessageSettingResult>

    @GET("/api/im/update_im_setting/")
    fun updateImSetting(@Query("user_type") userType: Int, @Query("change_field") changeField: Int, @Query("change_value") changeValue: Boolean): Observable<MessageSettingResult>
}
