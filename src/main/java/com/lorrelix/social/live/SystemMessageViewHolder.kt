package com.lorrelix.social.live

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.dorbetia.sawa.base.extension.toVisible
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.manager.SensorsManager
import com.lorrelix.social.xjfad.ui.web.WebViewActivity
import com.lorrelix.social.xjfad.utils.Utils

class SystemMessageViewHolder(activity: FragmentActivity, itemView: View) : BaseMessageViewHolder(activity, itemView) {
    private val title: TextView
    private val content: TextView
    private val root: View
    
    /**
     * The same stub id is looked up twice: first for toVisible, then as the container holding the
     * title and content views.
     */
    init {
        val systemView = itemView.findViewById<View>(R.id.stub_system_message)
        systemView.toVisible()
        val view = itemView.findViewById<View>(R.id.stub_system_message)
        val itemView = view.findViewById<View>(R.id.system_title)
        this.title = itemView as TextView
        this.content = view.findViewById(R.id.system_content) as TextView
        this.root = view
        this.content!!.getPaint().setFlags(8)
    }
    

    /**
     * The click listener is cleared first, so a recycled row cannot keep a previous message's link
     * when the new message has none. The two kinds fill the views differently. System messages put
     * link_title in the title and the link in the content. Operational messages put url_title in
     * the content and the message body in the title.
     */
    override fun setup(message: IMMessage, account: ImAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        this.root!!.setOnClickListener(null as View.OnClickListener?)
        val imMsgType = IMMsgType.getType(message)
        if (IMMsgType.isSystemMessage(imMsgType)) {
            val title = message.getStringAttr("link_title", "")
            val link = message.getStringAttr("link", "")
            this.title!!.setText(title as CharSequence?)
            this.content!!.setText(link as CharSequence?)
            if (!TextUtils.isEmpty(link as CharSequence?)) {
                this.root!!.setOnClickListener(View.OnClickListener {
                    WebViewActivity.launchWebView(this.mActivity, link, title as String?)
                    SensorsManager.get().systemImMsgClick(link)
                })
            }
        } else if (IMMsgType.isOperationalMessage(imMsgType)) {
            val title = message.getStringAttr("url_title", "")
            val link = message.getStringAttr("url", "")
            this.content!!.setText(title as CharSequence?)
            this.title!!.setText(message.content() as CharSequence?)
            if (!TextUtils.isEmpty(link as CharSequence?)) {
                this.root!!.setOnClickListener(View.OnClickListener {
                    // An exception from launchFromUrl is caught and ignored, which skips
                    // clickOperationMsg. systemImMsgClick below still runs for every click.
                    if (link.startsWith("sawa://open")) {
                        try {
                            Utils.launchFromUrl(this.mActivity, link)
                            SensorsManager.get().clickOperationMsg(title as String?)
                        } catch (e: Exception) {
                        }
                    } else {
                        WebViewActivity.launchWebView(this.mActivity, link, title as String?)
                    }

                    SensorsManager.get().systemImMsgClick(link)
                })
            }
        }

    }


}
