/*
 * Holds one avatar icon string, with data-class equality and copy.
 */
package com.dorbetia.live.fragment

data class AvatarInfo(
    val icon:String
)
