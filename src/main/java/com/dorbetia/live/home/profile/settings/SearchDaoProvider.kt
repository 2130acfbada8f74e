/*
 * Creates a new SearchDAO on every call, so callers never share an instance.
 */
package com.dorbetia.live.home.profile.settings

import com.dorbetia.live.dao.SearchDAO

internal object SearchDaoProvider : Function0<SearchDAO> {
    override fun invoke(): SearchDAO {
        return SearchDAO()
    }
}
