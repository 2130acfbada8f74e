/*
 * Read-only icon and tag pair shown inside a reward window message.
 */
package com.dorbetia.live.bean.socket

data class Rewards(
        val icon: String,
        val tag: String
)
