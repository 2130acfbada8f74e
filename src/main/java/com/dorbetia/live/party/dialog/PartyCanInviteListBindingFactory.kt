/*
 * Supplies the invite-list fragment's view binding as a no-argument function by calling the
 * binding class's static inflate(LayoutInflater) through reflection with the fragment's inflater.
 */
package com.dorbetia.live.party.dialog

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.databinding.FragmentPartyCanInviteListBinding

class PartyCanInviteListBindingFactory(private val fragment: Fragment) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return FragmentPartyCanInviteListBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, fragment.layoutInflater)
                as FragmentPartyCanInviteListBinding
    }
}
