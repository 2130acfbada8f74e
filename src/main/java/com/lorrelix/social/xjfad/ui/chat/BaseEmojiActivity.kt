/*
 * observe ties two subscriptions on EmojiGifManager's emoji update live data to this activity's
 * lifecycle. An update and an error both close the loading dialog. Only an update then reloads the
 * GIFs through the subclass's getAllGif.
 */
package com.lorrelix.social.xjfad.ui.chat

import androidx.live.lifecycle.DefaultObserver

import com.dorbetia.library.log.L
import com.dorbetia.live.base.fragment.RtlSupport
import com.lorrelix.social.xjfad.base.BaseActivity
import com.lorrelix.social.xjfad.manager.emoji.EmojiGifManager
import com.lorrelix.social.xjfad.widgets.LoadingDialog

abstract class BaseEmojiActivity : BaseActivity(),
    RtlSupport {//Base for activities that reload their GIFs when the emoji set updates
    protected open fun observe() {
        EmojiGifManager.emojiUpdateLiveData.observe(this@BaseEmojiActivity, DefaultObserver<Int> {
            L.d(TAG) { "emojiUpdateLiveData: []" }
            LoadingDialog.dismissDialog(this@BaseEmojiActivity)
            getAllGif()
        })
        // An error only dismisses the dialog, so the GIF list keeps whatever it last showed.
        EmojiGifManager.emojiUpdateLiveData.errorLiveData.observe(this@BaseEmojiActivity, DefaultObserver<Throwable> {
            LoadingDialog.dismissDialog(this@BaseEmojiActivity)
        })
    }

    abstract fun getAllGif()
}
