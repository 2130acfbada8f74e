package com.dorbetia.live.activity.noble

import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.google.gson.reflect.TypeToken

/**
 * Same captured NobleInfoItem type as NobleInfoItemTypeToken.
 */
class NobleBuyActivity2 : TypeToken<NobleInfoItem>()
