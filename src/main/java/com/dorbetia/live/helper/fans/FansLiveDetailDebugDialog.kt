/*
 * Builds a MaterialDialog with two entries for a LiveDetailFragment: one opens the fragment's
 * fans-club dialog, the other injects fans-task data for the fragment's room. The injection writes
 * the same objects into the DAO's RoomStatus and its two LiveData holders. Construct Builder, then
 * call show.
 */
package com.dorbetia.live.helper.fans

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.bean.propertymap.FansTaskProperty
import com.dorbetia.live.bean.propertymap.FansTasksStart
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.blankj.utilcode.util.ReflectUtils

/**
 * 直播详情页的粉团调试菜单
 */
object FansLiveDetailDebugDialog {
    class Builder(val fragment: LiveDetailFragment) {
        /**
         * Uses !!, so creating the Builder while the fragment has no context throws.
         */
        val context: Context = fragment.context!!
        val builder = MaterialDialog.Builder(context)

        init {
            // The callback matches on the item text, so these labels must match the when branches
            // exactly.
            builder.items("显示粉团弹窗", "粉团挂件")
                .itemsCallback { _, _, _, text ->
                    when (text) {
                        "显示粉团弹窗"-> showFansClubDialog()
                        "粉团挂件"-> {
                            val dao = RoomStatusDAO.getInstance(roomId)
                            // An existing value is changed in place; a new FansTasksStart is used
                            // only when none is set.
                            val tasks = dao.fansTasksStartLiveData.value ?: FansTasksStart()
                            tasks.status = 2
                            val properties =
                                (dao.fansTaskPropertiesLiveData.value ?: emptyList()).toMutableList()
                            // Existing properties are kept; only an absent or empty list gets
                            // these two sample entries.
                            if (properties.isEmpty()) {
                                properties.addAll(listOf(
                                    FansTaskProperty().apply {
                                        level = 1
                                        status = 2
                                    },
                                    FansTaskProperty().apply {
                                        level = 2
                                        status = 1
                                    }
                                ))
                            }
                            getRoomStatus(dao).apply {
                                fansTaskProperties = properties
                                fansTasksStart = tasks
                            }
                            // postValue delivers later on the main thread, after RoomStatus
                            // already holds the same objects.
                            dao.fansTasksStartLiveData.postValue(tasks)
                            dao.fansTaskPropertiesLiveData.postValue(properties)
                        }
                    }
                }
        }

        val roomId: Int
            get() = fragment.roomId

        fun show(): MaterialDialog {
            return builder.show()
        }

        private fun showFansClubDialog() {
            fragment.showFansClubDialog()
        }

        // RoomStatusDAO keeps its RoomStatus in a private field
        private fun getRoomStatus(roomStatusDAO: RoomStatusDAO): RoomStatus {
            // The field is found by name at runtime, so renaming it in RoomStatusDAO fails here
            // only when run.
            return ReflectUtils.reflect(roomStatusDAO).field("roomStatus").get()
        }
    }
}
