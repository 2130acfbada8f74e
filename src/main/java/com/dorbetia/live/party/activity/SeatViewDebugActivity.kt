/*
 * Builds a debug screen that feeds six mock seats into a seat group view and changes their state
 * from toggle buttons and switches. Every role, status, sub-state and switch change calls
 * refreshDebugViews. That method first enables only the control panel that matches the checked
 * seat status. It then rewrites the shared seatData list from the current check states and hands
 * the list to the seat group through refreshSeat. seatData must be assigned in onCreate before the
 * first refresh runs.
 */
package com.dorbetia.live.party.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.view.allViews
import com.dorbetia.live.databinding.ActivitySeatViewDebugBinding
import com.dorbetia.live.party.bean.LiveRoomPartySeatApply
import com.dorbetia.live.party.bean.LiveRoomPartySeatInvite
import com.dorbetia.live.party.callback.PartyInterface
import com.dorbetia.live.party.dialog.PartyDebugDialog
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

/**
 * SeatView 调试 Activity
 */
internal class SeatViewDebugActivity: Activity() {
    /**
     * The first access inflates the layout and sets it as the content view, and onCreate makes
     * that first access.
     */
    private val binding: ActivitySeatViewDebugBinding by lazy {
        ActivitySeatViewDebugBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    /**
     * Assigned once in onCreate and then changed in place on every refresh: the seat objects are
     * mutated, never replaced.
     */
    private lateinit var seatData: List<LiveRoomPartySeat>

    private val partyInterface: PartyInterface by lazy { PartyInterface() }

    /**
     * Set as the applier's accountId when a non-anchor picks my-applying, so all six seats show
     * applications from this one fixed id.
     */
    private val mockID = "mockId"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        
        // Six seats: the default seat plus five copies with ids 1 to 5.
        val seat = LiveRoomPartySeat()
        seatData = listOf(
            seat,
            seat.copy(id = 1),
            seat.copy(id = 2),
            seat.copy(id = 3),
            seat.copy(id = 4),
            seat.copy(id = 5),
        )
        // Called once, before the first refresh pushes any seat data.
        partyInterface.setSeatGroup(binding.viewSeatGroup)
        
        // Role
        val btnRole = listOf(
            binding.btnRoleAnchor,
            binding.btnRoleAudience,
            binding.btnRoleAdmin,
        )
        // Seat status
        val btnSeatStatus = listOf(
            binding.btnSeatStatusEmpty,
            binding.btnSeatStatusConnecting,
            binding.btnSeatStatusOnSeat,
        )
        val btnSeatEmpty = listOf(
            binding.btnSeatEmpty,
            binding.btnSeatLock,
        )
        val btnSeatConnecting = listOf(
            binding.btnSeatOtherApplying,
            binding.btnSeatMyApplying,
            binding.btnSeatInvite,
        )

        (btnRole + btnSeatStatus + btnSeatEmpty + btnSeatConnecting).forEach {
            // The checked flag is ignored because refreshDebugViews reads every button's current
            // state itself.
            it.setOnCheckedChangeListener { compoundButton, _ ->
                refreshDebugViews()
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
            }
        }

        val switches = listOf(
            binding.switchMemberCamera,
            binding.switchSeatCamera,
            binding.switchMemberMic,
            binding.switchSeatMic,
        )
        switches.forEach {
            it.setOnCheckedChangeListener { compoundButton, _ ->
                refreshDebugViews()
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
            }
        }
        // Follows the same pattern as the other switches: any change triggers a full refresh.
        binding.switchAdminControl.setOnCheckedChangeListener { compoundButton, isChecked ->
            refreshDebugViews()
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
        }
        // The initial refresh makes the panels and seats match the default check states before any
        // user input.
        refreshDebugViews()
    }

    /**
     * Syncs control enablement with the chosen status and role, rebuilds every seat from the
     * controls, then redraws the seat group.
     */
    private fun refreshDebugViews() {
        with(binding) {
            // 禁用所有控件
            layoutSeatEmpty.allViews.forEach {
                // Everything is disabled first, so at most the panel of the checked status ends up
                // enabled.
                it.isEnabled = false
            }
            layoutSeatConnecting.allViews.forEach {
                it.isEnabled = false
            }
            layoutSeatLive.allViews.forEach {
                it.isEnabled = false
            }
            // 根据状态操作
            if (btnSeatStatusEmpty.isChecked) {
                layoutSeatEmpty.allViews.forEach {
                    it.isEnabled = true
                }
            }
            if (btnSeatStatusConnecting.isChecked) {
                layoutSeatConnecting.allViews.forEach {
                    it.isEnabled = true
                }
            }
            if (btnSeatStatusOnSeat.isChecked) {
                layoutSeatLive.allViews.forEach {
                    it.isEnabled = true
                }
            }
            // An anchor cannot apply and others cannot invite; for example, audience plus
            // connecting leaves other-applying and my-applying enabled and invite disabled.
            if (btnRoleAnchor.isChecked) {
                binding.btnSeatMyApplying.isEnabled = false
            } else {
                binding.btnSeatInvite.isEnabled = false
            }
        }
        // 改变数据
        val now = System.currentTimeMillis() / 1000L
        // Branches are tried in order: empty, then connecting, and anything else is treated as
        // on-seat, including when no status button is checked.
        when {
            binding.btnSeatStatusEmpty.isChecked -> {
                // With lock checked, every seat gets status 0 and active false; with it unchecked,
                // active is true.
                val lock = binding.btnSeatLock.isChecked
                seatData.forEach {
                    it.status = 0 // 空位
                    it.active = !lock
                }
            }
            binding.btnSeatStatusConnecting.isChecked -> {
                if (binding.btnRoleAnchor.isChecked) {
                    if (binding.btnSeatInvite.isChecked) {
                        // seatId is the list index 0 to 5, and expiredAt is 30 seconds after now,
                        // since now is in epoch seconds.
                        seatData.forEachIndexed { index, seat ->
                            seat.inviting = LiveRoomPartySeatInvite(
                                invitee = PartyDebugDialog.randomAccount(),// 邀请一个随机用户
                                seatId = index,
                                createdAt = now,
                                expiredAt = now + 30
                            )
                            // Clearing applying leaves the invite as the only pending request on
                            // each seat.
                            seat.applying = null
                        }
                    } else {
                        // Any anchor choice other than invite gives each seat an application from
                        // its own random applier.
                        seatData.forEachIndexed { index, it ->
                            it.applying = LiveRoomPartySeatApply(
                                applier = PartyDebugDialog.randomAccount(),
                                seatId = index,
                                createdAt = now,
                                expiredAt = now + 30
                            )
                            it.inviting = null
                        }
                    }
                } else  {
                    if (binding.btnSeatMyApplying.isChecked) {
                        // One account is shared by all six applications, and its accountId is
                        // replaced with mockID.
                        val account = PartyDebugDialog.randomAccount().apply {
                            accountId = mockID// 使用模拟的自己ID查看该功能
                        }
                        seatData.forEachIndexed { index, it ->
                            it.applying = LiveRoomPartySeatApply(
                                applier = account,
                                seatId = index,
                                createdAt = now,
                                expiredAt = now + 30
                            )
                            it.inviting = null
                        }
                    } else {
                        // One random account is shared by all seats here, while the anchor branch
                        // draws a new applier for each seat.
                        val account = PartyDebugDialog.randomAccount()// 使用随机用户查看上麦中的状态
                        seatData.forEachIndexed { index, it ->
                            it.applying = LiveRoomPartySeatApply(
                                applier = account,
                                seatId = index,
                                createdAt = now,
                                expiredAt = now + 30
                            )
                            it.inviting = null
                        }
                    }
                }
                // This runs after the role branches, so every connecting seat ends with status 1
                // and active true whatever sub-state was chosen.
                seatData.forEach {
                    it.active = true
                    it.status = 1 // 连接中
                }
            }
            else -> {
                seatData.forEach {
                    it.active = true
                    it.status = 2 // 麦上
                    // An existing account is kept, so toggling a switch does not swap the user;
                    // only seats without one get a random account.
                    it.account = it.account ?: PartyDebugDialog.randomAccount()
                    it.memberOpenCamera = binding.switchMemberCamera.isChecked
                    it.seatOpenCamera = binding.switchSeatCamera.isChecked
                    it.memberOpenMic = binding.switchMemberMic.isChecked
                    it.seatOpenMic = binding.switchSeatMic.isChecked
                    it.allowReceiveGift = binding.switchAllowGift.isChecked
                }
            }
        }
        // Seat data is pushed only after all fields are set for this pass.
        refreshSeat()

    }

    /**
     * The same list instance is handed over on every refresh.
     */
    private fun refreshSeat() {
        val isAdmin = binding.btnRoleAnchor.isChecked || binding.btnRoleAdmin.isChecked
        binding.viewSeatGroup.setSeatData(seatData)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Forwards the new intent to the push tracking helper after the platform handles it.
        PushAutoTrackHelper.onNewIntent(this, intent)
    }
}
