/*
 * Returns the fixed fragment, for callers that need a () -> Fragment.
 */
package com.dorbetia.live.fragment.room

import androidx.fragment.app.Fragment

class ChatRoomControllerViewModelsDefault6(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
