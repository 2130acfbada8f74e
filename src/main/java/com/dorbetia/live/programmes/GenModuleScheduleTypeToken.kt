/*
 * Another Gson type token that captures LiveShow for JSON deserialization.
 */
package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.bean.LiveShow
import com.google.gson.reflect.TypeToken

class GenModuleScheduleTypeToken: TypeToken<LiveShow>() {
}
