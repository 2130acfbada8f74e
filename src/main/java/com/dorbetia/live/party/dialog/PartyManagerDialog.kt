/*
 * Shows a bottom-sheet dialog for a party room's seat settings: a seat-layout picker and up to
 * four on/off rows. onCreate reads roomId from the arguments and derives isFilm and the room
 * status DAO from it. onViewCreated asks the view model for the config, and observe() passes the
 * result to initData, which fills the picker (skipped when isFilm is true) and the rows. Tapping a
 * layout tile only moves the local selection in lastModel; btnChangeMode sends it, and a
 * successful change dismisses the dialog. Each row's taps share one timestamp map that blocks
 * repeats within 800 ms.
 */
package com.dorbetia.live.party.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.comm.ZpServerException
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.setTextColorRes
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView
import com.dorbetia.live.databinding.DialogPartyManagerBinding
import com.dorbetia.live.party.viewmodel.PartyModeViewModel
import com.dorbetia.live.status.IRoomStatus
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.network.api.LiveRoomPartyConfig
import com.dorbetia.network.api.LiveRoomPartyLayoutEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.dorbetia.sawa.base.extension.toVisible

/**
 * [PartyManagerDialog]  麦位管理
 */
class PartyManagerDialog : BaseBottomCompatDialogFragment() {
    companion object {
        const val TAG = "PartyManagerDialog"
        private const val KEY_ROOM_ID = "key_roomId"
        /**
         * Use this to create the dialog, so that roomId is set. roomId travels
         * in the arguments, so it survives when the fragment is recreated.
         */
        fun newInstance(roomId: Int): PartyManagerDialog {
            return PartyManagerDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                }
            }
        }
    }

    /**
     * Set once in onCreate from the room status. When true the dialog wraps its content height,
     * uses the film title, hides the layout picker, the camera row and the quit button.
     */
    private var isFilm = false

    /**
     * 房间Id
     */
    internal var roomId = 0
    /**
     * Null until onCreate runs. The change-mode handler reads the room's current party state
     * through it on every tap, not a copy taken at load time.
     */
    private var roomStatusDAO: IRoomStatusDAO<IRoomStatus>? = null

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the dialog. observe()
     * watches its config and layout results.
     */
    internal val partyViewModel:PartyModeViewModel by viewModels<PartyModeViewModel>()

    /**
     * 当前选中的面板布局
     */
    private var lastModel:LiveRoomPartyLayoutEnum = LiveRoomPartyLayoutEnum.LAYOUT_1

    /**
     * 存储每个Item的操作时间, 避免快速操作
     */
    private val timeMap = ArrayMap<Type, Long>()

    enum class Type {     //联麦设置item的类型
        SeatNeedConfirm,    //上麦需要确认

        AllowOpenCamera,  //允许开启摄像头
        AllowManager,        //是否允许房管进麦
        ReceiveGift         //是否允许麦上用户接收礼物
    }

    /**
     * roomId must be read first, because isFilm and roomStatusDAO are both looked up by it.
     * Missing arguments give room 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = arguments?.getInt(KEY_ROOM_ID)?:0
        isFilm = RoomStatusAny.of(roomId).roomStatusCompact.isFilm
        roomStatusDAO = IRoomStatusDAO.of(roomId)
    }

    private val viewBinding: DialogPartyManagerBinding by viewBinding()
    /**
     * Film mode wraps its content. Otherwise the sheet takes 65% of the screen height, e.g. a 2000
     * px screen gives (2000 * 0.65).toInt() = 1300 px.
     */
    override fun contentHeight(): Int {
        return if(isFilm){
            WindowManager.LayoutParams.WRAP_CONTENT
        }else{
            (getScreenHeight()  * 0.65).toInt()
        }
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    /**
     * The request runs here and not in onCreate, because it shows the loading view, which needs
     * the binding's root view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        request()
    }

    override fun initView() {
        val titleId = if(isFilm){R.string.live2_film_link_settings}else{R.string.live2_party_mode_settings}
        viewBinding.zpuiNavigation.titleWeyay700().titleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_100))
            .title(getString(titleId))
        // Film mode sets wrap-content height on the scroll view, its content and the root, so the
        // sheet shrinks to the rows it shows, and uses a 16dp bottom padding.
        if(isFilm){
            viewBinding.llContent.setPadding(
                viewBinding.llContent.paddingLeft,
                viewBinding.llContent.paddingTop,
                viewBinding.llContent.paddingRight,
                16.getDp()
            )
            viewBinding.slContent.layoutParams =  viewBinding.slContent.layoutParams.apply {
                 height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            viewBinding.layoutContent.layoutParams =  viewBinding.layoutContent.layoutParams.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            viewBinding.root.layoutParams =  viewBinding.root.layoutParams.apply {
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }else{
            // The non-film layout gets a 20dp bottom padding, shows the quit button and its
            // gradient, and gives the scroll area a 62dp bottom margin.
            viewBinding.llContent.setPadding(
                viewBinding.llContent.paddingLeft,
                viewBinding.llContent.paddingTop,
                viewBinding.llContent.paddingRight,
                20.getDp()
            )
            viewBinding.tvQuitParty.toVisible()
            viewBinding.gradientQuitParty.toVisible()
            viewBinding.slContent.setBottomMargin(62.getDp())
        }
    }

    override fun bindListener() {
        //关闭派对
        viewBinding.tvQuitParty.setOnClickListener {
            // stopParty is sent only from the confirm button. This dialog stays open, since
            // nothing here dismisses it after the call.
            DorbetiaDialog.Builder(
                it.context,
                title = getString(R.string.live2_party_quit_party),
                content = getString(R.string.live2_party_quit_party_content),
                positiveText = getString(R.string.live_confirm),
                negativeText = getString(R.string.live_cancel),
                onPositive = { _, _ ->
                    partyViewModel.stopParty(roomId)
                }
            ).show()
        }
        //修改模式
        viewBinding.btnChangeMode.setAntiShakeListener {
            // Returns without a toast if the fragment is detached or the room has no party state.
            val context = context?:return@setAntiShakeListener
            val liveRoomParty = roomStatusDAO?.roomStatus?.liveRoomParty?:return@setAntiShakeListener
            // Compares the room's current layout with the local selection. If they match, it shows
            // a toast and sends no request.
            if(liveRoomParty.layout == lastModel){
                Toasty.showShort(R.string.chat_room_layout_no_need)
                return@setAntiShakeListener
            }
            // Counts occupied seats, meaning seats whose account is not null.
            val size = liveRoomParty.seats.filter { it.account != null }.size
            // Gives the seat count of the chosen layout: LAYOUT_1 is 7, LAYOUT_2 is 9 and LAYOUT_3
            // is 3. The when lists every enum value, so a new layout value will not compile until
            // it gets a count here. For example, 8 occupied seats and a change to LAYOUT_1 means 8
            // > 7, so a confirm dialog comes first; 7 occupied seats sends the change at once.
            val newSize = when(lastModel){
                LiveRoomPartyLayoutEnum.LAYOUT_1 -> 7
                LiveRoomPartyLayoutEnum.LAYOUT_2 -> 9
                LiveRoomPartyLayoutEnum.LAYOUT_3 -> 3
            }
            if(size > newSize){
                DorbetiaDialog.Builder(
                    context,
                    title = getStringGlobal(R.string.change_layout_remind_title),
                    content = getStringGlobal(R.string.change_layout_remind_desc),
                    positiveText = getStringGlobal(R.string.live_confirm),
                    negativeText = getStringGlobal(R.string.live_cancel),
                    onPositive = { _, _ ->
                        partyViewModel.setPartyLayout(roomId, lastModel)
                    }
                ).show()
            }else{
                partyViewModel.setPartyLayout(roomId, lastModel)
            }
        }
        // Tile ids do not follow the enum order: llModel3 picks LAYOUT_3, llModel7 picks LAYOUT_1
        // and llModel9 picks LAYOUT_2. Tapping the tile already chosen does nothing, so the tip
        // fade does not replay.
        viewBinding.llModel3.setAntiShakeListener {
            if(lastModel == LiveRoomPartyLayoutEnum.LAYOUT_3){
                return@setAntiShakeListener
            }
            updateSelect(LiveRoomPartyLayoutEnum.LAYOUT_3)
        }
        viewBinding.llModel7.setAntiShakeListener {
            if(lastModel == LiveRoomPartyLayoutEnum.LAYOUT_1){
                return@setAntiShakeListener
            }
            updateSelect(LiveRoomPartyLayoutEnum.LAYOUT_1)
        }
        viewBinding.llModel9.setAntiShakeListener {
            if(lastModel == LiveRoomPartyLayoutEnum.LAYOUT_2){
                return@setAntiShakeListener
            }
            updateSelect(LiveRoomPartyLayoutEnum.LAYOUT_2)
        }
    }


    /**
     * Shows the loading view at once. After that, the onLoading callback on the config result
     * controls it.
     */
    private fun request(){
        viewBinding.loading.visibility = View.VISIBLE
        partyViewModel.getPartyRoomConfig(roomId)
    }

    /**
     * Called only from the config success callback, and only when the config is not null.
     */
    private fun initData(config: LiveRoomPartyConfig) {
        if(!isFilm){
            // Keeps the previous value when the server sends no layout. In film mode lastModel is
            // never touched here and stays LAYOUT_1.
            lastModel = config.layout?:lastModel

            viewBinding.uiModeHeader.toVisible()
            viewBinding.uiModeContent.toVisible()
            viewBinding.uiModeDesc.toVisible()
            viewBinding.uiModeSpace.toVisible()
            // PartyModeChangeHelper.lastSelectMode wins over the server layout when it is set.
            // observe() hands config.layout to updateLastSelectMode just before this call.
            // updateSelect also writes lastModel, so lastModel ends up as whichever value was
            // chosen. The tip is shown without a fade.
            updateSelect(PartyModeChangeHelper.lastSelectMode?:lastModel, isShowTipsAnim = false)
        }

        viewBinding.flItemApply.toVisible()
        viewBinding.itemApplyDivider.toVisible()
        viewBinding.itemApply.title(getString(R.string.live2_party_seat_need_confirm))
            .subtitle(getString(R.string.live2_party_seat_need_confirm_desc))
            .subtitleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_400))
            .styleCheck()
            .setCheck(config.seatNeedConfirm)
        // Each row's listener is tied to its Type, so the 800 ms guard in setItemListener counts
        // taps per row.
        setItemListener(viewBinding.itemApply, Type.SeatNeedConfirm)
        // The camera row and its divider show only outside film mode.
        viewBinding.flItemCamera.isVisible  = !isFilm
        viewBinding.itemCameraDivider.isVisible  = !isFilm
        if(viewBinding.itemCamera.isVisible){
            viewBinding.itemCamera.title(getString(R.string.live2_party_allow_open_camera))
                .subtitle(getString(R.string.live2_party_allow_open_camera_desc))
                .subtitleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_400))
                .styleCheck()
                .setCheck(config.allowOpenCamera)
        }
        setItemListener(viewBinding.itemCamera, Type.AllowOpenCamera)

        viewBinding.flItemManager.toVisible()
        viewBinding.itemManagerDivider.toVisible()
        viewBinding.itemManager.title(getString(R.string.live2_party_allow_manager))
            .subtitle(getString(R.string.live2_party_allow_manager_desc))
            .subtitleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_400))
            .styleCheck()
            .setCheck(config.allowManager)
        setItemListener(viewBinding.itemManager, Type.AllowManager)

        // The gift row is always shown, in both modes.
        viewBinding.flItemGift.isVisible = true
        viewBinding.itemGift.title(getString(R.string.live2_party_allow_receive_gift))
            .subtitle(getString(R.string.live2_party_allow_receive_gift_desc))
            .subtitleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_400))
            .styleCheck()
            .setCheck(config.allowReceiveGift)
        setItemListener(viewBinding.itemGift, Type.ReceiveGift)
    }


    /**
     * Checked changes go to PartyManagerItemCheckedListener with the row's Type and this dialog.
     * The intercept lambda returns true, with a toast, when less than 800 ms have passed since the
     * last accepted tap on the same Type, and it stores the time only when it allows a tap.
     * Example: a tap accepted at 10000 ms, another at 10500 ms is blocked (500 < 800) and 10000
     * stays stored, then a tap at 10900 ms is accepted. The first tap is compared with 0, and
     * elapsedRealtime counts from boot, so it passes unless the device started less than 800 ms
     * ago.
     */
    private fun setItemListener(commonRegularOptionItemView: CommonRegularOptionItemView, type:Type){
        commonRegularOptionItemView.onCheckedListener = PartyManagerItemCheckedListener(type, this)
        commonRegularOptionItemView.inlineInterceptListener = inlineInterceptListener@{
            val oldTime = timeMap[type]?:0L
            val nowTime = SystemClock.elapsedRealtime()
            if(nowTime - oldTime < 800){
                Toasty.showShort(R.string.live2_do_not_operate_frequently)
                return@inlineInterceptListener true
            }
            timeMap[type] = nowTime
            false
        }
    }

    override fun observe() {
        super.observe()
        // Both results are observed with viewLifecycleOwner, so their callbacks touch the binding
        // only while the view exists. A success with a null config changes nothing except the
        // loading state.
        partyViewModel.getConfigLiveData.observeState(viewLifecycleOwner) {
            onLoading { viewBinding.loading.isVisible = it }
            onSuccess {
                it.config?.let {  config ->
                    PartyModeChangeHelper.updateLastSelectMode(config.layout)
                    initData(config)
                }
            }
        }
        partyViewModel.setPartyLayoutLiveData.observeState(viewLifecycleOwner) {
            onLoading { viewBinding.loading.isVisible = it }
            onSuccess {
                // A successful layout change closes the dialog. The room state itself is not
                // updated here.
                dismiss()
            }
            onError {
                // Shows the server's toast text when it is a ZpServerException with a non-empty
                // message. Otherwise it shows the generic network error.
                if(it is ZpServerException && it.toast.isNotEmpty()){
                    Toasty.showShort(it.toast)
                }else{
                    Toasty.showShort(R.string.live_network_request_error)
                }
            }
        }
    }

    //update Mode UI
    private fun updateSelect(layoutEnum: LiveRoomPartyLayoutEnum, isShowTipsAnim:Boolean = true){
        // Gives exactly one tile the selected drawable and the brand text colour, and sets the
        // other two to plain drawables and T_400. It then updates the tip and stores the choice.
        // lastModel is written here and in initData only, and btnChangeMode sends it.
        when(layoutEnum){
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                viewBinding.ivModel3.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_3)
                viewBinding.ivModel7.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_7_selected)
                viewBinding.ivModel9.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_9)
                viewBinding.tvModel3.setTextColorRes(com.dorbetia.base.library.R.color.T_400)
                viewBinding.tvModel7.setTextColorRes(com.dorbetia.base.library.R.color.B_brand1_nor)
                viewBinding.tvModel9.setTextColorRes(com.dorbetia.base.library.R.color.T_400)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                viewBinding.ivModel3.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_3)
                viewBinding.ivModel7.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_7)
                viewBinding.ivModel9.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_9_selected)
                viewBinding.tvModel3.setTextColorRes(com.dorbetia.base.library.R.color.T_400)
                viewBinding.tvModel7.setTextColorRes(com.dorbetia.base.library.R.color.T_400)
                viewBinding.tvModel9.setTextColorRes(com.dorbetia.base.library.R.color.B_brand1_nor)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                viewBinding.ivModel3.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_3_selected)
                viewBinding.ivModel7.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_7)
                viewBinding.ivModel9.setImageResource(com.dorbetia.live.R.drawable.setting_party_model_people_9)
                viewBinding.tvModel3.setTextColorRes(com.dorbetia.base.library.R.color.B_brand1_nor)
                viewBinding.tvModel7.setTextColorRes(com.dorbetia.base.library.R.color.T_400)
                viewBinding.tvModel9.setTextColorRes(com.dorbetia.base.library.R.color.T_400)
            }
        }
        startTipsAnim(layoutEnum, isShowTipsAnim)
        lastModel = layoutEnum
    }

    private fun startTipsAnim(layoutEnum: LiveRoomPartyLayoutEnum, isShowTipsAnim: Boolean){
        // Each layout has its own tip string. The resource names are used as they stand.
        when(layoutEnum){
            LiveRoomPartyLayoutEnum.LAYOUT_1 -> {
                viewBinding.tvModelTips.setText(R.string.live2_party_model_people_desc_6)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_2 -> {
                viewBinding.tvModelTips.setText(R.string.live2_party_model_people_desc_8)
            }
            LiveRoomPartyLayoutEnum.LAYOUT_3 -> {
                viewBinding.tvModelTips.setText(R.string.live2_party_model_people_desc_2)
            }
        }
        // An animated change fades the tip from alpha 0 to 1 over 500 ms. Without animation the
        // alpha is set to 1 directly.
        if(isShowTipsAnim){
            ObjectAnimator.ofFloat(viewBinding.tvModelTips, "alpha", 0f, 1f).apply {
                duration = 500
                start()
            }
        }else{
            viewBinding.tvModelTips.alpha = 1f
        }
    }
}
