/*
 * Holds one profile field's review state, as returned by getCheckStatus: a field type code such as
 * ICON (5), an AccountFieldStatusEnum status, and the value text.
 */
package com.dorbetia.weibo.bean

import com.google.gson.annotations.SerializedName

/**
 * 个人帐号字段及审核状态一条
 */
class AccountModifyFieldItem {
    object AccountFieldTypeEnum {
        const val ICON = 5 // 头像
    }

    /**
     * 类型
     */
    @SerializedName("field_type")
    var fieldType: Int = 0

    /**
     * 审核状态，见[AccountFieldStatusEnum]
     */
    var status: Int = 0

    /**
     * 值字符串
     */
    var value: String = ""
}
