/*
 * Adapts a mixed list of tip, post and comment rows, choosing each row kind by the item's
 * localType (0, 1 or 2) and binding it by casting the item to the matching data source. Post rows
 * pass their clicks to the adapter's single Callback. Their image taps start a shared-element
 * transition into ImagePreviewActivity. The tapped holder is kept in toHolder, and while it is set
 * the index reported back through ImagePreviewActivity.backIndexStateFlow is stored in backIndex.
 * The exit SharedElementCallback then maps the shared name onto that photo view and resets both
 * fields.
 */
package com.dorbetia.weibo.adapter

import android.app.SharedElementCallback
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorbetia.live.base.widget.recycler.common.MultiCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.weibo.activity.ImagePreviewActivity
import com.dorbetia.weibo.adapter.vh.WeiboVH
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.databinding.ItemWeiboCommentStyle3Binding
import com.dorbetia.weibo.databinding.ItemWeiboRelateMsgTipBinding
import com.dorbetia.weibo.databinding.ItemWeiboStyle2Binding
import com.dorbetia.weibo.stat.WeiboReportSource
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.flow.collectLatest

/**
 * 多类型微博信息列表
 */
class MultiWeiboInfoAdapter(context: Context, val lifecycleOwner: LifecycleOwner) :
    MultiCommonAdapter<DataSource>(context) {

    /**
     * Read at click time by every post row's forwarding object, so it can be set after rows exist;
     * while null, post clicks are dropped.
     */
    var callback: Callback? = null

    /**
     * Holder whose image was last tapped; set in onClickImage and cleared once the return
     * transition has used it.
     */
    private var toHolder: WeiboVH? = null
    /**
     * Image index reported back by the preview, or -1 when none is pending; -1 makes
     * onMapSharedElements keep the default mapping.
     */
    private var backIndex = -1

    /**
     * 用于统计上报trace字段
     */
    var source = WeiboReportSource.OTHER

    init {
        // Listens for the index the preview reports on return, within the owner's lifecycle scope
        // so the collection ends with the owner.
        lifecycleOwner.lifecycleScope.launchWhenCreated {
            ImagePreviewActivity.backIndexStateFlow.collectLatest { event ->
                if (toHolder != null) {
                    // Only stored while a tap from this list is pending, so emissions unrelated to
                    // such a tap leave backIndex at -1.
                    backIndex = event.peekContent()
                }
            }
        }
    }

    override fun getItemType(position: Int): Int {
        // The !! makes a position without an item throw here instead of returning a type.
        return getItem(position)!!.localType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RCommonViewHolder {
        when (viewType) {
            // tip item
            0 -> {
                val binding = ItemWeiboRelateMsgTipBinding.inflate(parent.layoutInflater, parent, false)
                return TipVH(binding)
            }
            // weibo item
            1 -> {
                val binding = ItemWeiboStyle2Binding.inflate(parent.layoutInflater, parent, false)
                val vh = Weibo2VH(binding)
                vh.source = source
                // Each post holder gets its own forwarding object that reads the adapter's
                // callback at the moment of the click.
                vh.callback = object : WeiboVH.Callback {
                    override fun onClickMore(info: WeiboInfo, isSelf: Boolean) {
                        callback?.onClickMore(info, isSelf)
                    }

                    override fun onClickComment(info: WeiboInfo) {
                        callback?.onClickComment(info)
                    }

                    override fun onClickLike(info: WeiboInfo, callback: (Boolean) -> Unit) {
                        // Qualified because the parameter named callback shadows the adapter field
                        // here; the result lambda is passed through unchanged.
                        this@MultiWeiboInfoAdapter.callback?.onClickLike(info, callback)
                    }

                    override fun onClickFollow(info: WeiboInfo) {
                        callback?.onClickFollow(info)
                    }

                    override fun onClickImg(info: WeiboInfo) {
                        callback?.onClickImg(info)
                    }
                }
                // Image taps go to onClickImage for the transition rather than to
                // Callback.onClickImg.
                vh.imageClickCallback = ::onClickImage
                return vh
            }
            // comment item
            2 -> {
                val binding = ItemWeiboCommentStyle3Binding.inflate(parent.layoutInflater, parent, false)
                return CommentVH(binding, this)
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Installs the exit callback on the activity that hosts the tapped view before the preview
     * starts, so the mapping is ready when the user returns.
     */
    private fun onClickImage(weiboHolder: WeiboVH, view: View, images: Array<String>, index: Int) {
        toHolder = weiboHolder
        backIndex = -1
        view.transitionName = TRANSITION_NAME
        ActivityUtils.getActivityByContext(view.context)?.apply {
            setExitSharedElementCallback(object : SharedElementCallback() {
                override fun onMapSharedElements(
                    names: List<String>?,
                    sharedElements: MutableMap<String, View>?
                ) {
                    // Example: the preview returns on image 2, so the map is replaced by the
                    // holder's photo view 2 under the same name; if the holder has no such view,
                    // the default mapping stays.
                    if (backIndex != -1) {
                        sharedElements?.also {
                            toHolder?.getPhotoView(backIndex)?.also { photoView ->
                                sharedElements.clear()
                                sharedElements[TRANSITION_NAME] = photoView
                            }
                        }
                        // Reset after use so a later transition on this activity is not remapped
                        // to a stale holder.
                        toHolder = null
                        backIndex = -1
                    }
                }
            })
        }
        // The preview is started from the top activity, which need not be the one given the exit
        // callback above.
        val top = ActivityUtils.getTopActivity()
        ImagePreviewActivity.transitionStart(top, images, index, false, view, TRANSITION_NAME)
    }

    /**
     * The casts assume each holder was created for the matching localType; a mismatch throws
     * ClassCastException.
     */
    override fun convert(vh: RCommonViewHolder, position: Int) {
        getItem(position)?.also { info ->
            when (vh) {
                is Weibo2VH -> {
                    vh.bind((info as WeiboDataSource).weibo, position)
                }
                is CommentVH -> {
                    vh.bind(info as CommentDataSource)
                }
                is TipVH -> {
                    vh.bind(info as TipDataSource, position)
                }
            }
        }
    }

    /**
     * Only post rows use the payloads; comment and tip rows rebind in full either way.
     */
    override fun convert(vh: RCommonViewHolder, position: Int, payloads: MutableList<Any>) {
        getItem(position)?.also { info ->
            when (vh) {
                is Weibo2VH -> {
                    vh.bind((info as WeiboDataSource).weibo, position, payloads)
                }
                is CommentVH -> {
                    vh.bind(info as CommentDataSource)
                }
                is TipVH -> {
                    vh.bind(info as TipDataSource, position)
                }
            }
        }
    }

    /**
     * Post holders are told about detach and attach so they can react to leaving or entering the
     * window.
     */
    override fun onViewDetachedFromWindow(holder: RCommonViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is WeiboVH) {
            holder.onViewDetachedFromWindow()
        }
    }

    override fun onViewAttachedToWindow(holder: RCommonViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is WeiboVH) {
            holder.onViewAttachedToWindow()
        }
    }

    /**
     * The first five handlers are what post rows forward to from onCreateViewHolder.
     */
    interface Callback {
        fun onClickMore(info: WeiboInfo, isSelf: Boolean)
        fun onClickComment(info: WeiboInfo)
        fun onClickLike(info: WeiboInfo, callback: (isLiked: Boolean) -> Unit)
        fun onClickFollow(info: WeiboInfo)
        fun onClickImg(info: WeiboInfo)
        fun likeComment(comment: WeiboCommentInfo, callback: (isLiked: Boolean) -> Unit)
        fun reply(comment: WeiboCommentInfo, groupId: Long)
        fun deleteComment(comment: WeiboCommentInfo)

    }

    companion object {
        /**
         * Set on the tapped image and reused as the key for the photo view it maps back to.
         */
        private const val TRANSITION_NAME = "share_image"
    }
}
