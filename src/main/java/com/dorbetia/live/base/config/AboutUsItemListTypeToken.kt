/*
 * Subclassing TypeToken keeps List<AboutUsItemProperty> past erasure, so Gson can parse JSON
 * arrays into it.
 */
package com.dorbetia.live.base.config

import com.dorbetia.live.base.config.bean.AboutUsItemProperty
import com.google.gson.reflect.TypeToken

class AboutUsItemListTypeToken : TypeToken<List<AboutUsItemProperty>>()
