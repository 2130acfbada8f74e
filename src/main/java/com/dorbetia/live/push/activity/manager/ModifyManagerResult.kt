package com.dorbetia.live.push.activity.manager

/**
 * 增加管理员返回结果
 */
object ModifyManagerResult {
    /**
     * Result codes for adding a manager; zero means no error.
     */
    val SUCCESS = 0 // 无错误
    val NOT_EXIST = 1 // 用户不存在
    val SEFT = 2 // 禁止自己添加自己
    val LIMIT = 3 // 管理员数量限制
    val REPEAT = 4 // 已经添加过该管理员
}
