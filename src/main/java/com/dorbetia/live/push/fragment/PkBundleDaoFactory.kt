/*
 * Singleton factory that returns a fresh PkBundleDAO on every call.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.push.dao.PkBundleDAO

/**
 * PK数据存储
 */
private object PkBundleDaoFactory: () -> PkBundleDAO {
    override fun invoke(): PkBundleDAO {
        return PkBundleDAO()
    }
}
