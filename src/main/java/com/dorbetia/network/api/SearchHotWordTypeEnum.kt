/*
 * Hot-word search types with integer codes; toString returns the code, so VIDEO becomes "1".
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

/**
 *    Desc:
 *      搜索热词类型
 */
@Serializable
enum class SearchHotWordTypeEnum(val value: Int) {
    AUDIO(5),
    FILM(4),
    LIVE(3),
    TEXT(2),
    VIDEO(1);

    override fun toString(): String {
        return this.value.toString()
    }
}
