/*
 * Shows up to three gift-effect banners in fixed slots, each slot holding either a GiftEffect or
 * an Any() placeholder. add places a new gift by merging it into a slot with the same combo id,
 * filling an empty slot, or evicting the oldest gift once three are queued; mList keeps slot
 * positions while mOrders keeps arrival order. Each bound view holder starts a timer of the gift's
 * duration, and when it fires on the main thread the adapter callback frees the slot and drops the
 * gift from mOrders. Evicted and expired gifts are both passed to onGiftDanmuShow when the gift
 * allows it.
 */
package com.dorbetia.live.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.ext.assertMainThread
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.ItemLiveGiftEffectBinding
import com.dorbetia.live.event.room.GiftEffectOnBindView
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.utils.GiftComboAnimHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.getString2
import com.blankj.utilcode.util.ActivityUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class LiveGiftEffectAdapter(val roomId: Int) :
    RecyclerView.Adapter<LiveGiftEffectAdapter.VH>() {


    interface Callback {
        /**
         * Receives the gift's slot in mList as found when the timer fires, or -1 when it has
         * already been replaced or evicted.
         */
        fun onFinish(index: Int, giftEffect: GiftEffect)
    }

    /**
     * 礼物在屏幕上显示的位置，索引为list的index，空位用Any()占位
     */
    var mList = arrayListOf<Any>(Any(), Any(), Any())

    /**
     * 按照礼物插入先后顺序进行排序
     */
    var mOrders = arrayListOf<Any>()

    val giftDAO = GiftDAO()

    /**
     * A gift with a positive comboId matching a shown gift never takes a new slot: it replaces
     * that gift only if its combo is higher, e.g. shown combo 5 and incoming 7 updates in place,
     * while incoming 4 is dropped.
     */
    fun add(giftEffect: GiftEffect) {
        // Timer callbacks also change mList and mOrders on the main thread, so both lists stay
        // consistent only if add runs there too.
        assertMainThread()

        //1. list的单位小于3个，直接追加
        if (mList.size < 3) {
            mList.add(giftEffect)
            notifyItemInserted(mList.size - 1)
            mOrders.add(giftEffect)
            return
        }

        //2. 如果有相同连击Id的礼物，且连击数更小，直接替换连击
        val comboIndex = indexOfComboId(giftEffect.comboId)
        if (comboIndex >= 0) {
            val o = mList[comboIndex]
            if (o is GiftEffect && o.combo < giftEffect.combo) {
                mList[comboIndex] = giftEffect
                notifyItemChanged(comboIndex)
                // Swapping the object in mOrders moves the updated combo to the newest position,
                // so it is evicted last.
                mOrders.remove(o)
                mOrders.add(giftEffect)
            }
            return
        }

        //3. 如果有空位置，占据空位
        for ((index, any) in mList.withIndex()) {
            if (any is GiftEffect) {
                //3.1 是最早插入的礼物且已有3个礼物时，替换最早插入的礼物
                if (any == mOrders.first() && mOrders.size >= 3) {
                    mOrders.remove(any)

                    //通知弹幕
                    notifyDanmuShow(any)

                    mList[index] = giftEffect
                    notifyItemChanged(index)
                    break
                }
            } else if (any is Any) {
                mList[index] = giftEffect
                notifyItemChanged(index)
                break
            }
        }

        // Appended after the loop, so the new gift is always the newest entry in mOrders.
        mOrders.add(giftEffect)
    }

    /**
     * 通知显示弹幕
     */
    fun notifyDanmuShow(item: GiftEffect) {
        // An unset listener is skipped rather than throwing UninitializedPropertyAccessException.
        if (::onGiftDanmuShow.isInitialized && item.gift.isShowDanmu()) {
            onGiftDanmuShow(item)
        }
    }

    /**
     * 返回给定comboId匹配的list索引，=-1 表示没有找到
     */
    private fun indexOfComboId(comboId: Long): Int {
        // Non-positive ids mean no combo, so such gifts never merge with one another.
        if (comboId <= 0) return -1
        mList.forEachIndexed { index, o ->
            if (o is GiftEffect && o.comboId == comboId) {
                return index
            }
        }
        return -1
    }

    /**
     * Caps the visible rows at three even if mList grows longer.
     */
    override fun getItemCount() = mList.size.coerceAtMost(3)

    fun getItem(position: Int): Any {
        return mList[position]
    }

    lateinit var onGiftDanmuShow: (GiftEffect) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemLiveGiftEffectBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(vh: VH, position: Int) {
        val item = getItem(position)
        if (item is GiftEffect) {
            vh.onBindView(item, object : Callback {
                override fun onFinish(index: Int, giftEffect: GiftEffect) {
                    // A gift replaced by a combo update or evicted is no longer in mList, so its
                    // timer must not clear whichever gift now holds that slot.
                    if (index < 0) {
                        return
                    }
                    // Putting back a placeholder keeps slot positions fixed, so the other banners
                    // do not shift.
                    mList[index] = Any()
                    mOrders.remove(item)
                    notifyItemChanged(index)
                    //通知弹幕
                    notifyDanmuShow(item)
                }

            })
        } else {
            // Placeholder slots hide the row and stop any timer left from a previous gift.
            vh.dismiss()
        }

    }

    private val liveDAO = LiveDAO()

    inner class VH(val binding: ItemLiveGiftEffectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var item: GiftEffect? = null
        val comboAnimHelper: GiftComboAnimHelper
        // Path of the animation last loaded into animView; an unchanged path skips reloading on
        // rebind, and an empty string marks nothing loaded.
        private var file = ""

        init {
            var tvCombo: TextView = binding.tvCombo
            var tvCombo2: TextView = binding.tvCombo2
            comboAnimHelper = GiftComboAnimHelper(tvCombo, tvCombo2)
        }

        fun onBindView(item: GiftEffect, callback: Callback?) {
            this.item = item
            val gift = item.gift
            binding.root.visibility = View.VISIBLE
            binding.animView.setSize(32.dp, 32.dp)
            val animFile = GiftDownloadUtils.getGiftAnimThumbFile(gift)
            if (animFile == null || file != animFile.absolutePath) {
                if (animFile != null && animFile.exists()) {
                    binding.animView.load(animFile, true)
                    file = animFile.absolutePath
                } else {
                    binding.animView.cancel()
                    file = ""
                }
            }

            comboAnimHelper.combo(item.combo)
            // Rebinding the slot with a higher combo restarts the timer, so the banner stays a
            // full duration after each update.
            delayDismiss(item, callback)

            val roomStatus = RoomStatusAny.of(roomId).roomStatusCompact
            val isVideoSingle =
                roomStatus.roomMode == RoomMode.VIDEO && roomStatus.playMode == RoomPlayMode.SINGLE

            binding.tvDesc.text = item.audience.nickname

            // The recipient is left out in single-mode video rooms, which also use the narrower
            // 81dp text width.
            binding.tvAction.text = if (item.sendToAccount != null && !isVideoSingle) {
                binding.llText.layoutParams.width = 114.dp
                // Assigning the same params back makes the view request a new layout with the
                // changed width.
                binding.llText.layoutParams = binding.llText.layoutParams
                val nickname = item.sendToAccount!!.nickname.let {
                    // Names longer than seven characters are cut to six plus an ellipsis, e.g.
                    // eight letters "abcdefgh" become "abcdef...".
                    if (it.length > 7) {
                        it.substring(0, 6) + "..."
                    } else {
                        it
                    }
                }
                getString2(
                    R.string.live2_send_to_who_n_gift,
                    Replacement(
                        "{nickname}",
                        nickname,
                        getColorGlobal(com.dorbetia.base.library.R.color.live_main_color_on_dark_bg)
                    ),
                    Replacement("{count}", item.count)
                )
            } else {
                binding.llText.layoutParams.width = 81.dp
                binding.llText.layoutParams = binding.llText.layoutParams
                getString2(
                    R.string.live2_send_n_gift,
                    "{count}" to item.count.toString()
                )
            }

            ImageUtils.loadImageCircle(
                binding.ivAvatar, QiniuUtils.getVersionUrl(
                    item.audience.icon,
                    QiniuUtils.WIDTH_200
                )
            )

            // The event is emitted on AppScope 100 ms after binding, carrying the anim view's
            // on-screen rect as read at that moment.
            AppScope.launch {
                delay(100)
                GiftEffectOnBindView.flow.emit(
                    GiftEffectOnBindView(
                        giftEffect = item,
                        animViewRect = binding.animView.getGlobalVisibleRect()
                    )
                )
            }
        }

        var disposable: Disposable? = null

        private fun delayDismiss(item: GiftEffect, callback: Callback?) {
            val gift = item.gift

            // Disposing the previous timer first means only the latest binding of this holder can
            // finish the slot.
            cancel()
            callback ?: return
            L.i("ui", TAG) {
                "delayDismiss, gift.id=${gift.id}, gift.duration=${gift.duration}, Observable.just"
            }
            Observable.just(item)
                .doOnSubscribe {
                    // Keeping the Disposable lets cancel stop this timer on rebind or dismiss.
                    disposable = it
                }
                .delay(gift.duration.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile {
                    // A failed check counts as not alive; takeWhile then completes the stream and
                    // onFinish is never called.
                    val isAlive: Boolean? = try {
                        ActivityUtils.isActivityAlive(itemView.context)
                    } catch (e: Throwable) {
                        null
                    }
                    L.i("ui", TAG) {
                        "delayDismiss, gift.id=${gift.id}, gift.duration=${gift.duration}, isAlive=${isAlive}, ${
                            mList.indexOf(
                                it
                            )
                        }"
                    }
                    isAlive ?: false
                }
                .subscribe {
                    // The slot is looked up with equals when the timer fires, not at bind time,
                    // because add may have replaced or evicted the gift meanwhile.
                    val index = mList.indexOf(it)
                    callback.onFinish(index, it)
                }
        }

        private fun cancel() {
            disposable?.dispose()
        }

        fun dismiss() {
            cancel()
            itemView.visibility = View.GONE
            item = null
        }
    }


    companion object {
        const val TAG = "LiveGiftEffectAdatper"
    }
}
