/*
 * Caches whether each seat's account is followed. The cache is filled from two sources: batch
 * relationship queries on the view model, and follow-change events from EventBus. Call init once
 * to register and start collecting, then updateFollowMap requests only the accounts not yet
 * cached. Both sources call onUpdate so the UI can reread isFollowed. clear undoes the
 * registration and drops the cache.
 */
package com.dorbetia.live.link.helper

import android.util.ArrayMap
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.link.LiveLinkViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 管理关注相关的操作及状态
 */
class LinkFollowHelper(
    private val roomId: Int,
    private val lifecycleScope: CoroutineScope,
    private val viewmodel: LiveLinkViewModel,
    private val onUpdate: () -> Unit
) {
    private val followMap = ArrayMap<String, Boolean>()
    private val requestingIds = arrayListOf<String>()
    fun init() {
        EventBus.getDefault().register(this)
        observe()
    }

    private fun observe() {
        lifecycleScope.launch {
            viewmodel.relationshipBatchEvent.collect { result ->
                requestingIds.clear()
                result.ids.forEach {
                    val isFollowed = result.msg.followMap[it] ?: false
                    // Only unknown ids are filled, so a value already set by a follow event is not
                    // overwritten by a later batch reply.
                    if (followMap[it] == null) {
                        followMap[it] = isFollowed
                    }
                }
                onUpdate()
            }
        }

    }

    fun updateFollowMap(state: LiveCallState) {
        val ids = arrayListOf<String>()
        state.seats.forEach {
            if (followMap[it.accountId] == null) {
                ids.add(it.accountId)
            }
        }

        // Skips a query identical to the one in flight; list equality is order-sensitive, so seats
        // [B, C] after a pending [B, C] send nothing.
        if (ids.isNotEmpty() && ids != requestingIds) {
            requestingIds.clear()
            requestingIds.addAll(ids)
            viewmodel.queryRelationshipBatch(ids).invokeOnCompletion { requestingIds.clear() }
        }
    }

    fun isFollowed(accountId: String): Boolean {
        return followMap[accountId] ?: false
    }

    fun clear() {
        EventBus.getDefault().unregister(this)
        clearCache()
    }

    fun clearCache() {
        followMap.clear()
        requestingIds.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent(event: FollowChangeEvent) {
        val lastValue = followMap[event.accountId]

        followMap[event.accountId] = event.isFollowed()

        // A first event for an uncached account counts as a change, since null differs from either
        // Boolean.
        if (lastValue != event.isFollowed()) {
            onUpdate()
        }
    }
}
