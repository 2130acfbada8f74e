package com.dorbetia.live.fragment

import com.dorbetia.live.room.pendant.PendantAdapter

private object CommonPendantFilter : (PendantAdapter.Pendant) -> Boolean {
    override fun invoke(pendant: PendantAdapter.Pendant): Boolean {
        // Selects the pendant whose sort value is 4; all other pendants fail the predicate.
        return pendant.sort == 4
    }
}
