/*
 * Category ids for getShareList: HOT is 1 and NEW is 2.
 */
package com.lorrelix.social.xjfad.manager.emoji.live

object ShareListCategoryEnum {
    /**
     * 热门
     */
    const val HOT = 1

    /**
     * 最新
     */
    const val NEW = 2
}
