/*
 * Shows a bottom dialog of PK props for one room, with one ViewPager2 page per prop type, and
 * advances to the next page on a timer. getPkPropWarps reads the room status from RoomStatusDAO,
 * sets each prop's local usability and tip, and groups the props by type. PropPagerAdapter gives
 * each group a page whose list is bound to a PropAdapter sharing giftViewModel. Buy and
 * packet-give results return through giftViewModel LiveData, where they are tracked and passed to
 * listener, and then either show a combo count for water props or dismiss the dialog. EventBus is
 * registered with the view and unregistered when it is destroyed; newInstance supplies the
 * arguments and show sets isAnchor.
 */
package com.dorbetia.live.gift.pkprop

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.DiamondsUpdateEvent
import com.dorbetia.live.base.event.ForceToPortraitEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.bean.gift.BuyResult
import com.dorbetia.live.bean.gift.PacketGiftResult
import com.dorbetia.live.bean.propertymap.PkProp
import com.dorbetia.live.bean.propertymap.PkPropWarp
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.databinding.DialogPkPropLayoutBinding
import com.dorbetia.live.databinding.FragmentPkPropBinding
import com.dorbetia.live.link.pk.PkStatusManager
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.pay.utils.ChargeLimitHelper
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  Pk 道具列表弹窗
 */
class PkPropDialogFragment: BaseBottomDialogFragment() {
    /**
     * Read from the arguments in onCreate; when false, openBuyDialog first forces portrait and
     * dismisses.
     */
    private var isPortrait = true
    private var roomId = 0
    private var isAnchor = false
    private val viewCache: HashSet<View> = HashSet()
    private val adapter: PropPagerAdapter = PropPagerAdapter()
    /**
     * Its value is always an empty string: only the emission matters, because the observer reads
     * the diamond count again from DataJavaModule.
     */
    private val diamondsLiveData = MutableLiveData<String>()
    var listener: Listener? = null
    /**
     * The pending auto-advance; each reschedule cancels the previous job before posting a new one.
     */
    private var newPageJob: Job? = null
    private var comboAnimateJob: Job? = null
    private var lastPropId = 0
    private val nextPageRunnable = {
        nextPage()
    }

    /**
     * 5 s in debug builds and 30 s otherwise, restarted after every drag or touch.
     */
    private val nextPageDelay = if (DevConstants.DEBUG) 5 *1000L else 30 * 1000L
    /**
     * On dismiss and in clear(), every PropTimer here is cancelled before the map is emptied.
     */
    private var propTimerMap = hashMapOf<Int, PropTimer>()
    private val giftViewModel by lazy { GiftViewModel() }
    private var comboAnim: ObjectAnimator? = null
    /**
     * The combo label hides 3.8 s after the most recent startAnim, because each call restarts this
     * delay.
     */
    private val hideComboNumDelay = 3800L
    private val comboAnimateRunnable = { onAnimFinish() }

    override fun dialogHeight(): Int = 0
    /**
     * The view comes from the binding inflated in onCreateView rather than from a layout resource.
     */
    override fun getLayoutResId() = 0

    /**
     * The cast is valid only while mBinding holds the view inflated in onCreateView.
     */
    private val binding: DialogPkPropLayoutBinding
        get() = mBinding as DialogPkPropLayoutBinding

    private val prop_viewpager get() = binding.propViewpager
    private val indicator get() = binding.indicator
    private val prop_combo_tv get() = binding.propComboTv
    private val pk_prop_layout get() = binding.pkPropLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            isPortrait = getBoolean(KEY_IS_PORTRAIT, true)
            // A missing room id reads as 0.
            roomId = getInt(KEY_ROOM_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView makes the subscriptions last as long
        // as the view.
        EventBus.getDefault().register(this);
    }

    /**
     * isAnchor is not kept in the arguments, so it is set only here, before the dialog is shown;
     * it is passed to each PropAdapter and decides the tracking source.
     */
    fun show(manager: FragmentManager?, anchor: Boolean) {
        isAnchor = anchor
        showAllowingStateLoss(manager, TAG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogPkPropLayoutBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    /**
     * Groups are built in the order their type first appears, e.g. props of types A, B, A give two
     * groups, A holding the first and third prop and B the second. The PkProp objects from the
     * room status are changed in place.
     */
    private fun getPkPropWarps(roomId: Int): MutableList<PkPropWarp> {
        val list = arrayListOf<PkPropWarp>()
        val roomStatus = RoomStatusDAO.getInstance(roomId).roomStatus
        roomStatus.pkPropList.forEach { p ->
            var warp = list.find { it.type == p.type }
            if (warp == null) {
                warp = PkPropWarp().apply {
                    type = p.type
                    typeZh = p.typeZh
                    typeUg = p.typeUg
                    typeRu = p.typeRu
                }
                list.add(warp)
            }
            when(p.propType) {
                "smoke" -> {
                    // While the PK is ending, smoke is never usable and carries a tip.
                    if (PkStatusManager.isPkEnding) {
                        p.canUseLocal = false
                        p.localUnableTip = getString(R.string.live_toast_pk_no_used_time)
                    } else {
                        p.localUnableTip = ""
                        val isSmoking = roomStatus.pkCurrentEffect.firstOrNull { it.isSmoke && it.isInEffect } != null
                        // Smoke is usable if userEnable is set, or if the user's openid is in
                        // pkCanSmokeList, the PK status value is 5 and no smoke effect is active.
                        p.canUseLocal = p.userEnable || (roomStatus.pkCanSmokeList.contains(DataJavaModule.getUserInfo().openid)
                                && roomStatus.pkStatus.pkStatusValue == 5
                                && !isSmoking)
                    }
                }
                "lens" -> {
                    // Lens needs userEnable, status value 5 and the user absent from
                    // pkPerspectiveList; the tip is set only for that last case, so other refusals
                    // leave it empty.
                    p.canUseLocal = p.userEnable && !roomStatus.pkPerspectiveList.contains(DataJavaModule.getUserInfo().openid) && roomStatus.pkStatus.pkStatusValue == 5
                    if (roomStatus.pkPerspectiveList.contains(DataJavaModule.getUserInfo().openid)) {
                        p.localUnableTip = getString(R.string.live_toast_pk_has_lens)
                    }else{
                        p.localUnableTip = ""
                    }
                }
                else -> {
                    // Every other prop type follows userEnable alone.
                    p.canUseLocal = p.userEnable
                }
            }
            // Props stay in their original order inside each group.
            warp.list.add(p)
        }
        return list
    }


    override fun initView() {
        // Builds the pages once for the adapter; the second build below goes through
        // updatePkProps, which skips an empty list.
        val list = getPkPropWarps(roomId)
        adapter.setItems(list)
        prop_viewpager.adapter = adapter
        if (list.isNotEmpty()) {
            prop_viewpager.currentItem = 0
            indicator.index = 0
        }
        prop_viewpager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                when(state) {
                    // Once a scroll settles, the full delay starts again before the next
                    // auto-advance.
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        L.d(TAG){"SCROLL_STATE_IDLE"}
                        newPageJob?.cancel()
                        newPageJob = postDelayedCoroutines(nextPageRunnable, nextPageDelay)
                    }
                    // Dragging cancels the auto-advance until the scroll is idle again.
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        L.d(TAG){"SCROLL_STATE_DRAGGING"}
                        newPageJob?.cancel()
                    }
                }
            }

            // A page change hides the combo label and cancels its pending hide job.
            override fun onPageSelected(position: Int) {
                indicator.index = position
                onAnimFinish()
                comboAnimateJob?.cancel()

            }
        })

        // Touching the layout pauses the auto-advance and releasing restarts the full delay; other
        // actions such as ACTION_CANCEL are ignored.
        pk_prop_layout.touchListener = { event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    newPageJob?.cancel()
                }
                MotionEvent.ACTION_UP -> {
                    newPageJob?.cancel()
                    newPageJob = postDelayedCoroutines(nextPageRunnable, nextPageDelay)
                }
                else -> {

                }
            }
        }
        updateDiamondsView()
        val props = getPkPropWarps(roomId)
        if (props.isNotEmpty()) {
            updatePkProps(props)
        }
        // Schedules the first auto-advance.
        newPageJob = postDelayedCoroutines(nextPageRunnable, nextPageDelay)

        prop_combo_tv.setBorderColor(Color.parseColor("#00E8DA"))
        prop_combo_tv.setBorderWidth(getDp(3))
        prop_combo_tv.typeface = TypeFaceHelper.getCurrentNumberTypeface()
    }

    override fun bindListener() {
        binding.layoutCharge.setOnClickListener {
            openBuyDialog(it.context!!)
        }
        // A tap on the root view dismisses the dialog.
        view?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        val owner = this
        // The value is ignored; any emission refreshes the diamond count.
        diamondsLiveData.observe(owner, DefaultObserver { updateDiamondsView() })
        RoomStatusDAO.getInstance(roomId).pkPropListLiveData.observe(owner, DefaultObserver {
            updatePkProps(getPkPropWarps(roomId))
        })

        // On a successful purchase the click is tracked and listener is notified; water props keep
        // the dialog open to show the combo count, and any other prop dismisses it.
        giftViewModel.buyGiftLiveData.observe(owner, DefaultObserver {
            L.d(TAG) {
                "buyGiftLiveData combo:" + it.combo
            }
            reportPropClick(
                "可点击",
                "success",
                it.giftId
            )
            listener?.onBuyProp(it)
            lastPropId = it.giftId
            if(isWater(it.giftId)){
                startAnim(it.combo)
            }else{
                dismissAllowingStateLoss()
            }
        })
        giftViewModel.givePacketGiftLiveData.observe(owner, DefaultObserver {
            reportPropClick("可点击", "success", it.giftId)
            listener?.givePackProp(it)
            lastPropId = it.giftId
            if (isWater(it.giftId)) {
                // A packet give refreshes the prop pages before the combo animation starts.
                updatePkProps(getPkPropWarps(roomId))
                startAnim(it.combo)
            } else {
                dismissAllowingStateLoss()
            }
        })
        // A failed purchase is tracked with the server code or "other". Code 2009 goes to
        // listener; other server codes go to ChargeLimitHelper, and the toast appears only when
        // that returns false, so a missing context (null) shows nothing. Errors other than
        // ServerException show the network error toast.
        giftViewModel.buyGiftLiveData.moreDataLiveData.observe(owner, DefaultObserver {data->
            data?.let {
                when {
                    it.error is ServerException -> {
                        val error = it.error as ServerException
                        when (error.code) {
                            // not enough diamonds
                            2009 -> {
                                listener?.onDiamondNoEnough()
                            }
                            else -> {
                                val open: Boolean? = context?.let { c ->
                                    ChargeLimitHelper.open(
                                        c,
                                        error.code,
                                        error.msg
                                    )
                                }
                                if (open == false) {
                                    Toasty.showShort(it.error.message)
                                }
                            }
                        }
                        reportPropClick("可点击", "${error.code}", it.data.giftId)
                    }
                    else -> {
                        Toasty.showShort(R.string.network_error)
                        reportPropClick("可点击", "other", it.data.giftId)
                    }
                }
            }
        })
    }


    override fun dismissAllowingStateLoss() {
        // Without a fragment manager the fragment is not attached, so there is nothing to dismiss.
        fragmentManager ?: return
        super.dismissAllowingStateLoss()
    }

    /**
     * Scans the current room prop list on every call; true only for a prop whose propType is water
     * and whose propId equals giftId.
     */
    fun isWater(giftId: Int): Boolean{
        RoomStatusDAO.getInstance(roomId).roomStatus.pkPropList.forEach {
            if(it.propType == "water" && it.propId == giftId){
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        // Jobs and timers stop before the view and its bus subscription go away.
        clear()
        EventBus.getDefault().unregister(this);
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Timers are cancelled here and again by clear() in onDestroyView; clearing an empty map
        // does nothing.
        clearTimer()
    }

    private fun updatePkProps(list: List<PkPropWarp>) {
        // An empty list is ignored, so the current pages stay.
        if(list.isNotEmpty()){
            adapter.setItems(list)
            indicator.visibility = if (adapter.itemCount > 1) View.VISIBLE else View.GONE
        }
    }

    private fun clear() {
        newPageJob?.cancel()
        comboAnimateJob?.cancel()
        viewCache.clear()
        clearTimer()
    }

    private fun clearTimer() {
        propTimerMap.values.forEach {
            it.cancel()
        }
        propTimerMap.clear()
    }

    private fun updateDiamondsView() {
        val count = DataJavaModule.getUserInfo().diamonds
        binding.tvDiamondCount.text = count.toString()
    }

    private inner class PropPagerAdapter : RecyclerView.Adapter<PropPagerAdapter.PropPagerVH>() {
        private val items = arrayListOf<PkPropWarp>()

        fun getItems() = items

        /**
         * Clears and notifies, then refills and notifies again; the indicator shows only for more
         * than one page, and its count is the new list size.
         */
        fun setItems(propList: List<PkPropWarp>) {
            items.clear()
            notifyDataSetChanged()
            items.addAll(propList)
            notifyDataSetChanged()
            indicator.visibility = if(items.size > 1) View.VISIBLE else View.GONE
            indicator.count = propList.size
        }

        inner class PropPagerVH(val binding: FragmentPkPropBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PropPagerVH {
            val binding = FragmentPkPropBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PropPagerVH(binding)
        }

        override fun onBindViewHolder(holder: PropPagerVH, position: Int) {
            val view = holder.binding.root
            val data = items[position]
            bindData(view, data)
        }

        /**
         * A recycled page keeps its PropAdapter and only refreshes its data; a new page gets a
         * PropAdapter holding the group's list.
         */
        private fun bindData(itemView: View, propWarp: PkPropWarp) {
            (itemView as RecyclerView).apply {
                val propAdapter = adapter as? PropAdapter
                if (propAdapter == null) {
                    adapter = PropAdapter(propWarp.list, isAnchor, roomId, giftViewModel)
                } else {
                    propAdapter.refreshData(propWarp.list)
                }
            }
        }


        override fun getItemCount() = items.size
    }

    private fun openBuyDialog(context: Context) {
        // In landscape, the dialog forces portrait and dismisses, then still goes on to the login
        // check and the top-up page.
        if (!isPortrait) {
            EventBus.getDefault().post(ForceToPortraitEvent("openBuyDialog"))
            dismissAllowingStateLoss()
        }
        if(LiveCheckLoginUtils.checkLogin(context, "Pk道具列表弹窗#点击充值")){
            SaUtils.track(
                SaPage.TopUpEntranceClick,
                SaData().apply { putString(SaCol.FROM, "gift_list") })
            ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(context, 0,"pk道具充值点击" , true)
        }
    }

    /**
     * For a combo of 3 the label reads " x 3". The animator is created once on the first call and
     * reused, pulsing the scale 1 → 1.4 → 1 over 250 ms, and every call reschedules the hide.
     */
    private fun startAnim(comboClickCnt: Int) {
        comboAnim?.cancel()
        prop_combo_tv.visibility = View.VISIBLE
        prop_combo_tv.text = " x %d".format(comboClickCnt)
        comboAnim ?: let {
            ObjectAnimator.ofPropertyValuesHolder(
                prop_combo_tv,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.4f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.4f, 1f)
            ).apply {
                duration = 250
                comboAnim = this
            }
        }
        comboAnim?.start()
        comboAnimateJob?.cancel()
        comboAnimateJob = postDelayedCoroutines(comboAnimateRunnable, hideComboNumDelay)
    }

    /**
     * Leaves the label INVISIBLE rather than GONE, so the layout keeps its space.
     */
    private fun onAnimFinish() {
        prop_combo_tv.visibility = View.INVISIBLE
        comboAnim?.cancel()
    }

    /**
     * Counts down a prop's wait; when it ends, the time text is hidden, the item is enabled and
     * the button is selected.
     */
    private class PropTimer(val itemView: View,val timeTextView: TextView, val btnView: View, val prop: PkProp, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            timeTextView.visibility = View.GONE
            itemView.isEnabled = true
            btnView.isSelected = true
        }

        /**
         * 3 725 000 ms gives 3725 s: second 5, minute 62 % 60 = 2, hour 1, shown as "01", "02",
         * "05" in the hour format. 125 000 ms gives hour 0 and "02", "05" in the minute format.
         * Hours do not wrap, so 25 h shows "25".
         */
        override fun onTick(millisUntilFinished: Long) {
            val second = (millisUntilFinished / 1000) % 60
            val minute = ((millisUntilFinished / 1000) / 60) % 60
            val hour = (((millisUntilFinished / 1000) / 60)/60)
            val strSecond = if(second > 9) second.toString() else "0$second"
            val strMinute = if(minute > 9) minute.toString() else "0$minute"
            if (hour > 0) {
                val strHour = if (hour < 10) "0$hour" else hour.toString()
                timeTextView.text =
                    getStringGlobal(R.string.live_pk_prop_count_down_hour, strHour, strMinute, strSecond)
            } else {
                timeTextView.text = getStringGlobal(R.string.live_pk_prop_count_down, strMinute, strSecond)
            }
        }

    }



    /**
     * Updates that arrive while the fragment is not resumed are dropped; the count shown stays at
     * its last value.
     */
    private fun updateDiamonds() {
        if (isResumed()) {
            diamondsLiveData.postValue("")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDiamondsUpdateEvent(event: DiamondsUpdateEvent) {
        updateDiamonds()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdate(event: UserInfoUpdateEvent) {
        // Only a login change updates the count.
        if (event.isLoginChange) {
            updateDiamonds()
        }
    }

    private fun nextPage() {
        L.d(TAG){"nextPage: currentItem=[${prop_viewpager.currentItem}]"}
        if (adapter.itemCount > 0) {
            // Wraps around: with 3 pages, page 2 advances to page 0.
            val nextPage = (prop_viewpager.currentItem + 1) % adapter.itemCount
            prop_viewpager.currentItem = nextPage
        }
    }


    private fun reportPropClick(buttonStatus: String, result: String, id: Int) {
        val pkStatus = RoomStatusDAO.getInstance(roomId).roomStatus.pkStatus
        val punishStatusValue = pkStatus.pkStatusValue
        // Status values of 6 and above count as the punishment phase; IS_CANCEL is sent only then,
        // and is true only for value 10.
        val isPunish = punishStatusValue >= 6
        SaUtils.track(SaPage.PkPanelPropsChooseClick, SaData().apply {
            putString(SaCol.BUTTON_STATUS, buttonStatus)
            putString(SaCol.RESULT, result)
            putInt(SaCol.GIFT_ID, id)
            if (isPunish) {
                putBoolean(SaCol.IS_CANCEL, punishStatusValue == 10)
            }
            putString(SaCol.SOURCE, if(isAnchor) "主播端" else "观众端")
            putString(SaCol.STATUS_STRING, if(isPunish) "惩罚" else "PK")
        })
    }

    /**
     * Implemented by the host: purchase success, not enough diamonds (server code 2009) and
     * packet-give success.
     */
    interface Listener {
        fun onBuyProp(ret: BuyResult)
        fun onDiamondNoEnough()
        fun givePackProp(ret: PacketGiftResult)
    }

    companion object {
        private const val KEY_IS_PORTRAIT = "key_is_portrait"
        private const val KEY_ROOM_ID = "key_room_id"
        const val TAG = "PkPropDialogFragment"

        /**
         * Only the room id and orientation are stored in the arguments; isAnchor must still be set
         * through show.
         */
        fun newInstance(roomId: Int, isPortrait: Boolean) = PkPropDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_ROOM_ID, roomId)
                putBoolean(KEY_IS_PORTRAIT, isPortrait)
            }
        }
    }
}
