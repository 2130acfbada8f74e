package com.dorbetia.live.bean.payNoticeDialog

import com.google.gson.annotations.SerializedName

class Reward(type: Int) {
    /**
     * 1. 钻
     * 2. joinshow type=11
     * 3. 入场动效 type=13
     * 4. judge.proto/live.proto/search 的barrage_card_enum.proto
     */
    var type = type

    /**
     * 内容
     * 生效格式 json:
     * "reward": {
     *   "num": 100, 奖励数量
     *   "content": "{\"id\": \"xJupXoAL\"}", 奖励类型type 对应的内容
     *   "expire": 24 生效时效 单位：分钟
     * }
     */
    var content = ""

    /**
     * Quantity of the reward given by type, for example 100.
     */
    var num = 0

    @SerializedName("reward_id")
    var rewardId = 0

    @SerializedName("expire")
    var expireMinute = 0

    var description: RewardDesc = RewardDesc("", "", 0)

    /**
     * Derived from expireMinute on every read, for example 24 minutes gives 1440 seconds.
     */
    val expireSecond get() = expireMinute * 60
}
