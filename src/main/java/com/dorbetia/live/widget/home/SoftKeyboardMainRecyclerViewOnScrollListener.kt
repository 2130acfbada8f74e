/*
 * Shows or hides the home bottom banner by posting to a shared LiveData from RecyclerView scroll
 * callbacks. Coming to rest shows it. Dragging or scrolling while the list is not at its top hides
 * it.
 */
package com.dorbetia.live.widget.home

import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.event.SoftKeyboardMainBridge

class SoftKeyboardMainRecyclerViewOnScrollListener : RecyclerView.OnScrollListener() {
    companion object {
        const val TAG = "SoftKeyboardMainRecyclerViewOnScrollListener"
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // State changes are acted on only in soft-keyboard mode; onScrolled below has no such
        // check.
        if (LiveBridge.isSoftKeyboard()) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    SoftKeyboardMainBridge.homeBottomBannerLiveData.postValue(true)
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // An offset of 0 means the list is at its top, where the banner is left as it
                    // is.
                    if (recyclerView.computeVerticalScrollOffset() != 0) {
                        SoftKeyboardMainBridge.homeBottomBannerLiveData.postValue(false)
                    }
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Checking for true avoids posting false again on every scroll step. The value read here
        // can lag, because postValue applies later.
        if (SoftKeyboardMainBridge.homeBottomBannerLiveData.value == true &&
            recyclerView.computeVerticalScrollOffset() != 0
        ) {
            SoftKeyboardMainBridge.homeBottomBannerLiveData.postValue(false)
        }
    }
}
