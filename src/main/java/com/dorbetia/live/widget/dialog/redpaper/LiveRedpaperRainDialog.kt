/*
 * Same red-envelope rain dialog for the live room. It uses the live-room layout and a different
 * source tag on the close event. Arguments carry the message and the seconds, initView starts the
 * rain and a one-second RxJava countdown that dismisses the dialog after it passes zero, and
 * onDetach disposes the timer.
 */
package com.dorbetia.live.widget.dialog.redpaper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.dorbetia.live.R
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.widget.RedPaperRainView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 直播间红包雨弹窗
 */
class LiveRedpaperRainDialog : BaseDialogFragment() {

    companion object {
        /**
         * Arguments live in a Bundle so they survive re-creation; the keys must match initView.
         */
        fun create(content: String, countDown: Int): LiveRedpaperRainDialog {
            val dialog = LiveRedpaperRainDialog()
            dialog.arguments = Bundle().apply {
                putString("content", content)
                putInt("countDown", countDown)
            }
            return dialog
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_redpaper_rain
    }

    var content: String? = null
    /**
     * Seconds left, decremented each tick until it drops below zero.
     */
    var countDown: Int = 0

    /**
     * Shared by the tick handler, which stops itself, and by onDetach.
     */
    private var countDownDisposable: Disposable? = null

    override fun initView() {
        content = arguments?.getString("content")
        // A missing key or missing arguments yields 0, which closes the dialog on the first tick.
        countDown = arguments?.getInt("countDown") ?: 0
        requireView().findViewById<RedPaperRainView>(R.id.view_rain).startRain()
        requireView().findViewById<FontTextView>(R.id.tv_content).text = content
        // Shows the starting value before the first tick; 59 shows as 00:59, and 60 as 01:00.
        requireView().findViewById<FontTextView>(R.id.tv_countdown).text = String.format("%02d:%02d", countDown/60, countDown%60)
        // Runs on a new thread and is observed on the main thread, so the handler may touch views.
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Starting from 1, the first tick shows 00:00 and the second drops to -1, disposes
                // the timer and dismisses the dialog.
                if (--countDown < 0) {
                    countDownDisposable?.dispose()
                    dismissAllowingStateLoss()
                    return@subscribe
                }
                // view is null once the view is destroyed, so the update is skipped instead of
                // crashing.
                view?.findViewById<FontTextView>(R.id.tv_countdown)?.text =
                    String.format(
                        "%02d:%02d",
                        countDown / 60,
                        countDown % 60
                    )
            }
    }

    override fun bindListener() {
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            dismissAllowingStateLoss()
            SaUtils.track(SaPage.RedpacketrainnoticeClosebuttionclick, SaData().apply {
                // The source value marks the live-room entry point so the shared close event can
                // be told apart.
                putString(SaCol.SOURCE, "直播间")
            })
        }
    }

    override fun observe() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Touching outside does not cancel the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        val window = dialog?.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Full width and content height on a clear background, centred.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing here ends the ticks when the fragment detaches, even if the countdown has not
        // finished.
        countDownDisposable?.dispose()
    }

}
