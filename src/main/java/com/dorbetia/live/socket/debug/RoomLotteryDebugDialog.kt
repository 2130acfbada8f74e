/*
 * Builds a debug menu that simulates the comment-lottery socket messages for the current room.
 * Construction first seeds a placeholder account in the room's AccountDAO, then registers one menu
 * item per message. Each item builds a fixed payload when tapped and injects it through the base
 * class's sendMessage, so the room listener handles it like a server push. Call show() after
 * construction to display the list.
 */
package com.dorbetia.live.socket.debug

import android.content.Context
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.component.DebugListDialog
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.room.entity.LotteryConfig
import com.dorbetia.live.room.entity.LotteryParticipationMsg
import com.dorbetia.live.room.entity.LotteryReward
import com.dorbetia.live.room.entity.LotteryStartMsg
import com.dorbetia.live.room.entity.LotteryUser

object RoomLotteryDebugDialog {
    private const val TAG = "RoomLotteryDebugDialog"
    /**
     * Defaults to the top activity, and the !! throws when none is on top, so pass a context
     * explicitly from elsewhere.
     */
    class Builder(
        val context: Context = ZpActivityUtils.getTopActivity()!!
    ): BaseRoomDebugDialogBuilder() {

        private val builder: DebugListDialog.Builder = DebugListDialog.Builder(context)

        fun show(): DebugListDialog {
            return builder.show()
        }

        fun createAccountItem(accountId: String): AccountItem {
            return AccountItem(
                accountId, accountId,
                "https://cdn3.iconfinder.com/data/icons/animal-40/128/Animal_Tiger_Leopard-1024.png"
            )
        }

        init {
            // Shared by the enqueue and start items, so both messages describe the same prize
            // configuration.
            val config = LotteryConfig(
                1,
                "https://cdn0.iconfinder.com/data/icons/animal-kingdom-vol-1/512/kangaroo_animal_wild_zoo-512.png",
                "超级跑车",
                "用户张三豪掷千金获得超级跑车座驾，触发抽奖。"
            )
            // roomId is read from the registered RoomSocketListener, or is 0 when none exists, so
            // the account may land in room 0's DAO.
            val accountDAO = AccountDAO.getInstance(roomId)
            // Inserts only when the account is missing, and 123456 matches the accountId used by
            // the start and participation messages.
            if (accountDAO.get("123456") == null) {
                L.d(TAG, "构造一个虚拟用户")
                accountDAO.put(createAccountItem("123456"))
            }
            builder
                .addItem("MsgIds.LOTTERY_ENQUEUE 1200 \n直播评论抽奖入队列（未开始）") {
                    val lotteryUser = LotteryUser(
                        789, "抽奖发起人",
                        "https://cdn3.iconfinder.com/data/icons/animal-40/128/Animal_Sheep_Lamb-512.png"
                    )
                    val rewards = listOf(
                        LotteryReward(
                            1, "钻石大奖", 1, 100,
                            "https://cdn3.iconfinder.com/data/icons/animal-40/128/Animal_Koala-512.png",
                            5
                        )
                    )
                    // The last argument is an end time in seconds five minutes ahead, e.g.
                    // 1,000,000 ms becomes 1000 + 300 = 1300. The id 12345 ties this message to
                    // the start and participation messages.
                    val vo = LiveRoomCommentLottery(
                        "12345",
                        1,
                        "这是一条参与抽奖的评论",
                        lotteryUser,
                        "{\"animationType\": \"type1\"}",
                        60,
                        rewards,
                        config,
                        (System.currentTimeMillis() / 1000 + (5 * 60)).toInt()
                    )
                    sendMessage(11200, vo)
                }
                .addItem("MsgIds.LOTTERY_START 11201 \n直播评论抽奖开始") {
                    sendMessage(11201, LotteryStartMsg().apply {
                        this.accountId = "123456"
                        this.lotteryId = "12345" //抽奖ID
                        // Same seconds-based five-minute deadline as the enqueue item, recomputed
                        // on each tap.
                        this.endTime = (System.currentTimeMillis() / 1000 + (5 * 60)).toInt()
                        this.config = config //奖励设置
                        this.fromUid = "67890" //发布抽奖评论的用户ID
                        this.comment = "这是一条抽奖评论"
                        this.hint = "抽奖提示信息"
                        this.hintColor = "#FF0000"
                        this.rightIcon =
                            "https://cdn3.iconfinder.com/data/icons/animals-squad-1/128/unicorn_animal_pet_horse_character_creature-512.png"
                    })
                }
                .addItem("MsgIds.LOTTERY_PARTICIPATION 11203 \n用户参与直播评论抽奖成功") {
                    sendMessage(11203, LotteryParticipationMsg().apply {
                        this.accountId = "123456"
                        this.userId = "123456" //参与者ID
                        this.lotteryId = "12345"
                        this.mentions = "李四"
                        this.comment = "老板大气"
                        this.icon =
                            "https://cdn3.iconfinder.com/data/icons/animals-squad-1/128/bird_animal_pet_duck_snoopy_character_creature-512.png"
                    })
                }
        }
    }
}
