/*
 * Holds one comment row of the weibo list, typed TYPE_COMMENT with a group id, and which
 * background corners get rounded.
 */
package com.dorbetia.weibo.adapter

import com.dorbetia.weibo.bean.WeiboCommentInfo

/**
 * 评论
 */
data class CommentDataSource(
    val comment: WeiboCommentInfo,
    override val groupId: Long,
    /**
     * corner上的圆角
     */
    var cornerDirection: Int,
): DataSource(
    localType = TYPE_COMMENT,
    groupId = groupId,
) {
    /**
     * CommentVH.bind treats any other value like CORNER_NONE.
     */
    companion object {
        /** 下面没有评论，圆角 **/
        const val CORNER_BOTTOM = 2

        /** 上面没有微评论，圆角 **/
        const val CORNER_TOP = 1

        /** 上下没有评论，四周圆角 **/
        const val CORNER_ALL = 3

        /** 没有圆角 **/
        const val CORNER_NONE = 0
    }
}
