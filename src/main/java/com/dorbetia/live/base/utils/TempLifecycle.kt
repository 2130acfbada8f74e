package com.dorbetia.live.base.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Lifecycle handed out while a view has no owner yet: it stays INITIALIZED, keeps the observers
 * added to it and never dispatches an event.
 */
class TempLifecycle : Lifecycle() {
    private val observers = CopyOnWriteArraySet<LifecycleObserver>()

    override val currentState: State
        get() = State.INITIALIZED

    override fun addObserver(observer: LifecycleObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }
}
