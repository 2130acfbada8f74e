/*
 * Builds and sends the analytics event for a click on a search result, tagging it with the
 * keyword, keyword type, origin and the result's tab.
 */
package com.dorbetia.filmMusic.utils

import com.dorbetia.filmMusic.bean.SearchType
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object FilmMusicSaUtils {
    fun trackSearchResultClick(id: Long, type: SearchType, keyword: String, keywordType: String, from: String) {
        val tab = when(type) {
            SearchType.MUSIC -> "音乐"
            SearchType.FILM -> "影视"
        }
        val data = SaData()
        data.putString(SaCol.KEYWORD, keyword)
        data.putString(SaCol.KEYWORD_TYPE, keywordType)
        data.putString(SaCol.FROM, from)
        when(type) {
            // Music ids are stored as a long under AUDIO_ID, and film ids as a string under
            // FILM_ID.
            SearchType.MUSIC -> data.putLong(SaCol.AUDIO_ID, id)
            SearchType.FILM -> data.putString(SaCol.FILM_ID, id.toString())
        }
        // The same tab label fills both TYPE and TAB_TYPE.
        data.putString(SaCol.TYPE, tab)
        data.putString(SaCol.TAB_TYPE, tab)
        SaUtils.track(SaPage.SearchResultClick, data)
    }
}
