/*
 * A function object that always returns the fragment it was constructed with.
 */
package com.dorbetia.live.room.redpaper.dialog

import androidx.fragment.app.Fragment

private class FragmentOwnerProducer(
    private val fragment: Fragment
) : (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment
    }
}
