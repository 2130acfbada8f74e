/*
 * Retrofit GET endpoints for the v2 chat settings; update sends a single field id and boolean per
 * call, and both calls return the full setting.
 */
package com.lorrelix.social.xjfad.ui.conversation.setting

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MessageSettingApi {
    @GET("/api/im/get_im_setting_v2/")
    fun getImSetting(@Query("user_type") userType: Int): Observable<MessageSettingResult>

    @GET("/api/im/update_im_setting_v2/")
    fun updateImSetting(@Query("user_type") userType: Int, @Query("change_field") changeField: Int, @Query("change_value") changeValue: Boolean): Observable<MessageSettingResult>

}
