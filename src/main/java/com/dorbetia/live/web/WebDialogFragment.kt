/*
 * Shows a web page in a bottom dialog sized either in pixels or as a percent of screen height.
 * create packs the path, title, button modes and radius into arguments and resolves a pixel
 * height. initView turns the arguments into the heightP field that dialogHeight reports, then adds
 * a WebFragment whose finish dismisses the dialog.
 */
package com.dorbetia.live.web

import android.os.Bundle
import com.lantarex.sdk.bean.WebConfig
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.lorrelix.pay.sdk.library.utils.Logger

class WebDialogFragment : BaseBottomDialogFragment() {

    /**
     * Holds pixels once initView has run, even though create's heightP parameter is a percent; it
     * is 0 before that.
     */
    private var heightP: Int = 0

    companion object{
        fun create(
            path: String,
            title: String? = null,
            height: Int,
            heightP: Int,
            showBack: Int,
            showClose: Int,
            borderRadius: Int = 0
        ): WebDialogFragment {
            val f = WebDialogFragment()
            val bundle = Bundle()
            bundle.putString("path", path)
            bundle.putString("title", title)
            bundle.putInt("showBack", showBack)
            bundle.putInt("showClose", showClose)
            bundle.putInt("heightP", heightP)

            // An explicit height wins. If it is zero, WebHeightArgs parsed from the path may
            // supply height over heightBase of screen width: width 1080, height 3 and heightBase 4
            // give 810 px by integer math.
            var finalHeight = height
            if (finalHeight == 0) {
                val args = WebHeightArgs()
                args.parse(path)
                if (args.hasHeight && args.height > 0) {
                    finalHeight = ScreenUtils.getAppScreenWidth() * args.height / args.heightBase
                }
            }
            // Heights outside 1 to the app screen height are not stored, which leaves initView to
            // use the percent instead.
            if (finalHeight > 0 && finalHeight <= ScreenUtils.getAppScreenHeight()) {
                bundle.putInt("height", finalHeight)
            }
            Logger.error("width:${ScreenUtils.getAppScreenWidth()}, height:$finalHeight, p:$heightP")
            Logger.error(path)
            bundle.putInt("borderRadius", borderRadius)
            f.arguments = bundle
            return f
        }
    }

    override fun dialogHeight(): Int {
        return heightP
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_fragment_web
    }

    override fun bindListener() {

    }

    override fun observe() {

    }

    override fun initView() {
        val bundle = arguments
        bundle?.let {
            if (it.containsKey("height")) {
                heightP = it.getInt("height")
            } else {
                // The fallback pixel height is that percent of app screen height, e.g. 60 on 2400
                // px gives 1440.
                heightP = ScreenUtils.getAppScreenHeight() * bundle.getInt("heightP") / 100
            }

            addFragment(it.getString("path"),
                it.getString("title"),
                it.getInt("showBack"),
                it.getInt("showClose"),
                it.getInt("borderRadius"))
        }


    }

    private fun addFragment(path: String?, title: String?, showBack: Int, showClose: Int, borderRadius: Int){
        // The loading title is left empty here; the given title goes to WebFragment instead.
        val webConfig = WebConfig.Builder(context, path)
            .setLoadingTitle("")
            .setHasJsClose(false)
            .setEnablePullRefresh(true)
            .setPlaceHolder(com.lantarex.sdk.R.drawable.policy)
            .build()
        val f = WebFragment.create(webConfig, title, showBack, showClose, borderRadius = borderRadius)
        // When the web page finishes, the whole dialog is dismissed, even if state has already
        // been saved.
        f.onFinishListener = {
            this.dismissAllowingStateLoss()
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fl_dialog_container, f)
        transaction.commit()
    }
}
