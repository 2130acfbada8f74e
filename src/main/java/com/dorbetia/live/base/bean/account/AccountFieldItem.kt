/*
 * Describes one profile field, an icon or a background, with its review status and image URL. The
 * boolean getters compare the raw codes against AccountFieldTypeEnum and AccountFieldStatusEnum.
 */
package com.dorbetia.live.base.bean.account

import com.google.gson.annotations.SerializedName

class AccountFieldItem {
    object AccountFieldTypeEnum {
        const val ICON = 1          //图标
        const val BACKGROUND = 2    //背景
    }
    @SerializedName("field_type")
    var fieldType = 0               //AccountFieldTypeEnum
        private set
    var status = 0                  //AccountFieldStatusEnum
        private set
    val value = ""                  //头像或背景 url

    /**
     * True only for status 1; the pass code 2 and the fail code 3 both read false here.
     */
    val isChecking: Boolean
        get() = status == AccountFieldStatusEnum.CHECKING
    val isIconType: Boolean
        get() = fieldType == AccountFieldTypeEnum.ICON
    val isBackgroundType: Boolean
        get() = fieldType == AccountFieldTypeEnum.BACKGROUND
}
