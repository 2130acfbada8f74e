/*
 * Factory object; each invoke builds a new CheckStatusDAO for the lazy delegate.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.CheckStatusDAO

internal object UserInfoViewModelCheckStatusDaoInitializer: () -> CheckStatusDAO {
    override fun invoke(): CheckStatusDAO = CheckStatusDAO()
}
