/*
 * Shows a red-packet rain notice from the home list: a rain animation, a text from the arguments,
 * and an mm:ss countdown that ticks once a second and dismisses the dialog once it passes zero.
 * create() packs the content and countDown values into the fragment arguments, and initView()
 * reads them back, starts the rain and starts the interval timer. The timer's Disposable is kept
 * in a field so the tick can stop itself and onDetach can also stop it. The back icon dismisses
 * the dialog and sends an analytics event tagged with this dialog's source label.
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
import com.dorbetia.live.databinding.DialogHomeRedpaperRainBinding
import com.dorbetia.teledata.SaUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomeRedpaperRainDialog : BaseDialogFragment() {
    private val viewBinding: DialogHomeRedpaperRainBinding by viewBinding()
    /**
     * Both fields are overwritten from the arguments in initView, so values set here directly are
     * replaced; create() is how callers supply them.
     */
    var content: String? = null
    var countDown: Int = 0
    /**
     * Kept so the tick lambda can cancel its own subscription and onDetach can stop the timer.
     */
    private var countDownDisposable: Disposable?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }


    override fun getLayoutResId() = R.layout.dialog_home_redpaper_rain

    override fun initView() {
        content=arguments?.getString("content")
        // getInt yields 0 for a missing key, and the elvis operator covers null arguments, so the
        // countdown starts at 0 either way.
        countDown=arguments?.getInt("countDown") ?: 0
        viewBinding.viewRain.startRain()
        viewBinding.tvContent.text=content
        // For example, 75 shows as "01:15"; minutes are not capped, so 6000 shows as "100:00".
        viewBinding.tvCountdown.text=String.format("%02d:%02d",countDown/60, countDown%60)
        // Tick once a second; dismiss when the countdown runs out
        countDownDisposable=Observable.interval(1,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Trace starting from 2: the display goes 00:02, 00:01, 00:00, and the third
                    // tick drops the value to -1 and dismisses, so the dialog lasts about
                    // countDown+1 seconds.
                    countDown--
                    if(countDown<0){
                        countDownDisposable?.dispose()
                        // Does not throw if the host has already saved its state, which matters
                        // because this can fire at any second.
                        dismissAllowingStateLoss()
                        return@subscribe
                    }
                    viewBinding.tvCountdown.text=String.format("%02d:%02d",countDown/60, countDown%60)
                }
    }

    override fun bindListener() {
        viewBinding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
            // The close is reported to analytics together with this dialog's source label.
            val data= SaData()
            data.putString(SaCol.SOURCE,"列表页")
            SaUtils.track(SaPage.RedpacketrainnoticeClosebuttionclick,data)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            // A colour of 0 is fully transparent, so only the layout's own background shows.
            setBackgroundDrawable(ColorDrawable(0))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        }
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the timer when the fragment leaves its host, even if the countdown never reached
        // zero.
        countDownDisposable?.dispose()
    }

    override fun observe() {

    }

    companion object{
        /**
         * This is the intended constructor, because initView reads its values only from the
         * arguments.
         */
        fun create(content:String,countDown:Int): HomeRedpaperRainDialog {
            return HomeRedpaperRainDialog().apply {
                val bundle = Bundle()
                bundle.putString("content",content)
                bundle.putInt("countDown",countDown)
                arguments = bundle
            }
        }
    }
}
