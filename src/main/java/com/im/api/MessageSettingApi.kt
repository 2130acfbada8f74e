/*
 * Retrofit endpoints that read and change the messaging settings; both return an Observable of the
 * same result wrapper, so callers handle either reply the same way.
 */
package com.im.api

import com.im.entity.MessageSettingResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MessageSettingApi {
    @GET("/api/im/get_im_setting_v2/")
    fun getImSetting(): Observable<MessageSettingResult>

    @GET("/api/im/update_im_setting_v2/")
    fun updateImSetting(
        @Query("change_field") changeField: Int,
        @Query("change_value") changeValue: Boolean,
    ): Observable<MessageSettingResult>
}
