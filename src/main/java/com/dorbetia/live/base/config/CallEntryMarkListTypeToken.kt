/*
 * Subclassing TypeToken keeps List<CallEntryMark> past erasure, so Gson can parse JSON arrays into
 * it.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.CallEntryMark
import com.google.gson.reflect.TypeToken

class CallEntryMarkListTypeToken : TypeToken<List<CallEntryMark>>() {
}
