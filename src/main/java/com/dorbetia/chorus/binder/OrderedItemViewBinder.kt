/*
 * Renders each queued song order as a RecyclerView row: cover, title, duration, the orderer's name
 * and avatar, an optional singer line with an inline avatar, and controls whose visibility depends
 * on the order status and on whether the current user is the anchor, the orderer or the singer. A
 * full bind goes through setup and a diff-driven partial bind goes through partialUpdate, and both
 * end in updateSomeState, which compares against the previously bound order to skip needless image
 * reloads. Delete and play-next taps open dialogs that the fragment caches, and confirmed choices
 * reach the onRemoveAudio or onPlayNextAudio lambdas. Each holder owns a cover rotation animator
 * and a Glide avatar target that are replaced as rows are rebound.
 */
package com.dorbetia.chorus.binder

import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.binding.context
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.chorus.ui.OrderedMusicFragment
import com.dorbetia.chorus.utils.AudioOrderStatusUtils
import com.dorbetia.chorus.widget.HolderDrawable
import com.dorbetia.chorus.widget.MarginCenterSmallImageSpan
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setTextColorRes
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.music.impl.databinding.ItemChorusOrderedMusicBinding
import com.dorbetia.network.api.AudioOrderItem
import com.dorbetia.network.api.AudioOrderStatusEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getDrawable
import com.dorbetia.sawa.base.extension.getString
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.setMarginBottom
import com.dorbetia.sawa.base.extension.setTintColor
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drakeet.multitype.ItemViewBinder

/**
 * isKtv switches two rules: the singer line is hidden, and the in-use play controls belong to the
 * orderer instead of the singer.
 */
class OrderedItemViewBinder(
    val fragment: OrderedMusicFragment,
    val isKtv: Boolean,
    val onRemoveAudio: (AudioOrderItem) -> Unit,
    val onPlayNextAudio: (AudioOrderItem) -> Unit
) : ItemViewBinder<OrderedItem, OrderedItemViewBinder.VH>() {

    override fun onBindViewHolder(holder: VH, item: OrderedItem) = holder.setup(item)

    /**
     * A payload exists only when DiffCallbackImpl reports changed contents, and it is the new
     * OrderedItem itself; lastOrNull takes the newest when several changes were merged into one
     * bind, and an empty payload list falls back to a full bind.
     */
    override fun onBindViewHolder(holder: VH, item: OrderedItem, payloads: List<Any>) {
        val partial = payloads.lastOrNull()
        if (partial is OrderedItem) {
            holder.partialUpdate(partial)
        } else {
            onBindViewHolder(holder, item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val binding = ItemChorusOrderedMusicBinding.inflate(inflater, parent, false)
        return VH(binding)
    }

    /**
     * Rows are matched by order id, so a status or playing-flag change on the same order yields a
     * partial update rather than a remove and insert.
     */
    object DiffCallbackImpl : DiffUtil.ItemCallback<OrderedItem>() {
        override fun areItemsTheSame(oldItem: OrderedItem, newItem: OrderedItem): Boolean {
            return oldItem.data.id == newItem.data.id
        }

        override fun areContentsTheSame(oldItem: OrderedItem, newItem: OrderedItem): Boolean {
            // Relies on OrderedItem equality, so any field change, including isLocalPlaying,
            // counts as changed content.
            return oldItem == newItem
        }

        /**
         * Returning the whole new item lets partialUpdate refresh state without re-running setup's
         * text and avatar work.
         */
        override fun getChangePayload(oldItem: OrderedItem, newItem: OrderedItem): Any {
            return newItem
        }
    }

    /**
     * One holder is reused across many orders, so every field below describes whatever item was
     * bound last.
     */
    inner class VH(val binding: ItemChorusOrderedMusicBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read by the click listeners set once in init, so a tap always acts on the currently
         * bound order; it stays null until the first bind, and the listeners then do nothing.
         */
        private var data: OrderedItem? = null
        /**
         * Lazily created by startRotation and discarded by stopRotation, so at most one animator
         * spins the cover per holder.
         */
        private var rotationAnimator: ObjectAnimator? = null
        /**
         * Kept so the next avatar load can clear the previous request before it writes into a
         * recycled row.
         */
        private var target: CustomTarget<Drawable>? = null

        init {
            /**
             * 删除歌曲
             */
            binding.ivDelete.setAntiShakeListener {
                data?.data?.run {
                    // When the current user ordered the song, a confirm dialog removes it through
                    // SelfRemoveCallback; otherwise a paid order gets a dialog with only a cancel
                    // button, and an unpaid one gets a confirm dialog using OrderedRemoveCallback.
                    if (LiveRoomManager.myId == orderAccount?.accountId) {
                        val dialog = DorbetiaDialog.Builder(
                            context = binding.context,
                            content = getStringGlobal(R.string.live2_remove_self_ordered_song_tip),
                            positiveText = getStringGlobal(R.string.live2_confirm),
                            negativeText = getStringGlobal(R.string.live_cancel),
                            onPositive = SelfRemoveCallback(this),
                            onDismiss = {
                                fragment.removeDialog(it)
                            }
                        ).show()
                        // Every dialog here is registered with the fragment and unregistered in
                        // onDismiss, so the fragment keeps track of the dialogs that are still
                        // open.
                        fragment.cacheDialog(dialog)
                    } else {
                        when {
                            this.isPay -> {
                                // The placeholder in the tip text is replaced with the orderer's
                                // nickname, or an empty string when there is none.
                                val dialog = DorbetiaDialog.Builder(
                                    context = binding.context,
                                    content = getString2(
                                        R.string.live2_remove_paid_song_tip,
                                        "{点歌/点唱者用户昵称}" to orderAccount?.nickname.orEmpty()
                                    ),
                                    negativeText = getStringGlobal(R.string.live_cancel),
                                    onDismiss = {
                                        fragment.removeDialog(it)
                                    }
                                ).show()
                                fragment.cacheDialog(dialog)
                            }
                            else -> {
                                val dialog = DorbetiaDialog.Builder(
                                    context = binding.context,
                                    content = getString2(
                                        R.string.live2_remove_ordered_song_tip,
                                        "{点歌/点唱者用户昵称}" to orderAccount?.nickname.orEmpty()
                                    ),
                                    positiveText = getStringGlobal(R.string.live_confirm),
                                    negativeText = getStringGlobal(R.string.live_cancel),
                                    onPositive = OrderedRemoveCallback(this),
                                    onDismiss = {
                                        fragment.removeDialog(it)
                                    }
                                ).show()
                                fragment.cacheDialog(dialog)
                            }
                        }
                    }
                }
            }

            /**
             * 优先播放
             */
            binding.ivPlayNext.setAntiShakeListener {
                // Play-next always asks for confirmation, and only the positive button forwards
                // the order to onPlayNextAudio.
                data?.data?.run {
                    val dialog = DorbetiaDialog.Builder(
                        context = binding.context,
                        content = getStringGlobal(R.string.live2_chorus_play_next_tip),
                        positiveText = getStringGlobal(R.string.live2_confirm),
                        negativeText = getStringGlobal(R.string.live_cancel),
                        onPositive = PlayNextCallback(this),
                        onDismiss = {
                            fragment.removeDialog(it)
                        }
                    ).show()
                    fragment.cacheDialog(dialog)
                }
            }
            binding.ivPlayPause.setAntiShakeListener {
                val item = this.data ?: return@setAntiShakeListener
                // isSelected is true only after updatePlayPauseUI(true), so the button's selected
                // state records whether the row is shown as paused and picks the flag passed to
                // pauseMusic.
                if (binding.ivPlayPause.isSelected) {
                    fragment.pauseMusic(false, item.data.id)
                } else {
                    fragment.pauseMusic(true, item.data.id)
                }
            }
        }

        /**
         * Keeps the icon, the selected flag and the cover spin in step: paused shows the play icon
         * and freezes the rotation at its current angle.
         */
        private fun updatePlayPauseUI(isPause: Boolean) {
            if (isPause) {
                binding.ivPlayPause.isSelected = true
                binding.ivPlayPause.setImageResource(com.dorbetia.music.impl.R.drawable.ic_chorus_play)
                rotationAnimator?.pause()
            } else {
                binding.ivPlayPause.isSelected = false
                binding.ivPlayPause.setImageResource(com.dorbetia.music.impl.R.drawable.ic_chorus_pause)
                // Only a paused animator is resumed, so a holder without an animator, or with one
                // that is already running, is left alone.
                if (rotationAnimator?.isPaused == true) {
                    rotationAnimator?.resume()
                }
            }
        }

        /**
         * One 360-degree turn every 8000 ms with a linear interpolator and infinite restart gives
         * a steady spin with no easing at the seam.
         */
        private fun startRotation(target: View) {
            if (rotationAnimator == null) {
                rotationAnimator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f)
                rotationAnimator?.repeatCount = ObjectAnimator.INFINITE
                rotationAnimator?.repeatMode = ObjectAnimator.RESTART
                rotationAnimator?.interpolator = LinearInterpolator()
                rotationAnimator?.duration = 8000
            }
            // Guards against restarting on every partial bind, which would snap the cover back to
            // 0 degrees.
            if (rotationAnimator?.isRunning == false) {
                rotationAnimator?.start()
            }
        }

        private fun stopRotation() {
            rotationAnimator?.let {
                when {
                    it.isRunning -> {
                        it.cancel()
                    }
                }
            }
            // Dropping the animator means the next startRotation builds a fresh one from 0 degrees
            // and not from a stale angle.
            rotationAnimator = null
        }

        /**
         * Full bind: sets the static text and avatars, then passes a null old item to
         * updateSomeState so every image is loaded.
         */
        fun setup(item: OrderedItem) {
            data = item
            // A missing audio or duration shows as 00:00.
            binding.tvDuration.text = getTimeStr(item.data.audio?.duration ?: 0)
            binding.tvSongName.text = item.data.audio?.name
            if (isKtv) {
                binding.tvSingerName.toGone()
            } else {
                binding.tvSingerName.toVisible()
                binding.tvSingerName.createSingerSpannable(
                    getString2(R.string.live2_sing_by_user_desc, Pair("{昵称}", item.data.singAccount?.nickname.orEmpty())),
                    item.data.singAccount?.icon.orEmpty()
                )
            }
            binding.tvAuthorName.text = item.data.orderAccount?.nickname.orEmpty()
            binding.ivAuthor.loadImageCircle(item.data.orderAccount?.icon.orEmpty(),
                R.drawable.ic_live_avatar)
            // The null old item forces the cover to load even if it matches the previous row's
            // cover.
            updateSomeState(item.data,
                item.isLocalPlaying, null)
        }

        /**
         * The old order is captured before data is replaced so updateSomeState can skip reloading
         * unchanged gift and cover images.
         */
        fun partialUpdate(item: OrderedItem) {
            val oldItem = this.data?.data
            this.data = item
            updateSomeState(item.data, item.isLocalPlaying, oldItem)
        }

        private fun updateSomeState(
            item: AudioOrderItem,
            isLocalPlaying: Boolean,
            oldItem: AudioOrderItem?
        ) {
            // The pay tip shows only for a paid order that is not currently in use.
            binding.llPayTip.visibility = when {
                item.isPay && !AudioOrderStatusUtils.isInUsingNow(item.orderStatusValue) -> {
                    View.VISIBLE
                }
                else -> View.GONE
            }

            // With no old item the comparison is against null, so a full bind skips this load when
            // the new gift icon is also null.
            if (item.giftIcon != oldItem?.giftIcon) {
                binding.ivPay.loadImage(item.giftIcon, request = Request.none)
            }

            if (oldItem == null || item.audio?.cover != oldItem.audio?.cover) {
                binding.ivCover.loadImage(item.audio?.cover.orEmpty(),
                    com.dorbetia.music.impl.R.drawable.ic_music_list_default_cover, Request.none)
            }
            // An in-use cover gets a 34dp corner radius with the play background and no stroke;
            // every other row gets 6dp with the stroke.
            binding.flCover.radius = when {
                AudioOrderStatusUtils.isInUsingNow(item.orderStatusValue) -> 34
                else -> 6
            }.dpf
            binding.bgPlayCover.visibility = when {
                AudioOrderStatusUtils.isInUsingNow(item.orderStatusValue) -> View.VISIBLE
                else -> View.GONE
            }
            binding.strokeCover.visibility = when {
                AudioOrderStatusUtils.isInUsingNow(item.orderStatusValue) -> View.GONE
                else -> View.VISIBLE
            }

            // In use means a spinning cover, a 4dp duration margin and a marquee singer line;
            // leaving that state reverses all three.
            if (AudioOrderStatusUtils.isInUsingNow(item.orderStatusValue)) {
                binding.tvDuration.setMarginBottom(4.dp)
                startRotation(binding.ivCover)
                binding.tvSingerName.ellipsize = TextUtils.TruncateAt.MARQUEE

            } else {
                binding.tvSingerName.ellipsize = TextUtils.TruncateAt.END
                binding.tvDuration.setMarginBottom(0)
                stopRotation()
                // cancel leaves the view at whatever angle it had reached, so the rotation is
                // reset by hand.
                binding.ivCover.rotation = 0f
            }

            when {
                // Finished and deleted orders are dimmed to 0.3 alpha, show an end label, and hide
                // every action button, so nothing can be done with them.
                item.orderStatus == AudioOrderStatusEnum.FINISHED || item.orderStatus == AudioOrderStatusEnum.DELETED -> {
                    binding.tvSongName.setTextColorRes(com.dorbetia.base.library.R.color.T_100)
                    binding.tvSingerName.setTextColorRes(com.dorbetia.base.library.R.color.T_300)
                    binding.flCover.alpha = 0.3f
                    binding.llContent.alpha = 0.3f

                    if (item.orderStatus == AudioOrderStatusEnum.DELETED) {
                        binding.tvPlayEnd.text = getString(R.string.live2_audio_deleted)
                    } else {
                        binding.tvPlayEnd.text = getString(R.string.live2_song_end)
                    }
                    binding.tvPlayEnd.toVisible()

                    binding.ivPlayPause.toGone()
                    binding.ivPlayNext.toGone()
                    binding.ivDelete.toGone()
                    binding.ivMenu.toGone()
                }
                // The in-use case is checked after finished and deleted, so a status that somehow
                // matched both would be drawn as ended.
                AudioOrderStatusUtils.isInUsingNow(item.orderStatusValue) -> {
                    // 正在使用
                    binding.tvSongName.setTextColorRes(com.dorbetia.base.library.R.color.T_brand_1)
                    binding.tvSingerName.setTextColorRes(com.dorbetia.base.library.R.color.T_brand_1)
                    binding.flCover.alpha = 1f
                    binding.llContent.alpha = 1.0f
                    binding.tvPlayEnd.toGone()

                    when {
                        // Only the controlling account sees play/pause and play-next: the orderer
                        // in KTV mode, otherwise the singer; a missing account gives null, which
                        // never equals myId, so the buttons are hidden.
                        LiveRoomManager.myId == when {
                            isKtv -> item.orderAccount
                            else -> item.singAccount
                        }?.accountId -> {
                            // 主唱或者点歌用户可以切换暂停播放
                            binding.ivPlayPause.toVisible()
                            binding.ivPlayNext.toVisible()
                        }
                        else -> {
                            binding.ivPlayPause.toGone()
                            binding.ivPlayNext.toGone()
                        }
                    }

                    binding.ivDelete.toGone()
                    binding.ivMenu.toGone()

                    // Runs after startRotation, so a newly created animator is paused at once when
                    // this device is not playing locally.
                    updatePlayPauseUI(!isLocalPlaying)
                }
                else -> {
                    binding.tvSongName.setTextColorRes(com.dorbetia.base.library.R.color.T_100)
                    binding.tvSingerName.setTextColorRes(com.dorbetia.base.library.R.color.T_300)
                    binding.flCover.alpha = 1f
                    binding.llContent.alpha = 1.0f
                    binding.tvPlayEnd.toGone()
                    binding.ivPlayPause.toGone()
                    binding.ivPlayNext.toGone()

                    // Queued orders: the anchor sees the menu and a delete button for every order,
                    // while another user sees only a delete button, and only on orders they
                    // placed.
                    if (LiveRoomManager.isAnchor()) {
                        binding.ivMenu.toVisible()
                        binding.ivDelete.toVisible()

                        // 付费歌曲置灰，不允许删除
                        when {
                            // The paid tint is only visual; tapping still opens the paid-song
                            // dialog, which has no remove action.
                            item.isPay -> {
                                binding.ivDelete.setTintColor(getColorGlobal(com.dorbetia.base.library.R.color.B_disable))
                            }
                            else -> {
                                binding.ivDelete.setTintColor(getColorGlobal(com.dorbetia.base.library.R.color.T_200))
                            }
                        }
                    } else {
                        // 我是观众，如果是自己点的歌，显示删除按钮，不显示菜单按钮
                        binding.ivMenu.toGone()

                        // 点/点唱 用户是自己
                        if (LiveRoomManager.myId == item.orderAccount?.accountId) {
                            binding.ivDelete.toVisible()
                            binding.ivDelete.setTintColor(getColorGlobal(com.dorbetia.base.library.R.color.T_200))
                        } else {
                            binding.ivDelete.toGone()
                        }
                    }
                }
            }
        }


        /**
         * 创建歌手名展示，{头像} 替换为歌手头像
         */
        private fun TextView.createSingerSpannable(text: String, avatarUrl: String) {
            // When the text has no avatar placeholder, the plain text is set and no image is
            // requested.
            val spannable = SpannableString(text)
            val index = text.indexOf("{头像}")
            if (index >= 0) {
                val avatarSize = 14.dp
                val holder = HolderDrawable().apply {
                    setBounds(0, 0, avatarSize, avatarSize)
                    setHolder(getDrawable(R.drawable.ic_live_avatar)?.apply {
                        setBounds(0, 0, avatarSize, avatarSize)
                    })
                }
                // The span covers index to index + 4 because the placeholder "{头像}" is four
                // characters long; it first draws the default avatar at 14dp with 2dp side
                // margins.
                spannable.setSpan(MarginCenterSmallImageSpan(
                    holder,
                    2.dp,
                    2.dp,
                ),
                    index,
                    index + 4,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // Clearing the previous target stops an earlier row's avatar from replacing this
                // row's holder drawable once the load finishes.
                target?.let {
                    Glide.with(GlobalContext.get())
                        .clear(it)
                }
                // The target is sized to the 14dp span so Glide decodes the image at the size it
                // is drawn.
                val target = object : CustomTarget<Drawable>(avatarSize, avatarSize) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?,
                    ) {
                        holder.setHolder(resource)
                        // Assigning the same spannable again makes the TextView lay out and redraw
                        // with the new avatar, since swapping the holder's drawable alone is not
                        // guaranteed to trigger a redraw.
                        this@createSingerSpannable.text = spannable
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        holder.setHolder(placeholder)
                        this@createSingerSpannable.text = spannable
                    }
                }
                // The request is tied to the application context, so it is not cancelled with the
                // view; the explicit clear above is what ends it.
                Glide.with(GlobalContext.get())
                    .load(avatarUrl)
                    .transform(CircleCrop())
                    .into(target)
                this@VH.target = target
            }

            // Set immediately so the row shows the default avatar until the load completes.
            this.text = spannable
        }

        /**
         * 格式化时间
         * @param time 单位 秒
         * @return 格式化后的字符串
         */
        private fun getTimeStr(time: Int): String {
            // The input is whole seconds and minutes are not capped at 59: 125 gives "02:05" and
            // 3725 gives "62:05".
            return String.format("%02d:%02d", time / 60, time % 60)
        }

        /**
         * Only the anchor may drag, and only orders still waiting to play; in-use, finished,
         * deleted and unbound rows all return false.
         */
        fun canDrag(): Boolean {
            data?.data?.apply {
                when {
                    LiveRoomManager.isAnchor() -> {
                        when {
                            AudioOrderStatusUtils.isInUsingNow(orderStatusValue)
                                    || orderStatus == AudioOrderStatusEnum.FINISHED
                                    || orderStatus == AudioOrderStatusEnum.DELETED -> {
                                return false
                            }
                            else -> {
                                return true
                            }
                        }
                    }
                    else -> return false
                }
            }
            return false
        }

        /**
         * Shows gradient shadows above and below the dragged row; stopDrag removes both
         * backgrounds again.
         */
        fun startDrag() {
            binding.topShadow.background = topShadow
            binding.bottomShadow.background = bottomLightShadow
        }

        fun stopDrag() {
            binding.topShadow.background = null
            binding.bottomShadow.background = null
        }

        /**
         * Built once per holder and reused on every drag, so starting a drag allocates nothing.
         */
        private val topShadow: GradientDrawable =
            Drawables.shape(Drawables.Shape.RECT)
                .gradient(
                    colors = intArrayOf(0x00000000, 0x1A000000),
                    colorIsResId = false
                )
                .useLevel(false)
                .create()

        private val bottomLightShadow: GradientDrawable =
            Drawables.shape(Drawables.Shape.RECT)
                .gradient(
                    colors = intArrayOf(0x66000000, 0x00000000),
                    colorIsResId = false
                )
                .useLevel(false)
                .create()
    }

    /**
     * Forwards the order captured when the dialog opened, not whatever the holder shows later, so
     * recycling the row while the dialog is open does not change the target.
     */
    private inner class PlayNextCallback(
        val audio: AudioOrderItem
    ) : DorbetiaDialog.SingleButtonCallback {
        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
            onPlayNextAudio(audio)
        }
    }

    /**
     * Used when the anchor removes someone else's unpaid order; like the callback below, it only
     * hands the captured order to onRemoveAudio.
     */
    private inner class OrderedRemoveCallback(
        private val data: AudioOrderItem,
    ) : DorbetiaDialog.SingleButtonCallback {
        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
            onRemoveAudio(data)
        }
    }

    /**
     * Used when the current user removes an order they placed themselves.
     */
    private inner class SelfRemoveCallback(
        private val data: AudioOrderItem,
    ) : DorbetiaDialog.SingleButtonCallback {
        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
            onRemoveAudio(data)
        }
    }
}
