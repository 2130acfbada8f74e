/*
 * Debug list dialog for checking how a LiveBaseFragment handles delayed callbacks. One item posts
 * five logging callbacks at staggered delays. The other posts two callbacks and then removes both
 * from a coroutine, so the log shows which of them still ran.
 */
package com.dorbetia.live.fragment.debug

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.fragment.LiveBaseFragment
import kotlinx.coroutines.delay

object LiveBaseFragmentDebugDialog {
    private const val TAG = "LiveBaseFragmentDebugDialog"
    class Builder(
        val fragment: LiveBaseFragment,
        val context: Context = fragment.requireActivity(),
    ) {
        val builder = MaterialDialog.Builder(context).apply {
            items("postDelay", "postDelay-remove")
                .itemsCallback { dialog, itemView, which, text ->
                    if (text == "postDelay") {
                        fragment.postDelayed({
                            L.d(TAG){"A"}
                        }, 50)
                        fragment.postDelayed({
                            L.d(TAG){"B"}
                        }, 1000)
                        fragment.postDelayed({
                            L.d(TAG){"C"}
                        }, 2000)
                        fragment.postDelayed({
                            L.d(TAG){"D"}
                        }, 3000)
                        fragment.postDelayed({
                            L.d(TAG){"E"}
                        }, 4000)
                    } else if (text == "postDelay-remove") {
                        // The callbacks are held in vals so that the same lambda instances go to
                        // postDelayed and later to removeCallback.
                        val cbA = {
                            L.d(TAG){"A"}
                        }
                        val cbB = {
                            L.d(TAG){"B"}
                        }
                        fragment.postDelayed(cbA, 50)
                        fragment.postDelayed(cbB, 200)
                        // The removal runs about 100 ms after posting. That is after cbA's 50 ms
                        // delay and before cbB's 200 ms delay.
                        AppScope.launchIO {
                            delay(100)
                            fragment.removeCallback(cbA)
                            fragment.removeCallback(cbB)
                        }
                    }
                }
        }
        fun show(): MaterialDialog = builder.show()
    }
}
