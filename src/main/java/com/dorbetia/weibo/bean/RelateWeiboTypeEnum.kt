/*
 * Maps each kind of related-weibo notice to an integer type code, from 1 to 4.
 */
package com.dorbetia.weibo.bean

enum class RelateWeiboTypeEnum(val type: Int) {
    WeiboComment(1),
    WeiboLike(2),
    //回复
    CommentHasComment(3),
    //点赞
    CommentHasLike(4),
}
