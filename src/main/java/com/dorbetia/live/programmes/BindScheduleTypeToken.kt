/*
 * Captures the LiveShow type so Gson can deserialize JSON into it.
 */
package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.bean.LiveShow
import com.google.gson.reflect.TypeToken

class BindScheduleTypeToken: TypeToken<LiveShow>() {
}
