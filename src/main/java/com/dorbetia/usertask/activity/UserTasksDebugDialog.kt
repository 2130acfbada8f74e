/*
 * Builds a MaterialDialog list menu, and each tapped entry creates fixed sample beans and posts
 * them into a LiveData field of a UserTasksViewModel. One entry also posts to CoinTaskPolicy. The
 * Builder's constructor chooses the label set from a TYPE constant and attaches one shared
 * callback that branches on the tapped label's text. Two entries open a second list dialog, and
 * its own callback picks single or multiple awards before posting. Nothing is kept between taps:
 * each selection builds new objects and replaces the target LiveData's value. Callers create the
 * Builder and then call build() or show(); the callback is attached during construction, so both
 * paths have it.
 */
package com.dorbetia.usertask.activity

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.usertask.bean.CoinRecordMsg
import com.dorbetia.usertask.bean.CornerMarkItem
import com.dorbetia.usertask.bean.LiveCoinRecordItem
import com.dorbetia.usertask.bean.LiveCoinStoreGoodLimit
import com.dorbetia.usertask.bean.LiveCoinStoreGoods
import com.dorbetia.usertask.bean.LiveTaskAttendItem
import com.dorbetia.usertask.bean.LiveTaskAwardItem
import com.dorbetia.usertask.bean.LiveTaskItem
import com.dorbetia.usertask.bean.LiveTaskProgress
import com.dorbetia.usertask.bean.LiveTaskReceiveRecord
import com.dorbetia.usertask.bean.ReceiveTaskMsg
import com.dorbetia.usertask.bean.StoreGoodsMsg
import com.dorbetia.usertask.bean.UserTaskAttendResult
import com.dorbetia.usertask.bean.UserTaskMsg
import com.dorbetia.usertask.bean.UserTaskStatus
import com.dorbetia.usertask.viewmodel.UserTasksViewModel
import kotlin.random.Random

/**
 * Debug menu that posts mock data to the user task LiveData.
 */
internal class UserTasksDebugDialog {

    /**
     * Selector values for the Builder's type argument, each choosing a label subset in init; any
     * int other than 1 through 4 falls through to the else branch, which lists six labels.
     */
    object TYPE {
        const val GainCoin = 1
        const val SpendCoin = 2
        const val CoinDetail = 3
        const val FINISH_TASKS = 4
    }

    /**
     * Wraps a MaterialDialog.Builder. The context, type and view model are used only while init
     * runs, and they are captured by the callbacks rather than stored as properties, so the view
     * model stays reachable for as long as the dialog's callback object does.
     */
    class Builder(context: Context, type: Int, userTasksViewModel: UserTasksViewModel) {
        /**
         * Public, so a caller may add more MaterialDialog options after construction and before
         * build() or show(); the item list and the callback are already set by then.
         */
        val builder = MaterialDialog.Builder(context)

        init {
            // Only the label set changes per type, and the callback below is shared, so a label
            // reaches its branch from whichever type lists it. The two sign-in labels "签到奖励领取成功"
            // and "签到奖励列表" appear only under TYPE.GainCoin and are absent from the fallback list.
            when (type) {
                // Four labels: the task list, the plain reward-received sub-dialog, the sign-in
                // reward sub-dialog and the sign-in list.
                TYPE.GainCoin -> {
                    builder.items("赚金币列表", "奖励领取成功", "签到奖励领取成功", "签到奖励列表")
                }
                // Two labels: the store goods list and the single-goods post.
                TYPE.SpendCoin -> {
                    builder.items("花金币列表", "兑换成功")
                }
                // One label, leading to the coin record branch.
                TYPE.CoinDetail -> {
                    builder.items("金币明细")
                }
                // One label, leading to the finished-task record branch.
                TYPE.FINISH_TASKS -> {
                    builder.items("已完成任务列表")
                }
                else -> {
                    // Fallback for any other type value: six labels in a different order from the
                    // typed lists. The callback matches on text and ignores position, so the order
                    // only changes what is displayed.
                    builder.items("赚金币列表", "花金币列表", "已完成任务列表", "兑换成功", "奖励领取成功", "金币明细")
                }
            }
            // Dispatch is by label text, not position, so each string tested below must match the
            // one passed to items() exactly. A label without a matching branch is selected with no
            // post, because the if chain has no final else.
            builder.itemsCallback(object : MaterialDialog.ListCallback {
                override fun onSelection(
                    dialog: MaterialDialog,
                    view: View?,
                    position: Int,
                    text: CharSequence
                ) {
                    // The four tasks share two award objects. task1 holds one award, and the other
                    // three each hold liveTaskAwardItem2 twice and liveTaskAwardItem six times,
                    // for eight awards per task.
                    if (text == "赚金币列表") {
                        // awardType 1 with amount 1 and a matching amountText "1". The name is
                        // empty here, unlike the named copies built in the reward-received
                        // sub-dialogs.
                        val liveTaskAwardItem = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "https://assets-ssl.cdn.example/live_cover_020_1611578815479.png",
                            name = "",
                            amount = 1,
                            amountText = "1"
                        )
                        // Positional arguments in the same order as the named ones above:
                        // awardType 2, icon, empty name, amount 2000, amountText "2000".
                        val liveTaskAwardItem2 = LiveTaskAwardItem(
                            2,
                            "http://assets-raw.cdn.example/user_task/勋章墙图标.png", "",
                            2000,
                            "2000",
                        )
                        // task1 and task4 both use id 0, while task2 and task3 use 9 and 1, so
                        // anything keyed on id sees a repeated value in every list.
                        val task1 = LiveTaskItem(
                            id = 0,
                            taskType = 0,
                            status = 1,
                            name = "\u062a\u0649\u0632\u0649\u0645\u0644\u0649\u062a\u0649\u0634 \u06be\u06d0\u0633\u0627\u0628\u0627\u062a \u0646",
                            desc = "\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a",
                            awards = listOf(liveTaskAwardItem),
                            icon = "http://assets-raw.cdn.example/user_tasks/新手任务-登录账号.png",
                            action = ""
                        )
                        // task2 and task3 differ only in id (9 against 1), and both have longer
                        // name and desc strings than task1.
                        val task2 = LiveTaskItem(
                            id = 9,
                            taskType = 0,
                            status = 1,
                            name = "\u0628\u0649\u0631\u0644\u0627 \u062e\u0649\u0644 \u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u0646\u0649 \u0643\u06c6\u0631\u06c8\u0634 \u0626\u06c8\u0686\u06c8\u0646 \u062c\u06d5\u0645\u0626\u0649\u064a \u0628\u06d5\u0634 \u0645\u0649\u0646\u06c7\u062a \u0643\u06d0\u062a\u0649\u062f\u06c7",
                            desc = "\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634",
                            awards = listOf(
                                liveTaskAwardItem2,
                                liveTaskAwardItem2,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                            ),
                            icon = "http://assets-raw.cdn.example/user_tasks/新手任务-开通知.png",
                            action = ""
                        )
                        val task3 = LiveTaskItem(
                            id = 1,
                            taskType = 0,
                            status = 1,
                            name = "\u0628\u0649\u0631\u0644\u0627 \u062e\u0649\u0644 \u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u0646\u0649 \u0643\u06c6\u0631\u06c8\u0634 \u0626\u06c8\u0686\u06c8\u0646 \u062c\u06d5\u0645\u0626\u0649\u064a \u0628\u06d5\u0634 \u0645\u0649\u0646\u06c7\u062a \u0643\u06d0\u062a\u0649\u062f\u06c7",
                            desc = "\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634",
                            awards = listOf(
                                liveTaskAwardItem2,
                                liveTaskAwardItem2,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                            ),
                            icon = "http://assets-raw.cdn.example/user_tasks/新手任务-开通知.png",
                            action = ""
                        )
                        // Same as task3 except for id 0 and a non-empty action URI with a tips
                        // query parameter; it is the only task in this branch with an action.
                        val task4 = LiveTaskItem(
                            id = 0,
                            taskType = 0,
                            status = 1,
                            name = "\u0628\u0649\u0631\u0644\u0627 \u062e\u0649\u0644 \u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u0646\u0649 \u0643\u06c6\u0631\u06c8\u0634 \u0626\u06c8\u0686\u06c8\u0646 \u062c\u06d5\u0645\u0626\u0649\u064a \u0628\u06d5\u0634 \u0645\u0649\u0646\u06c7\u062a \u0643\u06d0\u062a\u0649\u062f\u06c7",
                            desc = "\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634\u0626\u0649\u0645\u0632\u0627 \u0642\u0648\u064a\u06c7\u0634",
                            awards = listOf(
                                liveTaskAwardItem2,
                                liveTaskAwardItem2,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                                liveTaskAwardItem,
                            ),
                            icon = "http://assets-raw.cdn.example/user_tasks/新手任务-开通知.png",
                            action = "zvod://dorbetia/liveTask/beginnerTaskTip?tips=完成6个新手任务即可完成"
                        )
                        // The same four task instances fill all four categories, so each category
                        // list has 4 entries and identical objects appear across categories.
                        val msg = UserTaskMsg(
                            dailyTasks = listOf(task1, task2, task3, task4),
                            beginnerTasks = listOf(task1, task2, task3, task4),
                            longTermTasks = listOf(task1, task2, task3, task4),
                            recommendTasks = listOf(task1, task2, task3, task4),
                        )
                        // postValue hands the value to the main thread asynchronously; if two
                        // posts happen before delivery, observers receive only the later one.
                        userTasksViewModel.userTasksLiveData.postValue(msg)
                        // The same message object also goes to CoinTaskPolicy's own LiveData, so
                        // observers of either source get the identical instance.
                        CoinTaskPolicy.userTasksLiveData.postValue(msg)
                    } else if (text == "花金币列表") {
                        // CornerMarkItem takes an int and a label; only item1 receives it, and
                        // item2 passes null.
                        val conrnerMark = CornerMarkItem(0, "ئېتىبار باھا")
                        // One limit object is shared by both goods, and its four ints are passed
                        // positionally as given.
                        val limit = LiveCoinStoreGoodLimit(5, 0, 30, 20)
                        // Three leading positional arguments come before the named ones. Coins
                        // 20000 with discountCoins 15000 is a difference of 5000, with status 1
                        // and the corner mark set.
                        val item1 = LiveCoinStoreGoods(
                            0,
                            "\u0633\u0627\u0646\u062f\u06c7\u0642 \u0626\u0627\u0686\u0642\u06c7\u0686\u0649",
                            "http://assets-raw.cdn.example/user_task/image-1.png",
                            "ئالماشتۇرغىلى بولغان ئاچقۇچتىن 1000 دانىسى قالدى",
                            1,
                            "",
                            coins = 20000,
                            discountCoins = 15000,
                            cornerMark = conrnerMark,
                            limit = limit,
                            status = 1
                        )
                        // Contrasting entry: status 3, a null cornerMark, non-empty text in the
                        // sixth position, and coins 50000 against discountCoins 45000.
                        val item2 = LiveCoinStoreGoods(
                            0,
                            "\u0633\u0627\u0646\u062f\u06c7\u0642 \u0626\u0627\u0686\u0642\u06c7\u0686\u0649",
                            "http://assets-raw.cdn.example/user_task/image.png",
                            "ئالماشتۇرغىلى بولغان ئاچقۇچتىن دانىسى قالدى",
                            1,
                            "帮助文档相关文案",
                            coins = 50000,
                            discountCoins = 45000,
                            cornerMark = null,
                            limit = limit,
                            status = 3
                        )
                        // items alternates the two goods for six entries, while canBuyItems and
                        // recommends hold four each; all of them reuse the same two instances.
                        val msg = StoreGoodsMsg(
                            items = listOf(item1, item2, item1, item2, item1, item2),
                            canBuyItems = listOf(item1, item2, item1, item2),
                            recommends = listOf(item1, item2, item1, item2),
                        )
                        // Only the view model's storeGoodsLiveData receives this message.
                        userTasksViewModel.storeGoodsLiveData.postValue(msg)
                    } else if (text == "奖励领取成功") {
                        // Opens a second list dialog using the tapped dialog's context; nothing is
                        // posted until an entry in it is chosen.
                        MaterialDialog.Builder(dialog.context)
                            .items("单个奖励", "多个奖励")
                            .itemsCallback(
                                object : MaterialDialog.ListCallback {
                                    // These parameters shadow the outer dialog and text, so text
                                    // here is the sub-dialog label, not the outer menu label.
                                    override fun onSelection(
                                        dialog: MaterialDialog,
                                        view: View?,
                                        position: Int,
                                        text: CharSequence
                                    ) {
                                        // The award objects are rebuilt on every sub-selection,
                                        // this time with the non-empty names "礼物1" and "礼物2".
                                        val liveTaskAwardItem = LiveTaskAwardItem(
                                            awardType = 1,
                                            icon = "https://assets-ssl.cdn.example/live_cover_020_1611578815479.png",
                                            name = "礼物1",
                                            amount = 1,
                                            amountText = "1"
                                        )
                                        // Positional order matches the named call above: awardType
                                        // 2, icon, name, amount 2000, amountText "2000".
                                        val liveTaskAwardItem2 = LiveTaskAwardItem(
                                            2,
                                            "http://assets-raw.cdn.example/user_task/勋章墙图标.png", "礼物2",
                                            2000,
                                            "2000",
                                        )
                                        // "单个奖励" yields one award and "多个奖励" yields two. The else
                                        // branch gives an empty list for any other label, which
                                        // the two items offered above do not produce.
                                        val msg = ReceiveTaskMsg(
                                            success = true,
                                            awards = when (text) {
                                                "单个奖励" -> listOf(liveTaskAwardItem)
                                                "多个奖励" -> listOf(
                                                    liveTaskAwardItem,
                                                    liveTaskAwardItem2,
                                                )
                                                else -> emptyList()
                                            }
                                        )
                                        // Posted to receiveTaskLiveData with success = true in
                                        // every case.
                                        userTasksViewModel.receiveTaskLiveData.postValue(msg)
                                    }
                                }
                            ).show()
                    } else if (text == "签到奖励领取成功") {
                        // Four choices combine award count with extra awards; the two when blocks
                        // below decide awards and extraAwards separately from the same label.
                        MaterialDialog.Builder(dialog.context)
                            .items("单个奖励", "多个奖励", "单个奖励多个额外奖励", "多个奖励多个额外奖励")
                            .itemsCallback(
                                object : MaterialDialog.ListCallback {
                                    override fun onSelection(
                                        dialog: MaterialDialog,
                                        view: View?,
                                        position: Int,
                                        text: CharSequence
                                    ) {
                                        // Same two named awards as in the plain reward sub-dialog,
                                        // rebuilt here for the sign-in result.
                                        val liveTaskAwardItem = LiveTaskAwardItem(
                                            awardType = 1,
                                            icon = "https://assets-ssl.cdn.example/live_cover_020_1611578815479.png",
                                            name = "礼物1",
                                            amount = 1,
                                            amountText = "1"
                                        )
                                        val liveTaskAwardItem2 = LiveTaskAwardItem(
                                            2,
                                            "http://assets-raw.cdn.example/user_task/勋章墙图标.png", "礼物2",
                                            2000,
                                            "2000",
                                        )
                                        // Trace: "单个奖励多个额外奖励" gives one award and two extraAwards,
                                        // while "多个奖励" gives two awards and an empty extraAwards.
                                        // status 1, continuous 2 and an empty day are the same for
                                        // all four choices.
                                        val msg = UserTaskAttendResult(
                                            status = 1,
                                            continuous = 2,
                                            awards = when (text) {
                                                "单个奖励", "单个奖励多个额外奖励" -> listOf(liveTaskAwardItem)
                                                "多个奖励", "多个奖励多个额外奖励" -> listOf(
                                                    liveTaskAwardItem,
                                                    liveTaskAwardItem2,
                                                )
                                                else -> emptyList()
                                            },
                                            extraAwards = when (text) {
                                                "单个奖励多个额外奖励", "多个奖励多个额外奖励" -> listOf(
                                                    liveTaskAwardItem,
                                                    liveTaskAwardItem2,
                                                )
                                                else -> emptyList()
                                            },
                                            day = ""
                                        )
                                        // Delivered through attendLiveData, which is separate from
                                        // the receiveTaskLiveData used by the plain reward branch.
                                        userTasksViewModel.attendLiveData.postValue(msg)
                                    }
                                }
                            ).show()
                    } else if (text == "签到奖励列表") {
                        // Twelve separate award objects follow, all awardType 1 with empty icon,
                        // name and amountText; only amount varies among them.
                        val liveTaskAwardItem = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        // item1 through item3 repeat the 300 value as distinct instances.
                        val item1 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        val item2 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        val item3 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        // item4 carries 500, and item7 below carries 600; every other award in
                        // this branch is 300.
                        val item4 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 500,
                            amountText = ""
                        )
                        val item5 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        val item6 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        // The 600 award, placed under key 8 in list1.
                        val item7 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 600,
                            amountText = ""
                        )
                        val item8 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        val item9 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        val item10 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        val item11 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "",
                            name = "",
                            amount = 300,
                            amountText = ""
                        )
                        // Nine entries keyed 1 through 9, each holding one award. Traced, entries
                        // 5 and 8 carry 500 and 600 and the rest carry 300, so list1 totals 7 ×
                        // 300 + 500 + 600 = 3200.
                        val list1 = listOf(
                            LiveTaskAttendItem(1,
                                listOf(liveTaskAwardItem)),
                            LiveTaskAttendItem(2, listOf(item1)),
                            LiveTaskAttendItem(3, listOf(item2)),
                            LiveTaskAttendItem(4, listOf(item3)),
                            LiveTaskAttendItem(5, listOf(item4)),
                            LiveTaskAttendItem(6, listOf(item5)),
                            LiveTaskAttendItem(7, listOf(item6)),
                            LiveTaskAttendItem(8, listOf(item7)),
                            LiveTaskAttendItem(9, listOf(item8)),
                        )
                        // Three entries keyed 2, 4 and 9, each worth 300; these keys are a subset
                        // of list1's keys.
                        val list2 = listOf(
                            LiveTaskAttendItem(2, listOf(item9)),
                            LiveTaskAttendItem(4, listOf(item10)),
                            LiveTaskAttendItem(9, listOf(item11)),
                        )
                        // Positional arguments: false, list1, 9 (equal to list1's size), list2
                        // passed twice as the same instance, 5 and an empty string. Their meanings
                        // are defined by UserTaskStatus.
                        val msg = UserTaskStatus(
                            false,
                            list1,
                            9,
                            list2,
                            list2,
                            5,
                            ""
                        )
                        // Goes to queryAttendLiveData, which is distinct from attendLiveData used
                        // by the sign-in reward sub-dialog.
                        userTasksViewModel.queryAttendLiveData.postValue(msg)
                    }  else if(text == "已完成任务列表") {
                        // Same award values as the task-list branch, rebuilt locally.
                        val awardItem1 = LiveTaskAwardItem(
                            awardType = 1,
                            icon = "https://assets-ssl.cdn.example/live_cover_020_1611578815479.png",
                            name = "",
                            amount = 1,
                            amountText = "1"
                        )
                        val awardItem2 = LiveTaskAwardItem(
                            2,
                            "http://assets-raw.cdn.example/user_task/勋章墙图标.png", "",
                            2000,
                            "2000",
                        )
                        // Random.nextInt(10) returns 0 through 9, and current and total are drawn
                        // independently, so one tap may give current above total, equal values, or
                        // a total of 0.
                        val progress1 = LiveTaskProgress(
                            current = Random.nextInt(10),
                            total = Random.nextInt(10)
                        )
                        // Drawn separately from progress1, so the two records normally show
                        // different fractions.
                        val progress2 = LiveTaskProgress(
                            current = Random.nextInt(10),
                            total = Random.nextInt(10)
                        )
                        // Award lists of two, eight and three entries, all reusing awardItem1 and
                        // awardItem2; list2 repeats awardItem2 seven times.
                        val list1 = listOf(awardItem1, awardItem2, )
                        val list2 = listOf(awardItem1, awardItem2, awardItem2, awardItem2,
                            awardItem2, awardItem2, awardItem2, awardItem2)
                        val list3 = listOf(awardItem1, awardItem2, awardItem2)
                        // finishTime is the current time in whole seconds (milliseconds divided by
                        // 1000), so it changes on every tap, while task2 and task3 use a fixed
                        // constant.
                        val task1 = LiveTaskReceiveRecord(
                            taskId = 0,
                            status = 0,
                            name = "\u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u062f\u06d5 \u0633\u06c6\u0632 \u0642\u0649\u0644\u0649\u0634",
                            desc = "",
                            awards = list1,
                            progress = progress1,
                            icon = "http://assets-raw.cdn.example/user_tasks/新手任务-直播间里发言.png",
                            finishTime = System.currentTimeMillis() / 1000,
                            id = 1
                        )
                        // The name is task1's name repeated three times with spaces; it carries
                        // the eight-award list2 and id 3.
                        val task2 = LiveTaskReceiveRecord(
                            taskId = 0,
                            status = 0,
                            name = "\u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u062f\u06d5 \u0633\u06c6\u0632 \u0642\u0649\u0644\u0649\u0634 \u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u062f\u06d5 \u0633\u06c6\u0632 \u0642\u0649\u0644\u0649\u0634 \u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u062f\u06d5 \u0633\u06c6\u0632 \u0642\u0649\u0644\u0649\u0634",
                            desc = "",
                            awards = list2,
                            progress = progress2,
                            icon = "http://assets-raw.cdn.example/user_task/新手任务-给主播送礼物.png",
                            finishTime = 1617984000,
                            id = 3
                        )
                        // The only record with progress = null, which exercises the nullable
                        // progress field; it shares task2's name and has id 9.
                        val task3 = LiveTaskReceiveRecord(
                            taskId = 0,
                            status = 0,
                            name = "\u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u062f\u06d5 \u0633\u06c6\u0632 \u0642\u0649\u0644\u0649\u0634 \u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u062f\u06d5 \u0633\u06c6\u0632 \u0642\u0649\u0644\u0649\u0634 \u0628\u0649\u06cb\u0627\u0633\u0649\u062a\u06d5 \u0626\u0627\u06ad\u0644\u0649\u062a\u0649\u0634 \u0626\u06c6\u064a\u0649\u062f\u06d5 \u0633\u06c6\u0632 \u0642\u0649\u0644\u0649\u0634",
                            desc = "",
                            awards = list3,
                            progress = null,
                            icon = "http://assets-raw.cdn.example/user_tasks/新手任务-关注1个主播.png",
                            finishTime = 1617984000,
                            id = 9
                        )
                        // Ten entries: the three records cycled three times plus one extra task1,
                        // so ids 1, 3 and 9 recur as the same instances.
                        val taskRecordList = mutableListOf(task1, task2, task3, task1, task2, task3, task1, task2, task3, task1)
                        // taskRecordLiveData receives the list itself instead of a wrapper
                        // message.
                        userTasksViewModel.taskRecordLiveData.postValue(taskRecordList)
                    } else if (text == "金币明细") {
                        // The two records differ only in flowType, 1 against 2, and share the same
                        // coins, desc and createTime.
                        val coinRecord1 = LiveCoinRecordItem(
                            coins = 5000,
                            desc = "كونا ئابونتلار APP غا كىرىش",
                            flowType = 1,
                            createTime = "2020-09-21"
                        )
                        val coinRecord2 = LiveCoinRecordItem(
                            coins = 5000,
                            desc = "كونا ئابونتلار APP غا كىرىش",
                            flowType = 2,
                            createTime = "2020-09-21"
                        )
                        // Alternates the two records for eight entries.
                        val coinRecord = listOf(coinRecord1, coinRecord2, coinRecord1, coinRecord2, coinRecord1, coinRecord2, coinRecord1, coinRecord2)
                        // Positional arguments: true, the eight records and 1000; their meanings
                        // are defined by CoinRecordMsg.
                        val msg = CoinRecordMsg(true, coinRecord, 1000)
                        // The only post to coinRecordMsgLiveData in this dialog.
                        userTasksViewModel.coinRecordMsgLiveData.postValue(msg)
                    } else if(text == "兑换成功") {
                        // Same values as item1 in the store branch, but cornerMark and limit are
                        // left out, so the constructor's default values for them apply.
                        val item1 = LiveCoinStoreGoods(
                            0,
                            "\u0633\u0627\u0646\u062f\u06c7\u0642 \u0626\u0627\u0686\u0642\u06c7\u0686\u0649",
                            "http://assets-raw.cdn.example/user_task/image-1.png",
                            "ئالماشتۇرغىلى بولغان ئاچقۇچتىن 1000 دانىسى قالدى",
                            1,
                            "",
                            coins = 20000,
                            discountCoins = 15000,
                            status = 1
                        )
                        // The goods object is posted directly, not wrapped in a message.
                        userTasksViewModel.buyGoodLiveData.postValue(item1)
                    }
                }
            })
        }

        /**
         * Builds without displaying; the returned dialog still has the items and callback set in
         * init.
         */
        fun build(): MaterialDialog = builder.build()

        /**
         * Builds and displays in one call and returns the shown dialog; like any Android dialog,
         * it must be called on the main thread.
         */
        fun show(): MaterialDialog = builder.show()
    }
}
