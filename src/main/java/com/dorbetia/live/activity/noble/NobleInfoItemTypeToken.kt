/*
 * Captures the NobleInfoItem type through a TypeToken subclass, for use with Gson.
 */
package com.dorbetia.live.activity.noble

import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.google.gson.reflect.TypeToken

class NobleInfoItemTypeToken : TypeToken<NobleInfoItem>()
