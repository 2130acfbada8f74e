/*
 * Provides a debug menu that fabricates fans-club data and pushes it into view models, so the
 * fan-task screen can be exercised without real server data. A Builder wraps a MaterialDialog.
 * When type is FANS_TASK_FRAGMENT, the dialog offers four entries. They fill the task list from
 * the room status with random values, post a helper ranking, flip the joined state held by the
 * fans-club dialog's view model, or call a method on the fragment by name through reflection. The
 * caller must assign both lateinit view models before the first two entries are picked.
 */
package com.dorbetia.live.helper.fans

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.bean.FansTaskFansReward
import com.dorbetia.live.bean.FansTaskLotteryFan
import com.dorbetia.live.bean.FansTaskRankingItem
import com.dorbetia.live.bean.FansTaskStreamerReward
import com.dorbetia.live.bean.LiveFansInfo
import com.dorbetia.live.bean.LiveFansTask
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fansclub.FansClubTaskFragment
import com.dorbetia.live.fansclub.NewFansClubDialog
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.viewmodel.FansTaskRankingViewModel
import com.dorbetia.live.viewmodel.FansTaskViewModel
import com.dorbetia.live.viewmodel.LiveFansViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

object FansClubDebugDialog {
    /**
     * Only FANS_TASK_FRAGMENT adds menu entries; with ROOM the dialog is built without items.
     */
    object Type {
        const val ROOM = 1
        const val FANS_TASK_FRAGMENT = 2
    }

    /**
     * The default context comes from requireContext, so the fragment must be attached when the
     * Builder is created.
     */
    class Builder(
            val fragment: FansClubTaskFragment,
            val context: Context = fragment.requireContext(),
            val type: Int,
            val roomId: Int
    ) {
        private val lifecycleOwner: FragmentActivity
        /**
         * Assigned by the caller after construction; picking an entry that reads it before then
         * throws UninitializedPropertyAccessException.
         */
        lateinit var fansTaskViewModel: FansTaskViewModel
        lateinit var fansTaskRankingViewModel: FansTaskRankingViewModel
        /**
         * Seven image addresses, picked at random for task icons, reward icons and fan avatars.
         */
        val icons = listOf(
                "https://images.unsplash.com/photo-1619458611432-871fbb20253c?ixid=MnwxMjA3fDB8MHxlZGl0b3JpYWwtZmVlZHwxfHx8ZW58MHx8fHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                "https://images.unsplash.com/photo-1619458737231-580c2bee15f7?ixid=MnwxMjA3fDB8MHxlZGl0b3JpYWwtZmVlZHw2fHx8ZW58MHx8fHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                "https://images.unsplash.com/photo-1619457631298-ed0c59b21ecb?ixid=MnwxMjA3fDB8MHxlZGl0b3JpYWwtZmVlZHw4fHx8ZW58MHx8fHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                "https://images.unsplash.com/photo-1619474528888-4fd882715795?ixid=MnwxMjA3fDB8MHxlZGl0b3JpYWwtZmVlZHw5fHx8ZW58MHx8fHw%3D&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                "https://images.unsplash.com/photo-1619641533991-a2e17eeb4274?ixid=MnwxMjA3fDB8MHxlZGl0b3JpYWwtZmVlZHwxNXx8fGVufDB8fHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                "https://images.unsplash.com/photo-1619645437770-30803a1b7ff2?ixid=MnwxMjA3fDB8MHxlZGl0b3JpYWwtZmVlZHwyM3x8fGVufDB8fHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60",
                "https://images.unsplash.com/photo-1619642281717-1120dd1a2918?ixid=MnwxMjA3fDB8MHxlZGl0b3JpYWwtZmVlZHwyN3x8fGVufDB8fHx8&ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60"
        )

        /**
         * Initialized after icons because properties run in declaration order; it also sets
         * lifecycleOwner as it builds.
         */
        val builder = MaterialDialog.Builder(context).apply {
            // The context must resolve to a FragmentActivity, otherwise this cast throws during
            // construction.
            lifecycleOwner = ActivityUtils.getActivityByContext(context) as FragmentActivity
            if (type == Type.FANS_TASK_FRAGMENT) {
                items(
                        "粉团信息",
                        "助力粉丝",
                        "我在粉团状态",
                        "delayToShowTasksResult"
                )
            }

            // Source letters for fake reward names; a random pick yields a name such as "奖励Q".
            val alphabet = ('A'..'Z').toList()
            itemsCallback { dialog, view, i, text: CharSequence ->
                when (text) {
                    "粉团信息" -> {
                        // Each fans-task property in the room status becomes one task that keeps
                        // its level and status; every other field is random.
                        val roomStatus = RoomStatusDAO.getInstance(roomId).getRoomStatus()
                        // Reuses the current info when present so its other fields survive,
                        // otherwise starts from an empty one.
                        val fansInfo = fansTaskViewModel.fansTaskLiveData.value ?: LiveFansInfo()
                        fansInfo.items = roomStatus.fansTaskProperties.mapIndexed { index, fansTaskProperty ->
                            val task = LiveFansTask()
                            task.level = fansTaskProperty.level
                            task.status = fansTaskProperty.status
                            // endTime is in seconds: now plus 0..7199, so it falls up to two hours
                            // ahead.
                            task.endTime = System.currentTimeMillis() / 1000 + Random.nextInt(7200)
                            task.name = "任务${index + 1}"
                            task.taskComment = "任务说明${index + 1}"
                            task.icon = icons.random()
                            task.maxNum = 100
                            // Random.nextInt(100) gives 0..99, so progress never reaches maxNum.
                            task.currentNum = Random.nextInt(task.maxNum)
                            task.streamerReward = FansTaskStreamerReward().apply {
                                name = "奖励${alphabet.random()}"
                                // Ratios fall in [1, 2).
                                scaleHotNum = 1f + Random.nextFloat()
                                hotStatus = 1
                            }
                            task.fansReward = FansTaskFansReward().apply {
                                name = "奖励${alphabet.random()}"
                                expRatio = 1f + Random.nextFloat()
                                num = Random.nextInt(100)
                                icon = icons.random()
                            }
                            // Only tasks reporting success get a single fake winner.
                            if (task.isSuccess) {
                                task.lotteryFans = listOf(
                                        FansTaskLotteryFan().apply {
                                            nickname = "测试粉丝"
                                            icon = icons.random()
                                        }
                                )
                            }
                            task
                        }
                        fansTaskViewModel.fansTaskLiveData.postValue(fansInfo)
                        // Posts a ranking one second after the tasks; the coroutine runs in the
                        // activity's lifecycle scope and stops if that activity is destroyed
                        // first.
                        lifecycleOwner.lifecycleScope.launch {
                            delay(1000)
                            postFans()
                        }
                    }
                    "助力粉丝" -> {
                        postFans()
                    }
                    "我在粉团状态" -> {
                        myFansSatues()
                    }
                    "delayToShowTasksResult" -> {
                        // Looks the method up by name at run time, so renaming it in
                        // FansClubTaskFragment breaks this only when the entry is picked.
                        ReflectUtils.reflect(fragment).method("delayToShowTasksResult")
                    }
                }
            }
        }

        /**
         * Posts a one-entry ranking whose total (0..99) is drawn independently of that entry's
         * score (0..999).
         */
        fun postFans() {
            fansTaskRankingViewModel.fansTaskRankingLiveData.postValue(
                    FansTaskRankingItem().apply {
                        total = Random.nextInt(100)
                        items = listOf(
                                LiveRankingListItem().apply {
                                    icon = icons.random()
                                    nickname = "助力粉丝${Random.nextInt(100)}"
                                    score = Random.nextInt(1000)
                                }
                        )
                    }
            )
        }

        /**
         * Walks the fragment tree on every read, taking the first LiveDetailFragment and then the
         * first NewFansClubDialog among its children; first() throws NoSuchElementException if
         * either is not present. The provider is keyed on that dialog, so it returns the view
         * model instance stored for it.
         */
        val liveFansViewModel: LiveFansViewModel
            get() {
                val liveDetailFragment = lifecycleOwner.supportFragmentManager.fragments
                        .filterIsInstance<LiveDetailFragment>().first()
                val newFansClubDialog = liveDetailFragment.childFragmentManager.fragments
                        .filterIsInstance<NewFansClubDialog>().first()
                return ViewModelProvider(newFansClubDialog).get(LiveFansViewModel::class.java)
            }

        private fun myFansSatues() {
            MaterialDialog.Builder(context)
                    .items(
                            "已加入粉团",
                            "未加入粉团"
                    )
                    .itemsCallback { dialog, view, i, text: CharSequence ->
                        when (text) {
                            "已加入粉团" -> {
                                // Without club data the choice does nothing; otherwise it edits
                                // the existing object and reposts it so observers run again.
                                val value = liveFansViewModel.fansClubLiveData.value ?: return@itemsCallback
                                value.clubInfo.status = 1
                                liveFansViewModel.fansClubLiveData.postValue(value)
                            }
                            "未加入粉团" -> {
                                // Same path as the joined case, with status 0.
                                val value = liveFansViewModel.fansClubLiveData.value ?: return@itemsCallback
                                value.clubInfo.status = 0
                                liveFansViewModel.fansClubLiveData.postValue(value)
                            }
                        }
                    }
                    .show()
        }

        private var dialog: MaterialDialog? = null
        /**
         * Each call shows a fresh dialog from the same builder and keeps only the latest one.
         */
        fun show(): MaterialDialog {
            dialog = builder.show()
            return dialog!!
        }
    }

    // Reads the DAO's private roomStatus field via reflection
    private fun RoomStatusDAO.getRoomStatus(): RoomStatus {
        // Reads the field by name; renaming roomStatus in RoomStatusDAO makes this fail only at
        // run time.
        return ReflectUtils.reflect(this).field("roomStatus").get()
    }
}
