package com.dorbetia.live.push.chatroom

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/** Owner producer for the dialog's view model: the fragment itself. */
class ChatRoomSettingDialogFragmentOwnerProducer(
    val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    /**
     * Called whenever an owner is needed; always returns this same fragment.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
