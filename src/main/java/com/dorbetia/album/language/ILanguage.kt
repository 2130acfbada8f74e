/*
 * Defines the text keys the album screens need and a lookup that returns each key's display
 * string.
 */
package com.dorbetia.album.language

interface ILanguage {
    enum class ID{
        ALL_ALBUM_NAME,
        NEXT_STEP,
        NEXT_STEP_WITH_NUM,
        SELECT_LIMIT_TOAST,

    }
    fun getString(id: ID):String
}
