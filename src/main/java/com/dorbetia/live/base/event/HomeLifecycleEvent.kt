/*
 * Data class carrying one home lifecycle stage from the nested six-value enum.
 */
package com.dorbetia.live.base.event

data class HomeLifecycleEvent(val event: Event) {
    enum class Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }
}
