/*
 * Open model of an anchor with a name, cover and fan count, built empty or from all three values.
 */
package com.dorbetia.live.bean

open class FollowAnchor {
    /**
     * 昵称
     */
    var name: String

    /**
     * 封面
     */
    var cover: String

    /**
     * 粉丝数量
     */
    var fansCount = 0

    /**
     * The name and cover start as empty strings, and fansCount stays 0.
     */
    constructor() {
        name = ""
        cover = ""
    }

    constructor(name: String, fansCount: Int, cover: String) {
        this.name = name
        this.fansCount = fansCount
        this.cover = cover
    }
}
