/*
 * Supplies the full EasemobItem type to Gson when reading stored JSON.
 */
package com.dorbetia.weibo

import com.dorbetia.live.base.bean.EasemobItem
import com.google.gson.reflect.TypeToken

internal class ReadLocalEasemobTypeToken: TypeToken<EasemobItem>()
