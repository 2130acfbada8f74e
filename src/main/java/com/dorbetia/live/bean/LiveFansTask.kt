package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

/**
 * 粉丝团任务item
 */
class LiveFansTask {
    var level: Int = 0// (integer, optional): 活动等级 ,
    var status: Int = FansTaskStatusEnum.NONE// (integer, optional): 活动状态, //0-没有活动 1-进行中 2-成功 ,
    var name: String = ""// (string, optional): 活动名 ,
    @SerializedName("gift_id") var giftId: Int = -1// (integer, optional): 连送gift 的giftId, ,
    @SerializedName("current_num") var currentNum: Int = 0// (integer, optional): 当前已完成次数, ,
    @SerializedName("max_num") var maxNum: Int = 0// (integer, optional): 最大连送次数 ,
    @SerializedName("end_time") var endTime: Long = 0// (integer, optional): 活动结束的时间 ,
    @SerializedName("icon") var icon: String = ""// (string, optional): 连送的gift的icon ,
    @SerializedName("gift_name") var giftName: String = ""// (string, optional): 连送的gift的name ,
    @SerializedName("task_comment") var taskComment: String = ""// (string, optional): 文档提示 ,
    /**
     * Gson sets fields by reflection and can store a JSON null here despite the non-null type. The
     * getter then returns an empty list.
     */
    @SerializedName("lottery_fans") var lotteryFans: List<FansTaskLotteryFan> = listOf()
        get() = field ?: listOf()// (Array[FansTaskLotteryFan], optional): 幸运粉丝 ,
    @SerializedName("fans_reward") var fansReward: FansTaskFansReward? = null// (FansTaskFansReward, optional),
    @SerializedName("streamer_reward") var streamerReward: FansTaskStreamerReward ?= null// (FansTaskStreamerReward, optional)

    /**
     * At most one of isSuccess, isFail and isOning is true. NONE and unknown codes make all three
     * false.
     */
    val isSuccess: Boolean
        get() = status == FansTaskStatusEnum.SUCCESS

    val isFail: Boolean
        get() = status == FansTaskStatusEnum.FAIL

    val isOning: Boolean
        get() = status == FansTaskStatusEnum.ONGOING

    object FansTaskStatusEnum {
        const val NONE = 0
        const val ONGOING = 1
        const val SUCCESS = 2
        const val FAIL = 3
    }
}
