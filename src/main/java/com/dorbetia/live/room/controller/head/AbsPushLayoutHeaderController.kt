/*
 * Extends the audience-side header controller with two broadcaster-only widgets, an income label
 * and a broadcast duration timer. Callers reset them with beforeCreateOrJoin, feed income through
 * onRealTimeStatus, reveal the timer with singleVideoCall and tick it with setBroadcastDuration.
 * updateIncomeAndDuration decides which header container holds each widget from the film,
 * fans-name and official-room state. It then recomputes margins, second-line visibility and the
 * clear-screen guideline offset.
 */
package com.dorbetia.live.room.controller.head

import android.view.View
import androidx.core.view.isVisible
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.isFilm
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.fragment.room.head.IncomeLayout
import com.dorbetia.live.fragment.room.head.LayoutHeaderController
import com.dorbetia.live.fragment.room.head.PushDurationLayout
import com.dorbetia.live.push.bean.RealTimeStatus
import com.dorbetia.live.push.dialog.GiftRecordDialog
import com.dorbetia.live.push.fragment.AbsLivePushFragment
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.marginLayoutParams
import com.dorbetia.sawa.base.extension.setTopMargin

/**
 * 开播端封面样式： HeaderController
 *
 * # 和观众端对比
 * 1. 新增时长与收入控件
 */
open class AbsPushLayoutHeaderController(pushFragment: AbsLivePushFragment) : LayoutHeaderController(pushFragment) {

    /**
     * Built lazily on first access, this widget lives in whichever container
     * updateIncomeAndDuration last attached it to.
     */
    private val layoutIncome by lazy { IncomeLayout(binding.root.context) }
    private val pushDurationLayout by lazy { PushDurationLayout(binding.root.context) }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    override fun bind() {
        super.bind()
        // The dialog reads roomId at click time, not at bind time.
        layoutIncome.setOnClickListener {
            GiftRecordDialog().also {
                it.roomId = roomId
                it.showAllowingStateLoss(fragment.childFragmentManager, "giftRecordDialog")
            }
        }
    }

    /**
     * Income text is reset to zero and the timer stays hidden until singleVideoCall shows it
     * again.
     */
    fun beforeCreateOrJoin(isCreate: Boolean) {
        //重置收入为 0
        layoutIncome.setText(getString2(R.string.live_push_income, "%d" to 0))
        //隐藏时长
        pushDurationLayout.visibility = View.GONE
    }

    fun onRealTimeStatus(status: RealTimeStatus) {
        layoutIncome.setText(getString2(R.string.live_push_income, "%d" to  status.income))
    }

    fun singleVideoCall(roomDetail: RoomDetail){
        pushDurationLayout.visibility = View.VISIBLE
    }

    fun setBroadcastDuration(duration: Long) {
        pushDurationLayout.setBroadcastTimer(duration)
    }

    // ============================================= LayoutHeaderController Override Start =========================================
    override fun updateIncomeAndDuration(tag: String) {
        val film = roomDetail.isFilm
        L.d(TAG) {
            "updateIncomeAndDuration: [$tag] isFilm=$film, room.fansName=${room.fansName}, isOfficialRoom=${isOfficialRoom()}"
        }
        val layoutBelowHeaderLine1 = belowHeaderInclude
        // With a fans name, income goes in the line-1 container and the line-0 one is cleared;
        // without one, the two roles swap.
        val incomeContainer =
            if (room.fansName.isNotEmpty()) layoutBelowHeaderLine1.incomeLine1Container else layoutBelowHeaderLine1.incomeLine0Container
        val audienceContainerTmp =
            if (room.fansName.isNotEmpty()) layoutBelowHeaderLine1.incomeLine0Container else
                layoutBelowHeaderLine1.incomeLine1Container
        if (film) {
            //[影]//
            incomeContainer.removeAllViews()
            audienceContainerTmp.removeAllViews()
        } else {
            //[非影]//
            audienceContainerTmp.removeAllViews()
            // The other candidate was just cleared, so layoutIncome has no parent there; this
            // check only prevents a duplicate add.
            if (incomeContainer.indexOfChild(layoutIncome) == -1) {
                L.d(TAG) { "updateIncomeAndDuration: incomeContainer.addView(layoutIncome)" }
                incomeContainer.addView(layoutIncome)
            }
        }
        // Ordinary rooms keep the timer in pushDurationContainer, while film or official rooms use
        // pushDurationFilmContainer; the unused one is emptied first.
        val durationContainer =
            if (!film && !isOfficialRoom()) binding.pushDurationContainer else layoutBelowHeaderLine1.pushDurationFilmContainer
        val durationContainerTemp =
            if (!film && !isOfficialRoom()) layoutBelowHeaderLine1.pushDurationFilmContainer else binding.pushDurationContainer
        durationContainerTemp.removeAllViews()
        if (durationContainer.indexOfChild(pushDurationLayout) == -1) {
            L.d(TAG) { "updateIncomeAndDuration: durationContainer.addView(pushDurationLayout)" }
            durationContainer.addView(pushDurationLayout)
        }
        val line1CountView = listOf(
            layoutBelowHeaderLine1.layoutAudience,
            layoutBelowHeaderLine1.incomeLine0Container,
        ).filter {
            it.childCount > 0 // 由观众数或收入贡献
        }.size
        layoutBelowHeaderLine1.incomeLine0Container.apply {
            marginLayoutParams.marginStart = if (line1CountView > 1) getDp(8) else 0
            layoutParams = marginLayoutParams
        }
        val line2CountView = listOf(
            layoutBelowHeaderLine1.pushDurationFilmContainer,
            layoutBelowHeaderLine1.incomeLine1Container,
        ).filter {
            it.childCount > 0
        }.size
        layoutBelowHeaderLine1.incomeLine1Container.apply {
            marginLayoutParams.marginStart = if (line2CountView > 1) getDp(8) else 0
            layoutParams = marginLayoutParams
        }

        layoutBelowHeaderLine1.layoutBelowHeaderLine1
            .isVisible = (layoutBelowHeaderLine1.incomeLine1Container.isVisible || layoutBelowHeaderLine1.pushDurationFilmContainer.isVisible)
                    && line2CountView > 0
        // 是否调整底部 clear 的位置
        binding.guideLineBelowHeaderBottomIgnoreClearScreen.setTopMargin(
            getDp(
                if (layoutBelowHeaderLine1.layoutBelowHeaderLine0.isVisible) {
                    // The guideline offset is 44dp when both header lines are visible, otherwise
                    // 18dp.
                    if (layoutBelowHeaderLine1.layoutBelowHeaderLine1.isVisible) {
                        44/*双行*/
                    } else {
                        18/*单行，需要 18*/
                    }
                } else {
                    18
                }
            )
        )
    }
    // ============================================= LayoutHeaderController Override End =========================================

    companion object {
        private const val TAG = "AbsPushLayoutHeaderController"
    }
}
