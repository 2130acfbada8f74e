/*
 * Captures the nullable AccountItem type so Gson can deserialize it generically.
 */
package com.dorbetia.live.gift

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.reflect.TypeToken

class AccountItemTypeToken : TypeToken<AccountItem?>()
