package com.lorrelix.social.weibo

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.ui.web.WebViewActivity
import com.lorrelix.social.xjfad.utils.Utils

class SystemMessageViewHolder(
        activity: FragmentActivity,
        itemView: View
) : WeiboBaseMessageViewHolder(activity, itemView) {
    private val title: TextView
    private val content: TextView
    private val root: View

    init {
        itemView.findViewById<View>(R.id.stub_system_message).show()
        itemView.findViewById<View>(R.id.stub_system_message).apply {
            title = findViewById(R.id.system_title)
            content = findViewById(R.id.system_content)
            root = this
        }
        // Set once for the holder's whole life, so every bound row underlines its body text.
        content.paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun setup(message: IMMessage, account: WeiboAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        // Holders are reused, so without this reset a row with no link would keep the click action
        // of the message shown in it before.
        root.setOnClickListener(null)
        val type = IMMsgType.getType(message)
        if (IMMsgType.isSystemMessage(type)) {
            val link_title = message.getStringAttr("link_title", "")
            val url = message.getStringAttr("link", "")
            title.text = link_title
            content.text = url

            // No listener is added for a null or empty link, so the row stays inert after the
            // reset above.
            if (url.isNullOrEmpty().not()) {
                root.setOnClickListener {
                    WebViewActivity.launchWebView(mActivity, url, link_title)
                    SensorsManager.get().systemImMsgClick(url)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        } else if (IMMsgType.isOperationalMessage(type)) {
            // Unlike the system branch, the title here comes from the message content and the body
            // from url_title.
            val url_title = message.getStringAttr("url_title", "")
            val url = message.getStringAttr("url", "")
            content.text = url_title
            title.text = message.content()
            if (url.isNullOrEmpty().not()) {
                root.setOnClickListener {
                    if (url.startsWith("sawa://open")) {
                        // Launch errors are caught and dropped. clickOperationMsg is reported only
                        // when the launch returns normally, while systemImMsgClick below is
                        // reported in every case.
                        try {
                            Utils.launchFromUrl(mActivity, url)
                            SensorsManager.get().clickOperationMsg(url_title)
                        } catch (e: Exception) {
                        }
                    } else {
                        WebViewActivity.launchWebView(mActivity, url, url_title)
                    }
                    SensorsManager.get().systemImMsgClick(url)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }
}
