/*
 * Single callback receiving the new mute state when mute is clicked.
 */
package com.dorbetia.live.fragment

interface IPushFragment {
    fun onClickMute(isMute: Boolean)
}
