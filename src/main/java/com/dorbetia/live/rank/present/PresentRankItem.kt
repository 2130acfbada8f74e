/*
 * Immutable value record for one ranked user, holding level items, image strings, status flags,
 * nickname, ranking position and score.
 */
package com.dorbetia.live.rank.present

import com.dorbetia.network.api.StreamerLevelItem

/**
 * Every property has a default, so a no-argument instance is valid, with null levels, empty
 * strings, false flags and zero numbers.
 */
data class PresentRankItem(
    val accountLevel: StreamerLevelItem? = null,
    val fortuneLevel: StreamerLevelItem? = null,
    val headCardIcon: String = "",
    val headdress: String = "",
    val icon: String = "",
    val id: String = "",
    val isFollowed: Boolean = false,
    val isInvisibility: Boolean = false,
    val isStreamer: Boolean = false,
    val nickname: String = "",
    val ranking: Int = 0,
    val score: Int = 0,
    val sex: Int = 0
)
