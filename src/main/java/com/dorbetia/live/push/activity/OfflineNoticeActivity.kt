/*
 * Screen for editing the streamer's offline notice text, with a live preview on a card that shows
 * the current user's profile and a cover. The launch intent carries the cover and the existing
 * text, and onCreate reads both before bind and observe run. Each edit is capped at MAX_TEXT_NUM
 * characters and trimmed into offlineContent, and the commit button is enabled only while that
 * text is non-blank. Commit sends the text to the view model and disables the button until a
 * success or error callback enables it again; success sets a result intent but leaves the screen
 * open.
 */
package com.dorbetia.live.push.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpServerException
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.push.databinding.OfflineNoticeEditLayoutBinding
import com.dorbetia.live.push.viewmodel.LivePushViewModel
import com.dorbetia.resource.R
import com.blankj.utilcode.util.KeyboardUtils

class OfflineNoticeActivity : RTLSupportActivity(), View.OnClickListener {

    /**
     * Empty when the intent has no cover, in which case bind loads none.
     */
    private var roomCover: String = ""
    /**
     * Holds the trimmed editor text; onClick and the commit button's enabled state both test it
     * for blank.
     */
    private var offlineContent: String = ""

    private val livePushViewModel = LivePushViewModel()
    private val streamer = Streamer()

    private val binding: OfflineNoticeEditLayoutBinding by lazy {
        OfflineNoticeEditLayoutBinding.inflate(layoutInflater)
    }

    companion object {
        const val ROOM_COVER = "ROOM_COVER"
        const val OFFLINE_CONTENT = "OFFLINE_CONTENT"
        const val MAX_TEXT_NUM = 200
        fun getIntent(
            cotext: Context,
            roomCover: String,
            offlineContent: String,
            offlineCover: String?
        ): Intent {
            val intent = Intent(cotext, OfflineNoticeActivity::class.java)
            // A non-empty offline cover replaces the room cover, e.g. a null offlineCover with
            // roomCover "a" stores "a" under ROOM_COVER.
            if (offlineCover.isNotNullOrEmpty()) {
                intent.putExtra(ROOM_COVER, offlineCover)
            } else {
                intent.putExtra(ROOM_COVER, roomCover)
            }
            intent.putExtra(OFFLINE_CONTENT, offlineContent)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(getString(R.string.offline_preview_content_title))
        // Missing extras become empty strings, so later isNotBlank checks need no null handling.
        roomCover = intent.getStringExtra(ROOM_COVER) ?: ""
        offlineContent = intent.getStringExtra(OFFLINE_CONTENT) ?: ""
        val userInfo = DataJavaModule.getUserInfo()
        // The preview card shows the signed-in user as an unfollowed streamer.
        streamer.isFollowed = false
        streamer.nickname = userInfo.nickname
        streamer.headCardIcon = userInfo.headCardIcon
        streamer.icon = userInfo.icon
        streamer.headdress = userInfo.headdress

        // bind reads roomCover, offlineContent and streamer, so it must run after they are set
        // above.
        bind()
        observe()
    }

    private fun observe() {
        livePushViewModel.modifyOfflineContentData.observe(
            this,
            DefaultObserver{
                Toasty.showShort(getString(R.string.modify_success))
                binding.offlineCommit.isEnabled = true
                val intent = Intent()
                intent.putExtra(OFFLINE_CONTENT, it)
                // The result carries the value the view model emitted, not the local text.
                setResult(RESULT_OK, intent)
            }
        )
        livePushViewModel.modifyOfflineContentData.errorLiveData.observe(this, DefaultObserver{
            binding.offlineCommit.isEnabled = true
            if (it is ZpServerException) {
                // A server result of 1017 shows the success message but sets no result intent.
                if (it.result == 1017) {
                    Toasty.showShort(getString(R.string.modify_success))
                } else {
                    Toasty.showShort(it.message)
                }
            } else {
                Toasty.showShort(it.message)
            }
        })
    }

    private fun bind() {
        binding.cardView.loadStream(streamer)
        binding.offlineNoticeContent.hint = getString(R.string.offline_hint)

        if (roomCover.isNotBlank()) {
            binding.cardView.loadCover(roomCover)
        }
        binding.cardView.offlineTips(offlineContent)
        if (offlineContent.isNotBlank()) {
            binding.offlineNoticeContent.setText(offlineContent)
            // Places the caret after the prefilled text.
            binding.offlineNoticeContent.setSelection(offlineContent.length)
        }

        binding.offlineNoticeContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Pasting 250 characters deletes positions 200 to 249; that deletion fires
                    // this callback again, which then sees exactly 200 characters and passes.
                    if (s.length > MAX_TEXT_NUM) {
                        s.delete(MAX_TEXT_NUM, s.length)
                        Toasty.showShort(getString(R.string.live2_weibo_input_reached_the_limit))
                    }
                    // Trimming means text made only of spaces leaves commit disabled.
                    offlineContent = s.toString().trim()
                    binding.cardView.offlineTips(offlineContent)
                } else {
                    offlineContent = ""
                }
                binding.offlineCommit.isEnabled = offlineContent.isNotBlank()
            }

        })

        binding.offlineCommit.setOnClickListener(this)
        //点击空白处隐藏键盘
        binding.viewGap.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.offlineCommit && offlineContent.isNotBlank()) {
            livePushViewModel.modifyOfflineContent(offlineContent)
            // Blocks repeat submissions until one of the observers in observe enables the button
            // again.
            binding.offlineCommit.isEnabled = false
        }
    }
}
