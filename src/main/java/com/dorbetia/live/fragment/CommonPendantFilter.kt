package com.dorbetia.live.fragment

import com.dorbetia.live.room.pendant.PendantAdapter

private object CommonPendantFilter : (PendantAdapter.Pendant) -> Boolean {
    override fun invoke(pendant: PendantAdapter.Pendant): Boolean {
        // Selects the common (widget) pendants; all other pendants fail the predicate.
        return pendant.sort == PendantAdapter.Pendant.Sort.COMMON
    }
}
