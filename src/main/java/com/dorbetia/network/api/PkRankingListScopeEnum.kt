/*
 * Ranking-list scopes with integer codes; toString returns the code, so MINE prints "0".
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
enum class PkRankingListScopeEnum(val value: Int) {
    ALL(1),
    MINE(0),
    OTHERS(2),
    SELECT(3);

    override fun toString(): String {
        return value.toString()
    }
}
