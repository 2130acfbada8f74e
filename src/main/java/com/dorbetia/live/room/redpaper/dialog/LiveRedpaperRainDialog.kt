/*
 * Shows the live-room version of the red-packet rain notice, with a rain animation, a text and an
 * mm:ss countdown that closes the dialog once it passes zero. create() stores the text and the
 * countdown seconds in the arguments, and initView() loads them, starts the rain and starts a
 * one-second interval timer on the main thread. The timer's Disposable is disposed either by the
 * tick itself when time runs out or in onDestroyView. The back icon dismisses the dialog and sends
 * an analytics event carrying this dialog's source label.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.R
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.databinding.DialogLiveRedpaperRainBinding
import com.dorbetia.teledata.SaUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveRedpaperRainDialog : BaseDialogFragment() {
    private val viewBinding: DialogLiveRedpaperRainBinding by viewBinding()
    /**
     * initView reloads both fields from the arguments, so assigning them directly does not
     * survive; use create().
     */
    var content: String? = null
    var countDown: Int = 0
    /**
     * Shared between the tick lambda, which disposes it on expiry, and onDestroyView.
     */
    private var countDownDisposable: Disposable?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }


    override fun getLayoutResId() = R.layout.dialog_live_redpaper_rain

    override fun onDestroyView() {
        // Stops ticks as the view is torn down, before the base class runs its own teardown, so no
        // later tick updates tvCountdown.
        countDownDisposable?.dispose()
        super.onDestroyView()
    }

    override fun initView() {
        content=arguments?.getString("content")
        // A missing key or null arguments both leave countDown at 0.
        countDown=arguments?.getInt("countDown") ?: 0
        viewBinding.viewRain.startRain()
        viewBinding.tvContent.text=content
        // Example: 125 seconds formats as "02:05", which is 125/60 minutes and 125%60 seconds.
        viewBinding.tvCountdown.text=String.format("%02d:%02d",countDown/60, countDown%60)
        // Tick once a second; dismiss when the countdown runs out
        countDownDisposable=Observable.interval(1,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // With 1 left, the first tick shows 00:00, and the next tick reaches -1,
                    // disposes the timer and dismisses.
                    countDown--
                    if(countDown<0){
                        countDownDisposable?.dispose()
                        // Dismisses without throwing even if the host's state is already saved.
                        dismissAllowingStateLoss()
                        return@subscribe
                    }
                    viewBinding.tvCountdown.text=String.format("%02d:%02d",countDown/60, countDown%60)
                }
    }

    override fun bindListener() {
        viewBinding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
            val data=SaData()
            // The analytics source label marks this close as coming from the live room, unlike the
            // home version.
            data.putString(SaCol.SOURCE,"直播间")
            SaUtils.track(SaPage.RedpacketrainnoticeClosebuttionclick,data)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            // Colour 0 is fully transparent, so the window itself draws no backdrop.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        }
    }

    override fun observe() {

    }

    companion object{
        /**
         * Arguments are the only input that initView reads, so build instances here.
         */
        fun create(content:String,countDown:Int): LiveRedpaperRainDialog {
            return LiveRedpaperRainDialog().apply {
                val bundle = Bundle()
                bundle.putString("content",content)
                bundle.putInt("countDown",countDown)
                arguments = bundle
            }
        }
    }
}
