/*
 * Tells whether a pay item comes from the server, is custom, or is absent.
 */
package com.dorbetia.live.bean.buy

enum class PayInfoType {
    /**
     * 从服务端获取
     */
    SERVER,

    /**
     * 自定义商品
     */
    CUSTOM,

    /**
     * 无商品
     */
    EMPTY
}
