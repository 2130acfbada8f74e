/*
 * A second Gson type capture of NobleInfoItem, with the same type as NobleInfoTypeToken1.
 */
package com.dorbetia.honour.noble.ui

import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.google.gson.reflect.TypeToken

class NobleInfoTypeToken2 : TypeToken<NobleInfoItem>()
