/*
 * A no-argument function that builds a FragmentPartyCanInviteListBinding from the fragment's
 * layoutInflater, looking up the binding class's static inflate method through reflection.
 */
package com.dorbetia.live.party.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentPartyCanInviteListBinding

class PartyCanInviteListDialogSpecialInlinedViewBindingClosure(
    private val fragment: Fragment,
) : () -> ViewBinding {
    /**
     * The receiver passed to invoke is null because inflate is static. If no
     * inflate(LayoutInflater) method exists, getMethod throws NoSuchMethodException.
     */
    override fun invoke(): ViewBinding {
        // The binding's static inflate method is looked up by name
        return FragmentPartyCanInviteListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater) as FragmentPartyCanInviteListBinding
    }
}
