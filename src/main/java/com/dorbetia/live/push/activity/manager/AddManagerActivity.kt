/*
 * Runs a search screen for adding room managers. The user types an id and taps the search button
 * or presses Enter, which sends the text to AccountViewModel.search. Each SearchAccountResult from
 * searchAccountLiveData is copied into an AccountItem and shown as a one-row list in
 * ManagerAdapter. The adapter is built in AddManager mode with removal turned off, so its row
 * button can only add. Every collaborator is lazy: touching binding in onCreate inflates the
 * layout, and touching the adapter creates LivePushViewModel first.
 */
package com.dorbetia.live.push.activity.manager

import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.bean.account.SearchAccountResult
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.push.databinding.ActivityAddManagerBinding
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.resource.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 房间内添加管理员页面, 支持搜索添加
 */
class AddManagerActivity : AppCompatBaseActivity() {
    private val accountViewModel: AccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }

    private val livePushViewModel: LivePushViewModel by lazy {
        ViewModelProvider(this).get(LivePushViewModel::class.java)
                .with<LivePushViewModel>(this, UiDelegateImpl(this))
    }

    private val adapter: ManagerAdapter by lazy {
        //添加管理员, 归属类型标记为 AddManager, 不允许移除
        ManagerAdapter(
            livePushViewModel,
            this,
            canRemove = false,
            type = ManagerAdapter.Type.AddManager
        )
    }

    private val binding: ActivityAddManagerBinding by lazy {
        ActivityAddManagerBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setTitle(R.string.live_push_manager_add_manager)

        binding.rvManager.adapter = adapter
        bind()
        observe()
    }

    private fun observe() {
        // Each result replaces the whole list with that single account, so an earlier result is
        // dropped, not appended.
        accountViewModel.searchAccountLiveData.observe(this, DefaultObserver<SearchAccountResult> { searchAccountResult ->
            val item =
                AccountItem(searchAccountResult.id, searchAccountResult.nickname)
            item.icon = searchAccountResult.icon
            item.buid = searchAccountResult.show_id
            item.isInvisibility = searchAccountResult.isInvisibility
            adapter.setList(listOf(item))
        })
    }

    private fun bind() {
        binding.btnSearchManager.setOnClickListener {
            search()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Only the key-down Enter event runs a search and is consumed, so one press searches once.
        // Key-up and all other keys return false so the field still handles them.
        binding.edtId.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    search()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    private fun search() {
        // The text is passed as typed, with no trimming or empty check here.
        val id = binding.edtId.text.toString()
        accountViewModel.search(id)
    }
}
