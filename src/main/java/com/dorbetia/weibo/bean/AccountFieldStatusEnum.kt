package com.dorbetia.weibo.bean

/**
 * 个人帐号字段审核状态
 * @param type 审核状态
 */
enum class AccountFieldStatusEnum(val type: Int) {
    /**
     * type is the integer the server sends in AccountModifyFieldItem.status.
     */
    CHECKING(1), //审核中
    PASS(2), // 通过
    FAIL(3), // 未通过
    IGNORE(4), // 忽略
}
