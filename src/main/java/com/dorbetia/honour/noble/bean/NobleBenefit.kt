/*
 * Holds one benefit entry for a noble tier or a VIP seat. Gson fills it from JSON, and the
 * empty-string and zero defaults stay in place when keys are missing.
 */
package com.dorbetia.honour.noble.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so every field type must be serializable too; here all of them are Boolean, Int or
 * String.
 */
class NobleBenefit : Serializable {
    /**
     * noble用
     * 0, false 锁定状态
     * 1, true 为返亮 */
    @SerializedName("is_lock")
    var isLock = false

    /**
     * vipSeat用
     * level等级
     */
    var level: Int = 0

    /**
     * noble用
     * icon图标url*/
    @SerializedName("icon")
    var icon: String = ""

    /**
     * noble lock上icon图标url*/
    @SerializedName("icon_lock")
    var iconLock: String = ""

    /**
     * 标题名称*/
    @SerializedName("title")
    var title: String = ""

    /**
     * 描述*/
    @SerializedName("desc")
    var desc: String = ""

    /**
     * Expanded-view variants of title, desc and icon, read from the matching *_expand keys.
     */
    @SerializedName("title_expand")
    var titleExpand: String = ""

    @SerializedName("desc_expand")
    var descExpand: String = ""

    @SerializedName("icon_expand")
    var iconExpand: String = ""

    /**
     * vipSeat用
     * actionUrl*/
    @SerializedName("action")
    var action: String = ""

    /**
     * Only title and desc appear in the printed form.
     */
    override fun toString(): String {
        return "(title='$title', desc='$desc')"
    }
}
