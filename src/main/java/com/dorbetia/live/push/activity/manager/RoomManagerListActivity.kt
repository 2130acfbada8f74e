/*
 * Shows the room's manager list and keeps it current. onCreate inflates the layout, attaches a
 * ManagerAdapter, wires the add button, observes the view model's query result and sends the first
 * query. Each result fills the description with the maximum manager count and replaces the
 * adapter's list. ModifyManagerEvent posts, received between onCreate and onDestroy, either run
 * the query again or drop one account from the list.
 */
package com.dorbetia.live.push.activity.manager

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.push.databinding.ActivityRoomManagerListBinding
import com.dorbetia.live.push.event.ModifyManagerEvent
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.resource.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomManagerListActivity : AppCompatBaseActivity() {
    /**
     * Lazy, so the view model is first built when the adapter is created in onCreate, after the
     * activity is attached.
     */
    private val livePushViewModel by lazy {
        ViewModelProvider(this).get(LivePushViewModel::class.java).with<LivePushViewModel>(this, UiDelegateImpl(this))
    }

    private val adapter by lazy {
        ManagerAdapter(livePushViewModel, this, true, ManagerAdapter.Type.RoomManagerList)
    }

    private val viewBinding by lazy {
        ActivityRoomManagerListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setTitle(R.string.live_push_manager_room_manager)
        viewBinding.rvManager.adapter = adapter
        bind()
        observe()
        // The observer is registered first, so the result of this query reaches the list.
        request()
        // Events posted before this registration are not delivered to this activity.
        EventBus.getDefault().register(this)
    }

    private fun request() {
        livePushViewModel.queryManager()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun bind() {
        viewBinding.ivAddManager.setOnClickListener {
            this@RoomManagerListActivity.startActivity(
                    Intent(it.context, AddManagerActivity::class.java))
        }
    }

    private fun observe() {
        livePushViewModel.queryManagerResultLiveData.observe(this, DefaultObserver {
            // maxCount fills the format placeholder in the description string.
            viewBinding.tvDesc.text = getString(R.string.live_push_manager_desc, it.maxCount)
            adapter.setList(it.items)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyManagerEvent(event: ModifyManagerEvent) {
        // Status 1 reloads the whole list from the server, status 2 removes only the matching
        // accountId locally without a new query, and any other status is ignored.
        when (event.status) {
            1 -> request() //刷新界面
            2 -> adapter.remove(event.accountId)
        }
    }
}
