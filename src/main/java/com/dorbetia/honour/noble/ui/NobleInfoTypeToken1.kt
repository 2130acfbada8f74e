/*
 * Captures the type NobleInfoItem for Gson, which reads it from this superclass.
 */
package com.dorbetia.honour.noble.ui

import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.google.gson.reflect.TypeToken

class NobleInfoTypeToken1 : TypeToken<NobleInfoItem>()
