/*
 * Enumerates two pages, each paired with a fixed string type.
 */
package com.dorbetia.weibo

enum class WeiboPage(val type: String) {
    Provider("AccountProvider"),
    WeiboTab("WeiboTab")
}
