/*
 * Orders IpInfo values by their ip field alone via compareValues, so other fields never change the
 * order.
 */
package com.dorbetia.live.app.check.fetch

import com.dorbetia.live.app.bean.IpInfo

import java.util.Comparator

import kotlin.comparisons.compareValues

class IpInfoComparator<T> : Comparator<IpInfo> {
    override fun compare(left: IpInfo, right: IpInfo): Int {
        return compareValues(left.ip, right.ip)
    }
}
