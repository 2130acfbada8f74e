/*
 * Factory object; each invoke returns a freshly constructed TimeDAO instance.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.TimeDAO

internal object SysViewModelTimeDaoInitializer: () -> TimeDAO {
    override fun invoke(): TimeDAO {
        return TimeDAO()
    }
}
