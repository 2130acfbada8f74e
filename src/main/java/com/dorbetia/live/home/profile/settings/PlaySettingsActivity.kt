/*
 * Shows three playback switches, each mirroring one PlaySettingManager flag. onCreate registers
 * with EventBus, builds itemList from the current flag values, then sets up the recycler and the
 * back button; onDestroy unregisters. A switch tap inverts the item's state in the adapter and
 * writes it back to PlaySettingManager, and for two of the three switches it also sends a tracking
 * event. A UserInfoUpdateEvent rebuilds the list from the manager and resets the adapter.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.live.activity.adapter.SettingsAdapter
import com.dorbetia.live.app.databinding.ActivityPlaySettingsBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.music.mediasession.PlaySettingManager
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 播放设置
 */
class PlaySettingsActivity: RTLSupportActivity(), SettingsAdapter.Listener {
    companion object {

        /**
         * Item ids that onSwitchClick matches on; they must stay distinct so that each click
         * reaches exactly one flag.
         */
        private const val ID_NOTIFICATION_LRC = 1
        private const val ID_PARALLEL_PLAY = 2
        private const val ID_BLUE_WAKE_PLAY = 3

        fun start(activity: Activity) {
            val intent = Intent(activity, PlaySettingsActivity::class.java)
            activity.startActivity(intent)
        }
    }

    private val binding: ActivityPlaySettingsBinding by lazy {
        // Passes true, so the first access of binding, in initViews, also sets the content view.
        PlaySettingsBindingInitializer(this, true).invoke() as ActivityPlaySettingsBinding
    }

    private val settingsAdapter = SettingsAdapter()

    /**
     * Rebuilt from scratch by initData, and every setItemList call receives this same list object.
     */
    private val itemList  = ArrayList<SettingsAdapter.SettingItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens before any event can arrive and is paired with unregister in
        // onDestroy, so a destroyed screen receives no events.
        EventBus.getDefault().register(this)
        // initData must run before initViews, because initViews hands itemList to the adapter.
        initData()
        initViews()
        bind()
    }

    private fun initData() {
        // Clearing first keeps a rebuild triggered by an event from duplicating the three rows.
        itemList.clear()
        itemList.add(
            SettingsAdapter.SettingItem(
                id = ID_NOTIFICATION_LRC,
                name = getString(R.string.live2_music_play_lrc),
                on = PlaySettingManager.isNotificationLrcEnabled,
                type = SettingsAdapter.STYLE_V5
            )
        )

        itemList.add(
            SettingsAdapter.SettingItem(
                id = ID_PARALLEL_PLAY,
                name = getString(R.string.live2_music_parallel_play),
                on = PlaySettingManager.isParallelPlayEnabled,
                type = SettingsAdapter.STYLE_V5,
                content = getString(R.string.live2_music_parallel_play_desc)
            )
        )

        itemList.add(
            SettingsAdapter.SettingItem(
                id = ID_BLUE_WAKE_PLAY,
                name = getString(R.string.live2_music_blue_wake_play),
                on = PlaySettingManager.isBlueWakePlayEnabled,
                type = SettingsAdapter.STYLE_V5,
            )
        )
    }

    private fun initViews() {
        settingsAdapter.listener = this
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PlaySettingsActivity)
            settingsAdapter.setItemList(itemList)
            adapter = settingsAdapter
        }
    }

    private fun bind() {
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Empty: toggling is handled in onSwitchClick instead.
     */
    override fun onSwitchChanged(view: View, position: Int, item: SettingsAdapter.SettingItem) {
    }

    override fun onSwitchClick(view: View, position: Int, item: SettingsAdapter.SettingItem) {
        // The new state is the inverse of the item's current on value, so on false gives checked
        // true; ids other than the three do nothing.
        when(item.id) {
            ID_NOTIFICATION_LRC -> {
                val checked = !item.on
                settingsAdapter.setSwitchCheck(ID_NOTIFICATION_LRC, checked)
                PlaySettingManager.isNotificationLrcEnabled = checked
                // Status and result both get the first label when checked is true and the second
                // label otherwise.
                SaUtils.track(
                    SaPage.ConnectBluetoothDisplayLyricsClick,
                    SaData()
                        .putString(SaCol.STATUS_STRING, if (checked) "开启" else "关闭")
                        .putString(SaCol.RESULT, if (checked) "开启" else "关闭"))
            }
            ID_PARALLEL_PLAY -> {
                settingsAdapter.setSwitchCheck(ID_PARALLEL_PLAY, !item.on)
                // Unlike the other two switches, this one sends no tracking event.
                PlaySettingManager.isParallelPlayEnabled = !item.on
            }
            ID_BLUE_WAKE_PLAY -> {
                val checked = !item.on
                settingsAdapter.setSwitchCheck(ID_BLUE_WAKE_PLAY, checked)
                PlaySettingManager.isBlueWakePlayEnabled = checked
                SaUtils.track(
                    SaPage.AllowBluetoothWakeupPlayerClick,
                    SaData()
                        .putString(SaCol.STATUS_STRING, if (checked) "开启" else "关闭")
                        .putString(SaCol.RESULT, if (checked) "开启" else "关闭"))
            }
        }
    }

    override fun onItemClick(view: View, position: Int, item: SettingsAdapter.SettingItem) {
    }

    override fun onItemLongClick(view: View, position: Int, item: SettingsAdapter.SettingItem) {
    }

    /**
     * Delivered on the main thread, so rebuilding the list and resetting the adapter here can
     * safely touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        initData()
        settingsAdapter.setItemList(itemList)
    }
}
