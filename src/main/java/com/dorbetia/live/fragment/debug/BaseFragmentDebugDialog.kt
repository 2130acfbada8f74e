/*
 * A debug menu whose items each show an empty dialog fragment, add a BaseFragment child inside it,
 * and then call that child's postDelayed. Builder wraps a MaterialDialog, and its item callback
 * drives all of this. The work runs in the activity's lifecycleScope through launchIO. It polls
 * isAdded and isResumed every 100 ms before it touches fragment state, and it moves to the main
 * thread through onMain for each fragment transaction. One item schedules five logged callbacks
 * from 50 ms to 4 s. The other schedules one callback and cancels the object that postDelayed
 * returns.
 */
package com.dorbetia.live.fragment.debug

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.sawa.base.extension.launchIO
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object BaseFragmentDebugDialog {
    /**
     * Used both as the log tag and as the tag the child fragment is added under.
     */
    private const val TAG = "BaseFragmentDebugDialog"

    class Builder(
        val activity: FragmentActivity,
        val context: Context = activity
    ) {
        /**
         * Created eagerly so that init can set up its items and show() can display it.
         */
        val builder = MaterialDialog.Builder(context)

        init {
            // The callback compares text against these exact labels, so renaming an item here
            // without updating both branches below makes that pick do nothing after the dialog
            // fragment is shown.
            builder.items("postDelay", "postDelay - job.cancel")
                .itemsCallback { _, _, _, text ->
                    val dialogFragment = MiddleDialogFragment()
                    // A random tag lets repeated picks each show their own dialog fragment instead
                    // of reusing one tag.
                    dialogFragment.show(activity.supportFragmentManager, "${Random.nextInt()}")

                    activity.lifecycleScope.launchIO {
                        L.d(TAG) {
                            "activity.lifecycleScope.launch: ${Thread.currentThread()}"
                        }
                        // show() commits asynchronously, so isAdded is still false right after it
                        // returns. childFragmentManager throws if read before the fragment is
                        // attached, hence the polling.
                        while (dialogFragment.isAdded.not()) {
                            delay(100L)
                        }
                        val manager = dialogFragment.childFragmentManager
                        val newFragment = DebugBaseFragment()
                        if (text == "postDelay") {
                            onMain {
                                manager.beginTransaction()
                                    .add(newFragment, TAG)
                                    .commitAllowingStateLoss()
                            }
                            // postDelayed is called only after the child reaches the resumed
                            // state.
                            while (newFragment.isResumed.not()) {
                                delay(100L)
                            }
                            newFragment.postDelayed({
                                L.d(TAG) {
                                    "A"
                                }
                            }, 50L)
                            newFragment.postDelayed({
                                L.d(TAG) {
                                    "B"
                                }
                            }, 1000L)
                            newFragment.postDelayed({
                                L.d(TAG) {
                                    "C"
                                }
                            }, 2000L)
                            newFragment.postDelayed({
                                L.d(TAG) {
                                    "D"
                                }
                            }, 3000L)
                            newFragment.postDelayed({
                                L.d(TAG) {
                                    "E"
                                }
                            }, 4000L)
                            // Keeps this coroutine alive 500 ms past the last callback, scheduled
                            // at 4000 ms, before it ends.
                            delay(4500L)
                        } else if (text == "postDelay - job.cancel") {
                            onMain {
                                manager.beginTransaction()
                                    .add(newFragment, TAG)
                                    .commit()
                            }
                            while (newFragment.isResumed.not()) {
                                delay(100L)
                            }
                            val job = newFragment.postDelayed({
                                L.d(TAG) {
                                    "A"
                                }
                            }, 500L)
                            // The three flags are logged before and after cancel(), so the logs
                            // show how cancel() changes them.
                            L.d(TAG) {
                                "job: [isActive=${job.isActive}, isCompleted=${job.isCompleted}, isCancelled=${job.isCancelled}]"
                            }
                            L.d(TAG) {
                                "job.cancel()"
                            }
                            job.cancel()
                            L.d(TAG) {
                                "job: [isActive=${job.isActive}, isCompleted=${job.isCompleted}, isCancelled=${job.isCancelled}]"
                            }
                            delay(1000L)
                            // This second cancel() runs 1000 ms later, which is after the 500 ms
                            // delay has elapsed, so it shows how a repeated cancel behaves.
                            job.cancel()
                        }
                    }
                }
        }

        // Runs the block on the main dispatcher; failures are printed and swallowed.
        private suspend fun <T> onMain(block: suspend CoroutineScope.() -> T) {
            // Catching inside withContext keeps a failed transaction from cancelling the launching
            // coroutine. The block's result is dropped, and callers get Unit.
            withContext(Dispatchers.Main) {
                try {
                    block()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }

        /**
         * A 100 dp square colored view, shown as the host whose child fragment manager receives
         * DebugBaseFragment.
         */
        class MiddleDialogFragment : DialogFragment() {

            override fun onAttach(context: Context) {
                super.onAttach(context)
                // The callback is registered with this fragment as its lifecycle owner, so it is
                // removed when the fragment is destroyed. The !! throws if the context does not
                // resolve to an activity.
                context.getActivity()!!.onBackPressedDispatcher.addCallback(
                    this,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            Toasty.showShort("handleOnBackPressed: dismiss")
                            dismissAllowingStateLoss()
                        }
                    })
            }

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View {
                return View(activity).apply {
                    layoutParams = ViewGroup.LayoutParams(100.dp, 100.dp)
                    setBackgroundColor(Color.parseColor("#BEE7E9"))
                }
            }

            /**
             * Each override below calls super first and then forwards the same lifecycle event to
             * the Sensors Analytics autotrack helper.
             */
            override fun onHiddenChanged(hidden: Boolean) {
                super.onHiddenChanged(hidden)
                FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
            }

            override fun onPause() {
                super.onPause()
                FragmentTrackHelper.trackFragmentPause(this)
            }

            override fun onResume() {
                super.onResume()
                FragmentTrackHelper.trackFragmentResume(this)
            }

            override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)
                FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
            }

            override fun setUserVisibleHint(isVisibleToUser: Boolean) {
                super.setUserVisibleHint(isVisibleToUser)
                FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
            }

        }

        /**
         * Its translucent view is created, but the fragment is added by tag with no container, so
         * the view is not placed in a visible parent.
         */
        class DebugBaseFragment : BaseFragment() {
            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
            ): View {
                return View(activity).apply {
                    setBackgroundColor(Color.parseColor("#80eeeeee"))
                }
            }
        }
    }
}
