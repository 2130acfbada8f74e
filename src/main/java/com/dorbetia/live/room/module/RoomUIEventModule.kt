/*
 * Relays room UI events through one shared flow tied to the fragment. Emit posts each event on the
 * fragment's lifecycle scope. Collectors attach either for the fragment's whole life or only while
 * its view exists, and each gets back a Job it can cancel. The room register and unregister hooks
 * do nothing here.
 */
package com.dorbetia.live.room.module

import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.room.roomevent.IRoomUIEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class RoomUIEventModule(val fragment: LiveDetailFragment) : AbsRoomModule() {
    private val scope get() = fragment.lifecycleScope
    private val viewScope get() = fragment.viewLifecycleOwner.lifecycleScope

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped. With collectors
     * present, emit suspends until each of them takes the event.
     */
    private val _eventFlow = MutableSharedFlow<IRoomUIEvent>()
    val eventFlow: SharedFlow<IRoomUIEvent> = _eventFlow.asSharedFlow()

    fun emit(event: IRoomUIEvent) {
        scope.launch {
            _eventFlow.emit(event)
        }
    }

    fun collectIn(collector: FlowCollector<IRoomUIEvent>): Job {
        return scope.launch {
            eventFlow.collect(collector)
        }
    }

    /**
     * Collection stops when the fragment's view is destroyed; calling this before the view exists
     * or after it is gone throws.
     */
    fun collectInView(collector: FlowCollector<IRoomUIEvent>): Job {
        return viewScope.launch {
            eventFlow.collect(collector)
        }
    }

    override fun register(roomId: Int) {
        /*no-op*/
    }

    override fun unregister() {
        /*no-op*/
    }
}
