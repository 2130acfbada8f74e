/*
 * Extends the audience update with the data of an audience action such as entering: another fans
 * level, a mount and a tip text. Both constructors are protected, so instances come only from
 * subclasses such as BaseEnter.
 */
package com.dorbetia.live.bean.socket

import kotlinx.serialization.Serializable
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.NobleMountItem
import com.google.gson.annotations.SerializedName

/**
 * 观众动作（进场）
 */
@Serializable
open class AudienceAction : AudienceUpdate {
    /**
     * 当前主播不同主播等级
     */
    @SerializedName("another_fans_level")
    var anotherFansLevel: FansLevel? = null

    /**
     * mount
     */
    var mount: NobleMountItem? = null

    var tip = ""

    protected constructor() : super()

    protected constructor(msgId: Int, accountId: String) : super(msgId, accountId)
}
