/*
 * Shows a room's PK rank standing in a PkRankPanelView and opens the activity web page when the
 * panel is tapped. Rank data comes from a companion LiveData shared by every instance:
 * updatePkRankDetail posts new values and clear resets it. Each view starts observing once init
 * has stored the room context. Because LiveData keeps its latest value, a view created later gets
 * the current standing as soon as its lifecycle is active.
 */
package com.dorbetia.live.room.pendant

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.live.lifecycle.DefaultObserver
import androidx.lifecycle.MutableLiveData
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.bean.call.PkRankDetail
import com.dorbetia.live.bean.propertymap.PkRankPropertyMap
import com.dorbetia.live.pk.view.PkRankPanelView
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.LifecycleLayout
import kotlin.jvm.JvmOverloads

/**
 * pk浪潮冲榜活动排名
 */
class PkRankPendantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleLayout(context, attrs, defStyleAttr) {
    /**
     * Fills the width of this layout and wraps its height.
     */
    private val pkRankPanelView = PkRankPanelView(context).apply {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this@PkRankPendantView.addView(this, layoutParams)
    }

    private var roomId = 0
    private var isAnchor = false

    init {
        pkRankPanelView.setOnClickListener {
            // Nothing opens while the activity URL is unset or empty.
            val url = SysProperties.pkRankActivityUrl.get() ?: ""
            if (url.isNotEmpty()) {
                WebHelper.openWebDialogFragment(
                    context,
                    path = url,
                    entrance = "room_widget",
                    roomId = roomId,
                    isAnchor = isAnchor
                )
            }
        }
    }

    fun init(roomId: Int, isAnchor: Boolean) {
        this.roomId = roomId
        this.isAnchor = isAnchor
        initViews()
    }

    private fun initViews() {
        // Bound to this view's lifecycle, so updates reach it only while it is active.
        pkRankDetailLiveData.observe(this, DefaultObserver {
            pkRankPanelView.setPkRankDetail(it!!)
        })
    }

    companion object {
        private val pkRankDetailLiveData by lazy { MutableLiveData<PkRankDetail?>() }

        fun updatePkRankDetail(propMap: PkRankPropertyMap) {
            val detail = PkRankDetail()
            // Uses nameZh when the app language is Chinese, otherwise name.
            detail.name = if (MultiLanguage.getLanguage() == Language.ZH) propMap.nameZh else propMap.name
            detail.icon = propMap.icon
            detail.score = propMap.score
            detail.nextScore = propMap.nextScore
            detail.rank = propMap.rank
            // postValue accepts calls from any thread and delivers the value to observers on the
            // main thread.
            pkRankDetailLiveData.postValue(detail)
        }

        /**
         * Uses setValue, so it must be called on the main thread.
         */
        fun clear() {
            pkRankDetailLiveData.value = null
        }
    }
}
