/*
 * Orders pendants by ascending sort value with compareValues, so lower sort values come first.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.room.pendant.PendantAdapter.Pendant

class RefreshPendantSortComparator : Comparator<Pendant> {
  override fun compare(a: Pendant, b: Pendant): Int = compareValues(a.sort, b.sort)
}
