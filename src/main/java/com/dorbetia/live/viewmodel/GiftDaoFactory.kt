/*
 * Singleton zero-argument function that constructs a new GiftDAO on every call.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.dao.GiftDAO

internal object GiftDaoFactory : () -> GiftDAO {
    override fun invoke(): GiftDAO {
        return GiftDAO()
    }
}
