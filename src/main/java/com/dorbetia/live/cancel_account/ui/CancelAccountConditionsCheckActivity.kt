/*
 * Asks the server whether the account may be cancelled and forwards the user once the answer
 * arrives, but never sooner than two seconds after onCreate. onCreate records the start time,
 * attaches the status observer and then requests the status; the private postDelayed works out the
 * remaining wait. On success the screen opens the notice screen, passing on the cancel-account
 * key, or the fail screen, passing the status as JSON, and then finishes. On error it shows a
 * retry state whose button requests the status again.
 */
package com.dorbetia.live.cancel_account.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.cancel_account.viewmodel.CancelAccountViewModel
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ActivityCancelAccountConditionsCheckBinding

class CancelAccountConditionsCheckActivity : RTLSupportActivity(),
    ICancelAccountActivity {

    private val binding by lazy {
        ActivityCancelAccountConditionsCheckBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(CancelAccountViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Stamped before the request so that postDelayed measures the two-second minimum from this
        // point.
        onCreateTime = System.currentTimeMillis()
        bind()
        observe()
        viewModel.getStatus()
    }

    private fun bind() {
        binding.layoutState.setOnButtonClick {
            // The button retries only while the no-network state is showing; in any other state
            // the click does nothing.
            if(binding.layoutState.currentState is CommonStateLayout.State.NoNetworkState){
                viewModel.getStatus()
            }
        }
    }

    private var onCreateTime = 0L
    private fun observe() = binding.apply {
        toolbar.zpuiNavigation.title(R.string.live2_cancel_account_title)
        viewModel.getStatusLiveData.observeState(this@CancelAccountConditionsCheckActivity) {
            onLoading {
                if (it) {
                    // Loading is only ever shown here; onError hides it at its end, and on success
                    // the activity finishes instead.
                    viewLoading.visibility = View.VISIBLE
                }
            }
            onSuccess {
                postDelayed {
                    if (it.canApply) {
                        // Reads the activity's own intent before the local val intent below
                        // shadows that name; a missing extra is passed on as an empty string.
                        val cancelAccountKey = intent?.getStringExtra(CANCEL_ACCOUNT_KEY) ?: ""
                        val intent = Intent(
                            this@CancelAccountConditionsCheckActivity,
                            CancelAccountNoticeActivity::class.java
                        )
                        startActivity(intent.putExtra(CANCEL_ACCOUNT_KEY, cancelAccountKey))
                    } else {
                        val intent = Intent(
                            context,
                            CancelAccountConditionsCheckFailActivity::class.java,
                        )
                        startActivity(intent.putExtra("status", it.toJson()))
                    }
                    // Finishing in both branches removes this screen, so pressing back on the next
                    // screen does not return here.
                    finish()
                }
            }
            onError {
                postDelayed {
                    layoutState.visibility = View.VISIBLE
                    layoutState.setState(
                        CommonStateLayout.State.NoNetworkState(
                        true, (it as? ServerException)?.message ?: getString(R.string.live2_network_error),
                        getString(R.string.live2_load_failed_click_retry)
                        )
                    )
                    viewLoading.visibility = View.GONE
                }
            }
        }
    }

    // Runs the block no earlier than 2 seconds after onCreate
    private fun postDelayed(block: () -> Unit) {
        // Example: created at 10000 ms and answered at 10500 ms gives a 1500 ms delay; answered at
        // 12600 ms gives -600, which is clamped to 0, so the block runs at once.
        val delay = (onCreateTime + 2000 - System.currentTimeMillis())
            .coerceAtLeast(0L)
        L.d(TAG) { "postDelayed: [delay=$delay]" }
        postDelayed({
            block()
        }, delay)
    }

    companion object{
        /**
         * Extra name used both to read the key from this screen's intent and to pass it to
         * CancelAccountNoticeActivity.
         */
        const val CANCEL_ACCOUNT_KEY = "cancelAccountKey"
    }

}
