/*
 * Function object that returns a new ManagerDAO on every call.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.push.dao.ManagerDAO

internal object ManagerDaoFactory : () -> ManagerDAO {
    override fun invoke() = ManagerDAO()
}
