/*
 * Function object that builds a new GiftDAO on each invocation.
 */
package com.dorbetia.live.widget.room

import com.dorbetia.live.dao.GiftDAO

internal object GiftDaoFactory: () -> GiftDAO {
    override fun invoke(): GiftDAO {
        return GiftDAO()
    }
}
