/*
 * One page of AccountItem entries together with its offset and limit values.
 */
package com.dorbetia.live.bean.manage

import com.dorbetia.live.base.bean.room.AccountItem

class ManageAccountsResult(
        val items: List<AccountItem>,
        val offset: Int,
        val limit: Int)
{
}
