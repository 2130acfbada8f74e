/*
 * Inflates a new DialogPartyManagerBinding with the wrapped fragment's layout inflater each time
 * it is invoked, never returning null.
 */
package com.dorbetia.live.party.dialog

import androidx.fragment.app.Fragment

import com.dorbetia.live.databinding.DialogPartyManagerBinding

class PartyManagerBindingInflater(private val fragment: Fragment) :
    Function0<DialogPartyManagerBinding?> {
    override fun invoke(): DialogPartyManagerBinding =
        DialogPartyManagerBinding.inflate(fragment.layoutInflater)
}
