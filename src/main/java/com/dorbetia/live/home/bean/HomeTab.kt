/*
 * Lists the top-level home tabs, each with a lookup key and a saName. The infix checks compare by
 * identity, so `tab notIs HomeTab.Home` reads naturally.
 */
package com.dorbetia.live.home.bean

// 首页 -- TAB
enum class HomeTab(
    val key: String,
    val saName: String
) {
    Home("HOME", "LiveTab"),
    FILM_MUSIC("FilmMusic", "FilmMusicTab"),
    Weibo("WEIBO", "WeiboTab"),
    MESSAGE("MESSAGE", "MessageTab"),
    Profile("PROFILE", "ProfileTab");

    infix fun notIs(tab: HomeTab): Boolean {
        return !isTab(tab)
    }

    infix fun isTab(tab: HomeTab): Boolean {
        return this == tab
    }

    companion object {
        fun of(key: String): HomeTab? {
            // Both sides are lowercased, so "home" and "Home" both give Home; an unknown key gives
            // null.
            return values().firstOrNull { it.key.lowercase() == key.lowercase() }
        }
    }
}
