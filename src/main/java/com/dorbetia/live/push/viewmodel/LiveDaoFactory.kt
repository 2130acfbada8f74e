/*
 * Function object that returns a new LiveDAO on every call.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.dao.LiveDAO

internal object LiveDaoFactory : () -> LiveDAO {
    override fun invoke() = LiveDAO()
}
