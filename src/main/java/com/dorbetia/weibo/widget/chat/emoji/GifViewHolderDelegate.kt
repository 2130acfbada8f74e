/*
 * Binds one GIF package into a grid page of the chat panel, with add and GIF cells drawn by two
 * item delegates. setup turns a package into the adapter's list. It runs once at bind time, and on
 * the favorites page it runs again whenever favoritesLiveData emits, through an observer tied to
 * the activity lifecycle. The holder-to-observer map lets a rebind detach the observer left by
 * that holder's previous bind.
 */
package com.dorbetia.weibo.widget.chat.emoji

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.multitype.ViewBindingDelegate
import com.dorbetia.live.base.utils.multitype.updateItems
import com.dorbetia.weibo.databinding.SocialItemEmojiPanelBinding
import com.dorbetia.weibo.widget.chat.EmojiBridge
import com.drakeet.multitype.MultiTypeAdapter

/**
 * Chat 键盘面板 GIF区 页面适配器代理类
 */
class GifViewHolderDelegate(
    val bridge: EmojiBridge,
    val favoritesLiveData: MutableLiveData<EmojiPackage>,
    private val activity: AppCompatActivity
) : ViewBindingDelegate<EmojiPackage, SocialItemEmojiPanelBinding>() {

    /**
     * Holds at most one observer per holder. An entry is dropped on that holder's next bind and
     * replaced only if the new item is the favorites page.
     */
    private val favoritesObservers =
        mutableMapOf<ViewBindingViewHolder<SocialItemEmojiPanelBinding>, Observer<EmojiPackage>>()

    override fun onBindViewHolder(
        holder: ViewBindingViewHolder<SocialItemEmojiPanelBinding>,
        item: EmojiPackage
    ) {
        // Detaching first stops an earlier observer from refilling an adapter this holder no
        // longer shows.
        favoritesObservers.remove(holder)?.let { favoritesLiveData.removeObserver(it) }
        val adapter = MultiTypeAdapter()
        adapter.register(EmojiItemAdd::class.java, ItemAddViewHolderDelegate(bridge))
        adapter.register(EmojiItemGif::class.java, ItemGifViewHolderDelegate(activity, bridge))
        // 按每格 68dp 计算列数，为 0 时取 4 列
        val spanCount = ZpScreenUtils.getScreenWidth() / getDp(68)
        // Unlike the emoji page, only a zero count is raised to 4, so one to three columns are
        // kept as computed.
        holder.binding.recyclerView.layoutManager = GridLayoutManager(
            holder.binding.recyclerView.context,
            if (spanCount == 0) 4 else spanCount
        )
        holder.binding.recyclerView.adapter = adapter
        // 数据变化时重新填充列表
        val observer = Observer<EmojiPackage> {
            setup(adapter, it)
        }
        // If favoritesLiveData already holds a value, the new observer gets it once the activity
        // is at least started. Favorites may therefore be filled twice, first from item and then
        // from the live value.
        setup(adapter, item)
        // Each bind of the favorites page adds a new observer tied to the activity lifecycle. It
        // stays registered until this holder is bound again, and it refills this adapter.
        if (item.type == EmojiPackageType.FAVORITE) {
            // 观察收藏表情的数据源
            favoritesLiveData.observe(activity, observer)
            favoritesObservers[holder] = observer
            // The favorites grid is always left-to-right, while other pages follow the app-wide
            // direction.
            holder.itemView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        } else {
            holder.itemView.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        }

    }

    /**
     * A null package yields an empty list, which clears the grid. On favorites the add cell comes
     * first, so a favorites package with 3 GIFs gives 4 cells with the add button at position 0.
     */
    fun setup(adapter: MultiTypeAdapter, gifCategory: EmojiPackage?) {
        val list = mutableListOf<Any>()
        if (gifCategory?.type == EmojiPackageType.FAVORITE) {
            list.add(EmojiItemAdd())
        }
        gifCategory?.items?.forEach {
            list.add(EmojiItemGif(it, gifCategory.type))
        }
        adapter.updateItems(list)
    }
}
