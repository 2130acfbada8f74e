/*
 * Captures the ModuleConfig type so Gson can deserialize JSON into it.
 */
package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.bean.ModuleConfig
import com.google.gson.reflect.TypeToken

class ModuleConfigTypeToken: TypeToken<ModuleConfig>() {
}
