/*
 * KTV lyric controller, adding a settle-end callback to the base contract.
 */
package com.dorbetia.music

interface IKtvLyricViewController: IAbsLyricViewController {
    fun onSettleEnd()
}
