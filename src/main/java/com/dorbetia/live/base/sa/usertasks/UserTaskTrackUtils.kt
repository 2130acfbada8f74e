/*
 * Records task-centre analytics events by filling SaData records and passing them to
 * SaUtils.track. Entering the task centre also reads and updates a first-time flag kept in the
 * "userTask" MMKV store. The first call reports true and every later call reports false. The other
 * methods only copy their arguments into columns.
 */
package com.dorbetia.live.base.sa.usertasks

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.teledata.SaUtils

object UserTaskTrackUtils {
    const val KEY_FIRST_TIME = "is_firsttime"
    fun trackEnterTaskCentre(from: String, isReddot: Boolean = false) {
        // Defaults to true when the key is absent, so the first entry after a fresh install
        // reports first-time.
        val isFirstTime =
            MMKVUtils.getInstance("userTask").getBoolean(KEY_FIRST_TIME, true)
        SaUtils.track(SaPage.EnterTaskCentre, SaData()
            .apply {
                putString(SaCol.FROM, from)
                // For the "弹窗引导" source the red-dot column is left out entirely rather than sent
                // as false.
                if (from != "弹窗引导") {
                    putBoolean(SaCol.USER_TASK_IS_REDDOT, isReddot)
                }
                putBoolean(SaCol.USER_TASK_IS_FIRST_TIME, isFirstTime)
            })
        // Written after tracking, so the current event still carries the old value; swapping the
        // order would report false even on the first entry.
        MMKVUtils.getInstance("userTask").put(KEY_FIRST_TIME, false)
    }

    fun trackTaskClick(from: String, operationType: String, taskId: Int) {
        SaUtils.track(SaPage.TaskClick, SaData()
            .apply {
                putString(SaCol.FROM, from)
                putString(SaCol.USER_TASK_OPERATION_TYPE, operationType)
                putInt(SaCol.TASK_ID, taskId)
            })
    }

    fun trackBonusClick(from: String, bonusId: Int, operationType: String, type: String) {
        SaUtils.track(SaPage.BonusClick, SaData()
            .apply {
                putString(SaCol.FROM, from)
                putString(SaCol.USER_TASK_OPERATION_TYPE, operationType)
                putInt(SaCol.USER_TASK_BONUS_ID, bonusId)
                putString(SaCol.TYPE, type)
            })
    }

    fun trackTaskCentreClick(from: String, operationType: String) {
        SaUtils.track(SaPage.TaskCentreClick, SaData()
            .apply {
                putString(SaCol.FROM, from)
                putString(SaCol.USER_TASK_OPERATION_TYPE, operationType)
            })
    }

    /**
     * Uses the ATTEND_FROM column instead of FROM, so its source lands in a separate column from
     * the other events.
     */
    fun trackAttendDialog(from: String, isSuccess: Boolean) {
        SaUtils.track(SaPage.QianDaoDialogShow, SaData()
            .apply {
                putString(SaCol.ATTEND_FROM, from)
                putBoolean(SaCol.ATTEND_IS_SUCCESS, isSuccess)
            })
    }
}
