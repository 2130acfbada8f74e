/*
 * Lets the user edit a nickname passed in through the intent, send it to the account view model,
 * and hand the server's accepted name back to the caller. onCreate reads the extra, sets up the
 * views and observers, then loads the modify history. The history's remaining-chance count and the
 * text watcher together set saveEnabled, which onSave checks before calling modify. The result
 * comes back through modifyLiveData: handleNameResult either finishes with RESULT_OK or shows a
 * message, and the refresh spinner is turned off on both success and error.
 */
package com.dorbetia.weibo.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.toast
import com.dorbetia.weibo.R
import com.dorbetia.weibo.bean.ModifyResult
import com.dorbetia.weibo.databinding.ActivityWeiboModifyNameBinding
import com.dorbetia.weibo.viewmodel.WeiboAccountViewModel

class WeiboModifyNameActivity : RTLSupportActivity() {
    private val viewBinding by viewBinding<ActivityWeiboModifyNameBinding>()
    private val accountViewModel by viewModels<WeiboAccountViewModel>()
    /**
     * Starting name from the intent; onSave compares the trimmed input against it to skip a
     * request when nothing changed.
     */
    private var nickname: String = ""
    /**
     * Starts true, so a save can be sent before the history load has reported any chance count.
     */
    private var saveEnabled = true
    private var hasNameChance = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra leaves nickname as an empty string.
        intent?.apply {
            nickname = getStringExtra(KEY_NICKNAME) ?: ""
        }
        initViews()
        observe()
        request()
    }

    private fun initViews() {
        viewBinding.layoutRefresh.apply {
            // Pull-to-refresh is turned off; the layout serves only as a loading spinner through
            // setRefreshing.
            isEnabled = false
        }
        viewBinding.layoutTop.apply {
            startIcon {
                finish()
            }
            title(getString(R.string.live2_weibo_modify_nickname))
            endDesc(getString(R.string.live2_common_save)) {
                onSave()
            }
                .endDescShowGone(true)
                .endDescHighLight(true)
        }
        viewBinding.etInput.setText(nickname)
        // Puts the cursor after the prefilled name.
        viewBinding.etInput.setSelection(nickname.length)
        viewBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank input always blocks saving. Non-blank input re-allows it only while
                // chances remain, so with nameChance 0 typing "Bob" keeps saveEnabled false even
                // though the button is highlighted.
                if (s.isNullOrBlank()) {
                    saveEnabled = false
                    viewBinding.layoutTop.endDescHighLight(false)
                } else {
                    saveEnabled = hasNameChance
                    viewBinding.layoutTop.endDescHighLight(true)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun observe() {
        accountViewModel.modifyHistoryLiveData.observeState(this) {
            onLoading {
                viewBinding.layoutRefresh.setRefreshing(it)
            }
            onSuccess {
                updateModifyCount(it.nameChance)
            }
        }
        accountViewModel.modifyLiveData.observeState(this) {
            onSuccess {
                viewBinding.layoutRefresh.setRefreshing(false)
                handleNameResult(it)
            }
            // Both branches stop the spinner that onSave started, because no other path clears it
            // after a modify call.
            onError {
                viewBinding.layoutRefresh.setRefreshing(false)
                // Prefer the server's message; fall back to the generic error text
                val handled = if (it is ServerException && it.msg.isNotEmpty()) {
                    toast(it.msg)
                    true
                } else {
                    false
                }
                if (!handled) {
                    toast(R.string.live2_weibo_modify_error)
                }
            }
        }
    }

    private fun handleNameResult(result: ModifyResult) {
        val accountInfo = result.accountInfo
        // Codes 1 and 2 finish with the returned nickname, but only when accountInfo is present.
        // The other listed codes only toast, and any unlisted code does nothing, leaving the
        // screen open.
        when (result.result) {
            1, 2 -> {
                if (accountInfo != null) {
                    val intent = Intent().apply { putExtra(KEY_NICKNAME, accountInfo.nickname) }
                    toast(R.string.live2_weibo_modify_success)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            11 -> {
                toast(R.string.live2_weibo_nickname_too_short)
            }
            12 -> {
                toast(R.string.live2_weibo_nickname_too_long)
            }
            13 -> {
                toast(R.string.live2_nickname_illegal)
            }
            14 -> {
                toast(R.string.live2_weibo_nickname_duplicated)
            }
            15 -> {
                toast(R.string.live2_weibo_nickname_illegal)
            }
            19 -> {
                toast(R.string.live2_weibo_nickname_no_modify_count)
            }
        }
    }

    private fun updateModifyCount(nameChance: Int) {
        // Writes the count into the tip, for example nameChance 3 fills {count} with 3.
        viewBinding.tvModifyTip.text = getString2(R.string.live2_weibo_modify_count, "{count}" to nameChance)
        // A later keystroke keeps saveEnabled false when no chances remain, since onTextChanged
        // also checks hasNameChance.
        hasNameChance = nameChance > 0
        // Overwrites saveEnabled regardless of the current text, so a count of 2 enables saving
        // and 0 disables it.
        saveEnabled = hasNameChance
    }

    private fun request() {
        accountViewModel.getModifyHistory()
    }

    private fun onSave() {
        if (!saveEnabled) return
        // Trimming means " Bob " matches an initial "Bob", and the screen closes without
        // setResult, so the caller receives the default canceled result.
        val inputNickname = viewBinding.etInput.text?.toString()?.trim() ?: ""
        if (inputNickname == nickname) {
            finish()
            return
        }
        // The spinner stays on until modifyLiveData reports success or error.
        viewBinding.layoutRefresh.setRefreshing(true)
        accountViewModel.modify(
            nickname = inputNickname
        )
    }

    companion object {
        const val KEY_NICKNAME = "key_nickname"
        /**
         * Builds the launch intent that carries the current nickname under KEY_NICKNAME, the same
         * key the result intent uses.
         */
        fun getIntent(context: Context, nickname: String): Intent {
            val intent = Intent(context, WeiboModifyNameActivity::class.java)
            intent.putExtra(KEY_NICKNAME, nickname)
            return intent
        }
    }
}
