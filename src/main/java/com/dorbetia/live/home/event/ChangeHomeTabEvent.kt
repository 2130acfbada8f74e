/*
 * Describes a switch between home tabs as an old and new Tab pair, and maps HomeTab values onto
 * Tab.
 */
package com.dorbetia.live.home.event

import com.dorbetia.live.home.bean.HomeTab

data class ChangeHomeTabEvent(
    val oldTab: Tab,
    val newTab: Tab,
) {
    enum class Tab {
        HOME,
        FILM_MUSIC,
        WEIBO,
        MESSAGE,
        PROFILE;

        companion object {
            /**
             * Maps each listed HomeTab onto its Tab. Null or any other HomeTab falls back to HOME,
             * so callers always get a value.
             */
            fun of(homeTab: HomeTab?): Tab {
                return when (homeTab) {
                    HomeTab.Home -> HOME
                    HomeTab.FILM_MUSIC -> FILM_MUSIC
                    HomeTab.Weibo -> WEIBO
                    HomeTab.Profile -> PROFILE
                    HomeTab.MESSAGE -> MESSAGE
                    else -> HOME
                }
            }
        }
    }
}
