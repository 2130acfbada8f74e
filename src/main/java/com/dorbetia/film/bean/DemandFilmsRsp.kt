/*
 * Response of the film-demand call, holding only the room id read from room_id.
 */
package com.dorbetia.film.bean

import com.google.gson.annotations.SerializedName

class DemandFilmsRsp(
    @SerializedName("room_id")
    val roomId: Int = 0
)
