/*
 * A singleton predicate that accepts a StreamerLevelItem only when its level equals zero.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.base.bean.StreamerLevelItem

internal object StreamerDivisionAdapterSetListPredicate: (StreamerLevelItem)->Boolean {
    override fun invoke(it: StreamerLevelItem): Boolean {
        return it.level == 0
    }
}
