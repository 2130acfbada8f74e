/*
 * Gson type token that keeps the List<CallEntryMark> element type at runtime for deserialization.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.CallEntryMark
import com.google.gson.reflect.TypeToken

class CallEntryMarkListType : TypeToken<List<CallEntryMark>>()
