/*
 * Fills one daily check-in cell and returns the same binding. It uses the day's award, the
 * optional extra streak award and the user's check-in status to set texts, background, mask, check
 * mark and icon. Today's day number is continuous when the user has already checked in, and
 * continuous + 1 when not. That day is labelled as today, and earlier days are styled as claimed.
 * Only an unchecked-in today with no extra award gets the light animation.
 */
package com.dorbetia.usertask

import android.view.View
import android.view.animation.AnimationUtils
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.usertask.bean.LiveTaskAttendItem
import com.dorbetia.usertask.bean.LiveTaskAwardItem
import com.dorbetia.usertask.bean.UserTaskStatus
import com.dorbetia.usertask.ui.AttendAwardItemLayoutBindingBridge

object AttendItemViewHelper {
    /**
     * 设置每天签到的item样式数据
     */
    fun setItemViewData(
        viewBinding: AttendAwardItemLayoutBindingBridge,
        award: LiveTaskAttendItem,
        extraAward: LiveTaskAttendItem?,
        lastExtraAward: LiveTaskAttendItem?,
        userTaskStatus: UserTaskStatus
    ): AttendAwardItemLayoutBindingBridge {
        val attended = userTaskStatus.isAttended
        val continuous = userTaskStatus.continuous
        // Example with continuous = 3: if the user has attended, day 3 is labelled today; if not,
        // day 4 is, because checking in now would make the fourth day in a row.
        if (attended && award.dayCount == continuous ||
            !attended && award.dayCount == continuous + 1
        ) {
            viewBinding.awardNameTv.text = getStringGlobal(R.string.live_task_today)
        } else {
            viewBinding.awardNameTv.text =
                getStringGlobal(R.string.live_task_award_day_num, award.dayCount)
        }
        // With an empty award list, awardNum is not touched, so the view keeps whatever text it
        // already had.
        if (award.awards.isNotEmpty()) {
            viewBinding.awardNum.text = "${award.awards[0].amount}"
        }
        when {
            /**
             * 已经领取
             */
            (award.dayCount <= continuous) -> {
                viewBinding.awardLayout.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_fff8e6_corner_8dp)
                viewBinding.attendEnableView.visibility = View.GONE
                viewBinding.mask.visibility = View.VISIBLE
                viewBinding.attendCheckIcon.visibility = View.VISIBLE
                viewBinding.awardNameTv.setTextColor(
                    getColorGlobal(com.dorbetia.setting.R.color.attend_index_tv_color)
                )
            }
            /**
             * 可以领取（如果没有额外的活动，并且领取了额外的活动这个item也当成可领取item处理）
             */
            !attended && award.dayCount == continuous + 1 -> {
                viewBinding.awardLayout.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_solid_ff5f11_corner_8dp)
                viewBinding.attendEnableView.visibility = View.VISIBLE
                viewBinding.mask.visibility = View.GONE
                viewBinding.attendCheckIcon.visibility = View.GONE
                viewBinding.awardNameTv.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.white))
            }
            /**
             * 比今天更晚的时间的item
             */
            else -> {
                viewBinding.awardLayout.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_fff8e6_corner_8dp)
                viewBinding.attendEnableView.visibility = View.GONE
                viewBinding.mask.visibility = View.GONE
                viewBinding.attendCheckIcon.visibility = View.GONE
                viewBinding.awardNameTv.setTextColor(
                    getColorGlobal(com.dorbetia.setting.R.color.attend_index_tv_color)
                )
            }
        }
        if (extraAward != null) {
            viewBinding.extraAwardLayout.visibility = View.VISIBLE
            // Received takes precedence. Otherwise a single award of awardType 2 shows its amount,
            // as "+50", and any other award mix shows the generic extra-award title.
            viewBinding.extraAwardNum.text = when {
                /**
                 * 额外的连签金币活动已领取
                 */
                extraAward.isReceived -> {
                    getStringGlobal(R.string.live_task_award_received)
                }
                /**
                 * 额外的连签金币活动未领取
                 */
                extraAward.awards.size == 1 &&
                        extraAward.awards[0].awardType == 2 -> {
                    "+" + extraAward.awards[0].amount
                }
                /**
                 * 额外的连签其他类型的活动
                 */
                else -> {
                    getStringGlobal(R.string.live_task_extra_award_title)
                }
            }
            // The extra award whose dayCount matches lastExtraAward gets the big icon, and other
            // extra days get the regular extra icon. Cells without an extra award show the coin
            // icon below.
            if (lastExtraAward != null && extraAward.dayCount == lastExtraAward.dayCount) {
                viewBinding.awardIcon.setImageResource(com.dorbetia.setting.R.drawable.big_award_icon)
            } else {
                viewBinding.awardIcon.setImageResource(com.dorbetia.setting.R.drawable.extra_award_icon)
            }
        } else {
            viewBinding.extraAwardLayout.visibility = View.GONE
            viewBinding.awardIcon.setImageResource(com.dorbetia.setting.R.drawable.coin_award_icon)
        }

        /**
         * 今天可签到且没有额外活动的item显示光效动画
         */
        if (!userTaskStatus.isAttended && extraAward == null && award.dayCount == continuous + 1) {
            viewBinding.lightLayout.visibility = View.VISIBLE
            val coinLightDrawable = AnimationUtils.loadAnimation(
                viewBinding.root.context,
                com.dorbetia.setting.R.anim.coin_light_animation
            )
            viewBinding.lightImg.startAnimation(coinLightDrawable)
        } else {
            viewBinding.lightLayout.visibility = View.GONE
            viewBinding.lightImg.clearAnimation()
        }
        return viewBinding
    }

}
