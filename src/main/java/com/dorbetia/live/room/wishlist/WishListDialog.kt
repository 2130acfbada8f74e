/*
 * Shows a live room's daily wish list in a bottom dialog: three wish items, two rewards, up to
 * three supporter avatars and an open, close or exchange action. show() puts the room id and
 * anchor flag into the fragment arguments, and initView reads them back, sets the height and asks
 * the view model for the list. Every emission of wishInfoLiveData makes observe call fillData for
 * content and then updateAnchorView or updateAudienceView for which parts are shown. Click
 * handlers read the latest value of that LiveData and either call the view model or post an
 * OpenGiftEvent on EventBus.
 */
package com.dorbetia.live.room.wishlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.bean.wishlist.WishInfoItem
import com.dorbetia.live.bean.wishlist.WishRsp
import com.dorbetia.live.databinding.DialogWishListBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.room.wishlist.support.WishListSupportDialog
import com.dorbetia.live.utils.track.WishListSaUtils
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.extension.getBool
import com.dorbetia.sawa.extension.putBool
import org.greenrobot.eventbus.EventBus

/**
 * 直播间 Daily Wish List 弹窗
 */
class WishListDialog : BaseBottomDialogFragment() {

    /**
     * onViewBinding returns this same lazily created binding, so the base class and every handler
     * here share one view tree.
     */
    val binding by viewBinding<DialogWishListBinding>()
    /**
     * wishInfoLiveData on this fragment-scoped view model holds the current wish state that
     * rendering and all click handlers read.
     */
    val viewModel: WishListViewModel by viewModels()

    /**
     * Holds 0 until initView reads the arguments, and a value of 0 closes the dialog.
     */
    var roomId = 0
    /**
     * Stays false until initView runs and defaults to true after that if the argument is missing.
     */
    var isAnchor = false

    companion object {
        const val KEY_IS_ANCHOR = "is_anchor"
        const val KEY_ROOM_ID = "room_id"
        /**
         * The room id and anchor flag are stored under KEY_ROOM_ID and KEY_IS_ANCHOR, and initView
         * reads them back under those same keys.
         */
        fun show(context: Context, isAnchor: Boolean, roomId: Int){
            val dialog = WishListDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_ROOM_ID, roomId)
            bundle.putBool(KEY_IS_ANCHOR, isAnchor)
            dialog.arguments = bundle
            dialog.show(context, "WishListDialog")
        }
    }

    /**
     * Any call made before initView sees isAnchor still false and gets the 347dp audience height,
     * so initView applies the height again once the flag is known.
     */
    override fun dialogHeight(): Int {
        return getDp(if (isAnchor) 513 else 347)
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return binding
    }

    override fun initView() {
        roomId = arguments?.getInt(KEY_ROOM_ID)?:0
        // A missing flag or missing arguments counts as anchor (true), not audience.
        isAnchor = arguments?.getBool(KEY_IS_ANCHOR, true)?:true
        // dismissAllowingStateLoss does not leave initView, so the height change and queryWishList
        // below still run with roomId 0.
        if(roomId == 0){
            if(DevConstants.DEBUG) {
                Toasty.showLong("异常情况，房间id为0，请检查(该提示仅在debug包下提示)")
            }
            // 房间号为0 , 关闭页面
            dismissAllowingStateLoss()
        }
        val dialogHeight = getDp(if (isAnchor) 513 else 347)
        changeDialogHeight(dialogHeight)
        // The result comes back through wishInfoLiveData and is drawn in observe, not here.
        viewModel.queryWishList(roomId)
    }

    override fun bindListener() {
        // 开启/关闭wish
        binding.btAction.setOnClickListener {
            // The button does nothing until the first query has delivered a value, and it does
            // nothing once the wish is finished.
            val wishInfo = viewModel.wishInfoLiveData.value
            if(wishInfo == null){
                return@setOnClickListener
            }
            if(wishInfo.isFinish){
                return@setOnClickListener
            }
            // Closing needs a confirmation, but tracking runs as soon as the confirmation dialog
            // opens, whether or not the user confirms. Opening calls setWishList(true) at once.
            // The tracked label names the state before the click.
            if(wishInfo.isOpen){
                // 关闭wish
                DorbetiaDialog.Builder(
                    context = requireContext(),
                    title = "",
                    content = getString(R.string.live2_wishlist_close_wish_tip),
                    positiveText = getString(R.string.live_base_ok),
                    negativeText = getString(R.string.live_base_cancel),
                    onPositive = { dialog, _ ->
                        viewModel.setWishList(false , wishInfo.wishId, roomId)
                        dialog.dismiss()
                    },
                    onNegative = {  dialog, _ ->
                        dialog.dismiss()
                    }
                ).show()
                WishListSaUtils.trackWishListBtnClick(roomId,"turned_on")
            }else{
                viewModel.setWishList(true , wishInfo.wishId, roomId)
                WishListSaUtils.trackWishListBtnClick(roomId,"not_turned_on")
            }
        }
        // Buttons are listed in wish-item order, so button n sends the gift of wishInfoList[n] in
        // openGiftDialog.
        arrayListOf(binding.wishItem1.btSendGift,binding.wishItem2.btSendGift, binding.wishItem3.btSendGift)
            .forEachIndexed { index, button ->
                button.setOnClickListener {
                    openGiftDialog(index)
                }
            }
        // Exchange works only while the wish is closed. This matches updateAnchorView making
        // llSwitch invisible when open, while audiences never see llSwitch.
        binding.llSwitch.setOnClickListener {
            val wishInfo = viewModel.wishInfoLiveData.value?:return@setOnClickListener
            if(wishInfo.isOpen){
                return@setOnClickListener
            }
            viewModel.changeWish( wishInfo.wishId)
            WishListSaUtils.trackExchangeBtnClick(roomId)
        }
        // Every supporter slot opens the same supporter dialog for the room, whichever avatar was
        // tapped.
        arrayListOf(binding.layoutHelp1, binding.layoutHelp2, binding.layoutHelp3).forEach {
            it.setOnClickListener { _ ->
                WishListSupportDialog.create(childFragmentManager, roomId)
                WishListSaUtils.trackGiftGivingUserEntranceClick(roomId,isAnchor)
            }
        }
    }

    override fun observe() {
        // fillData runs first and the role-specific visibility second, and both are applied again
        // on every emission.
        viewModel.wishInfoLiveData.observe(viewLifecycleOwner) {
            fillData(it)
            if(isAnchor){
                updateAnchorView(it.isOpen)
            }else{
                updateAudienceView(it.steamerName)
            }
        }
        viewModel.setWishListErrorToastLivedata.observe(viewLifecycleOwner){
            // A null error message falls back to the generic network error text.
            Toasty.showShort(it?:getString(R.string.live_network_request_error))
        }
    }

    private fun openGiftDialog(index: Int) {
        val wishInfo = viewModel.wishInfoLiveData.value?: return
        // With no data yet or no entry at this index, nothing happens and the dialog stays open.
        val item : WishInfoItem = wishInfo.wishInfoList?.getOrNull(index)?:return
        dismissAllowingStateLoss()
        EventBus.getDefault().post(OpenGiftEvent(item.giftId))
        // The task label is 1-based, so index 0 is tracked as "task1".
        WishListSaUtils.trackWishListSendBtnClick(
            roomId,
            "task${index + 1}",
            wishInfo.wishId,
            item
        )
    }

    /**
     * Writes the list's content into the views but not role visibility. Views with no matching
     * data keep their previous content.
     */
    fun fillData(wishRsp : WishRsp){
        binding.tvTitleSeries.text = wishRsp.wishName
        arrayListOf(binding.wishItem1, binding.wishItem2, binding.wishItem3).onEachIndexed { index, item ->
            wishRsp.wishInfoList?.let {
                if(it.isEmpty()){
                    return@let
                }
                // Each wish item takes the entry at its index. An item without an entry, or a
                // null or empty list, leaves the item view as it was.
                val wishInfoItem = it.getOrNull(index) ?: return@let
                item.ivIcon.loadImage(url = wishInfoItem.giftIcon, request = SizeRequest.WIDTH_150_DP)
                item.tvDiamond.text = wishInfoItem.giftPrice.toString()
                // Example: wishNum 10 and finishNum 3 give a bar with max 10 and progress 3, and
                // the text "3/10".
                item.progressBar.max = wishInfoItem.wishNum.toFloat()
                item.progressBar.progress = wishInfoItem.finishNum.toFloat()
                item.tvProgress.text = "${wishInfoItem.finishNum}/${wishInfoItem.wishNum}"
                item.tvNum.text = getString2(
                    R.string.live2_wishlist_collect_num,
                    "{num}" to wishInfoItem.wishNum
                )
                // Reaching or passing the target (for example 10/10 or 12/10) switches the button
                // to the disabled background and the finished text. Only its look changes here.
                if(wishInfoItem.finishNum >= wishInfoItem.wishNum){
                    item.btSendGift.setBackgroundResource(com.dorbetia.live.R.drawable.bg_wish_list_btn_disable)
                    item.btSendGift.text = getString(R.string.live2_wishlist_finish)
                }else{
                    item.btSendGift.setBackgroundResource(com.dorbetia.live.R.drawable.bg_wish_list_btn)
                    item.btSendGift.text = getString(R.string.live2_wishlist_send_gift)
                }
            }

        }
        // Only the first two reward entries are shown, because there are just two reward views.
        arrayListOf(binding.layoutReward1, binding.layoutReward2).forEachIndexed { index, item ->
            wishRsp.rewardInfoList?.let {
                if(it.isEmpty()){
                    return@let
                }
                // Same rule for rewards: a reward view without an entry is left as it was.
                val rewardItem = it.getOrNull(index) ?: return@let
                item.tvReward.text = rewardItem.rewordTitle
                item.tvDesc.text = rewardItem.rewordDesc
                item.ivReward.loadImage(url = rewardItem.rewordIcon, request = SizeRequest.WIDTH_150_DP)
            }
        }

        // 用户助力
        val layoutHelpList = arrayListOf(binding.layoutHelp1, binding.layoutHelp2, binding.layoutHelp3)
        val avatarHelpList = arrayListOf(binding.ivHelp1, binding.ivHelp2, binding.ivHelp3)
        // 默认不显示
        layoutHelpList.forEach { it.toGone() }
        // The "no help" text appears only when there are no supporters and the wish is open.
        binding.tvNoHelp.isVisible = wishRsp.supportUserList.isNullOrEmpty() && wishRsp.isOpen
        // Only the first three supporters get a slot, and later entries are ignored.
        wishRsp.supportUserList?.forEachIndexed { index, item ->
            if(index < 3){
                layoutHelpList[index].toVisible()
                avatarHelpList[index].loadImage(url = item.icon, request = SizeRequest.WIDTH_50_DP)
            }
        }
        // finish后底部按钮置灰
        if(wishRsp.isFinish){
            binding.btAction.text = getString(R.string.live2_wishlist_wish_finished)
            binding.btAction.setBackgroundResource(com.dorbetia.live.R.drawable.bg_wish_list_btn_disable)
        }else {
            binding.btAction.setBackgroundResource(com.dorbetia.live.R.drawable.bg_wish_list_btn)
            binding.btAction.text = if(wishRsp.isOpen){
                getString(R.string.live2_wishlist_close_wish)
            } else{
                getString(R.string.live2_wishlist_open_wish)
            }
        }
    }

    /**
     * Anchor layout. An open wish shows progress and hides price and target count. A closed wish
     * shows price, target count and the exchange switch. Send buttons are always hidden for the
     * anchor.
     */
    private fun updateAnchorView(isOpen: Boolean){
        binding.ivBg.setImageResource(com.dorbetia.live.R.drawable.bg_wish_list)
        binding.llSwitch.visibility = if(isOpen){
            View.INVISIBLE
        }else{
            View.VISIBLE
        }
        binding.btAction.toVisible()
        binding.llReward.toVisible()
        binding.tvTitleReward.toVisible()
        binding.ivRewardLeft.toVisible()
        binding.ivRewardRight.toVisible()
        binding.tvDesc.toVisible()

        arrayListOf(binding.wishItem1, binding.wishItem2, binding.wishItem3).forEach { item ->
            item.progressBar.isVisible = isOpen
            item.tvProgress.isVisible = isOpen
            item.llDiamond.isVisible = !isOpen
            item.tvNum.isVisible = !isOpen
            item.btSendGift.toGone()
            // The cast needs bottomSpace to sit inside a LinearLayout, and any other parent throws
            // ClassCastException.
            val layoutParams = (item.bottomSpace.layoutParams as LinearLayout.LayoutParams)
            layoutParams.height = getDp(if (isOpen) 15 else 6)
            item.bottomSpace.layoutParams = layoutParams
        }

        binding.llContent.setTopMargin(getDp(8))

        binding.tvTitle.setBackgroundResource(com.dorbetia.live.R.drawable.bg_wish_list_title_shot)
        binding.tvTitle.text = getString(R.string.live2_daily_wishlist)
    }

    /**
     * Audience layout: progress, price and send buttons are shown, while anchor controls, rewards
     * and description are hidden.
     */
    private fun updateAudienceView(nickname: String){
        binding.ivBg.setImageResource(com.dorbetia.live.R.drawable.bg_wish_list_audience)
        binding.llSwitch.toGone()
        binding.llReward.toGone()
        binding.tvTitleReward.toGone()
        binding.ivRewardLeft.toGone()
        binding.ivRewardRight.toGone()
        binding.btAction.toGone()
        binding.tvDesc.toGone()

        arrayListOf(binding.wishItem1, binding.wishItem2, binding.wishItem3).forEach { item ->
            item.progressBar.toVisible()
            item.tvProgress.toVisible()
            item.llDiamond.toVisible()
            item.tvNum.toGone()
            item.btSendGift.toVisible()
            val layoutParams = (item.bottomSpace.layoutParams as LinearLayout.LayoutParams)
            layoutParams.height = getDp(10)
            item.bottomSpace.layoutParams = layoutParams
        }

        binding.llContent.setTopMargin(getDp(25))

        binding.tvTitle.setBackgroundResource(com.dorbetia.live.R.drawable.bg_wish_list_title_long)
        // The {nickname} placeholder is removed and the nickname is put in front of the remaining
        // title instead. This lets combineTextWithEllipsize shorten only the nickname.
        val title = getString(R.string.live2_wishlist_user_wish_title).replace("{nickname}", "")
        // Width budgets are in calculateTextLength units (1 or 2 per char): 46 for UG, 50 for
        // KZ_CN and 26 otherwise.
        val maxWidth = when (MultiLanguage.language) {
            Language.UG -> 46
            Language.KZ_CN -> 50
            else -> 26
        }
        binding.tvTitle.text = combineTextWithEllipsize(nickname, title, maxWidth)
    }

    /**
     * 拼接文案并且处理省略号省略
     * UTF-8 编码为1个字节的字符宽度计为1，≥2个字节的字符宽度计为2
     */
    private fun combineTextWithEllipsize(text1: String, text2: String, maxLength: Int): String {
        //文本2的宽度
        val text2Length = calculateTextLength(text2)
        //可以用于存放text1的宽度
        val maxAllow = maxLength - text2Length
        // If the title alone uses the whole budget, the nickname is dropped and only "..." plus
        // the title remain.
        if(maxAllow <= 0){
            // 只显示省略号和文本2
            return  "..."+text2
        }
        // The three-character "..." is not counted against maxAllow, so a shortened result can be
        // longer than maxLength.
        val (text1Ellipsize, showEllipsize) = calculateAdjustText(text1,maxAllow)
        return if(showEllipsize){
            "$text1Ellipsize...$text2"
        }else{
            "$text1Ellipsize$text2"
        }
    }

    /**
     * Each UTF-16 char is encoded on its own. ASCII encodes to 1 byte and counts 1, while a
     * Chinese character is 3 bytes in UTF-8 and counts 2. For example, "ab中" gives 4.
     */
    private fun calculateTextLength(text: String): Int {
        var length = 0
        for (i in 0 until text.length) {
            val byteLength = text[i].toString().toByteArray().size
            length += if (byteLength < 2) 1 else 2
        }
        return length
    }

    /**
     * 计算调整后的文本并返回是否需要显示省略号
     * @param text 要处理的文本
     * @param maxAllow 允许的最大长度
     */
    private fun calculateAdjustText(text: String, maxAllow: Int): Pair<String,Boolean> {
        // Uses the same width rule as calculateTextLength. Example: "abcdef" with maxAllow 4
        // passes a to d (width 4), then e reaches 5 > 4, giving ("abcd", true).
        var currentLength = 0
        var endIndex = -1
        var showEllipsize = false
        for (i in 0 until text.length) {
            val byteLength = text[i].toString().toByteArray().size
            currentLength += if (byteLength < 2) 1 else 2
            // 超出允许长度时截断到上一个字符并显示省略号
            if (currentLength > maxAllow) {
                // If the first char already exceeds the budget, endIndex becomes -1 and the result
                // is ("", true). Empty text gives ("", false).
                endIndex = i - 1
                showEllipsize = true
                break
            }
            endIndex = i
        }
        return Pair(text.substring(0, endIndex + 1),showEllipsize)
    }


}
