/*
 * Result of an account edit: result holds one of the AccountModifyEnum codes, the nullable fields
 * carry the changed values and the updated UserInfo, and Type names which field was edited, each
 * type with its own string key.
 */
package com.dorbetia.live.base.bean.account

import com.dorbetia.live.base.bean.UserInfo
import com.google.gson.annotations.SerializedName

class AccountModify {
    /**
     * Codes are grouped by range: 1–2 general, 11–19 nickname, 21–23 icon, 30–31 background, 42
     * notice and 100 rate limiting. The value 0, which result starts with, matches none of them.
     */
    object AccountModifyEnum {
        const val OK = 1                            //修改成功
        const val NOTHING_CHANCE = 2                //没有机会了
        const val NICKNAME_TOO_SHORT = 11           //过短
        const val NICKNAME_TOO_LONG = 12            //过长
        const val NICKNAME_ILLEGAL = 13             //昵称不合法
        const val NICKNAME_DUPLICATED = 14          //昵称重复
        const val NICKNAME_CHARACTER = 15           //昵称特殊字符
        const val NICKNAME_NOMODIFICATION = 16      //昵称不可修改
        const val NICKNAME_NOFREECHANCE = 17        //昵称没有免费机会
        const val NICKNAME_NOVIPCHANCE = 18         //昵称没有VIP机会
        const val NICKNAME_MODIFY_TODAY_ALREADY = 19 //当日已经修改
        const val ICON_NOCHANCE = 21                //头像消息机会
        const val ICON_ILLEGAL = 22                  //头像不合法
        const val ICON_NOMODIFICATION = 23
        const val BACKGROUND_ILLEGAL = 30           //背景不合法
        const val BACKGROUND_NO_MODIFY = 31         //背景不可修改
        const val NOTICE_ILLEGAL = 42               //开播公告不合法(脏数据不让改)
        const val MODIFY_TOO_FREQUENT = 100         //修改太频繁了
    }
    //修改结果(参考上面静态变量)
    var result: Int = 0
    var notice: String? = null

    @SerializedName("account_info")
    var userInfo: UserInfo? = null
    var avatarUrl : String? = null
    var nickname : String? = null
    var sex : Int? = null // 性别
    var born : String? = null // 生日
    var type : Type? = null // 修改类型

    /**
     * Each constant carries a lowercase string key in data, which is separate from the enum name.
     */
    enum class Type(val data: String) {
        AVATAR("avatar"), // 头像
        NICKNAME("nickname"), // 昵称
        GENDER("gender"), // 性别
        BIRTHDAY("birthday"), // 生日
        ADDRESS("address"), // 地址
    }
}
