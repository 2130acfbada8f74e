/*
 * Lists the four tabs a profile module can show, in declaration order.
 */
package com.dorbetia.app.api.profile

/**
 * 画像模块所有可能的tab
 */
enum class ProfileTab {
    Live,
    Weibo,
    Music,
    Film;
}
