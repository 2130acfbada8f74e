/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package com.dorbetia.live.party.dialog

import androidx.fragment.app.Fragment

class PartyManagerFragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
