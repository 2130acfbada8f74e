package com.dorbetia.live.base.dao

import com.dorbetia.live.base.bean.account.AccountFieldItem
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The review state of the account's avatar and background, as last fetched. Shared by every
 * instance.
 */
class CheckStatusDAO {
    fun saveCheckFields(fields: List<AccountFieldItem>) {
        checkFields.clear()
        checkFields.addAll(fields)
    }

    companion object {
        private val checkFields = CopyOnWriteArrayList<AccountFieldItem>()
    }
}
