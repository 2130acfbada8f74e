/*
 * Casts the controller's fragment to LiveDetailFragment, so use on other fragment types throws
 * ClassCastException.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.databinding.FragmentLiveDetailBinding
import com.dorbetia.live.fragment.LiveDetailFragment

val AbsRoomController.fragment: LiveDetailFragment
    get() = f as LiveDetailFragment

val AbsRoomController.binding: FragmentLiveDetailBinding
    get() = fragment.binding
