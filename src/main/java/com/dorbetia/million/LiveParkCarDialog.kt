/*
 * Shows the cars parked in a live room as a bottom-sheet dialog with a cover-flow gallery, a 3D
 * car model and an animated price panel. The view model loads the list for roomId, and the
 * observer copies it into carList, rebuilds the adapter and shows the first car. Each selection
 * goes through switchCar, which restyles the panel by car level, draws the price from digit
 * drawables and restarts an endless chain of line animations. When OpenGL ES 3.0 is missing, a
 * fallback image replaces the 3D surface. Lifecycle callbacks pause and resume both the animations
 * and the GL surface.
 */
package com.dorbetia.million

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage as BaseMultiLanguage
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.login.LoginSuccessEvent
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.event.UserCardEvent
import com.dorbetia.live.room.entity.CarShowItem
import com.dorbetia.live.web.WebHelper
import com.dorbetia.million.adapter.GalleryCarAdapter
import com.dorbetia.million.databinding.DialogLiveParkCarBinding
import com.dorbetia.million.utils.SaLogCarMillionUtil
import com.dorbetia.million.viewmodel.MillionCarViewModel
import com.dorbetia.million.widget.PathAnimView
import com.dorbetia.pay.api.R as DiamondR
import com.dorbetia.resource.R as ResR
import com.dorbetia.utils.GLESVersionUtil
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveParkCarDialog: BaseBottomDialogFragment() {
    companion object {
        /**
         * Sets plain fields, so they must be assigned before initView reads streamerName for the
         * title and roomId for the list request.
         */
        fun create(roomId: Int, streamerName: String): LiveParkCarDialog {
            return LiveParkCarDialog().apply {
                this.roomId = roomId
                this.streamerName = streamerName
            }
        }
        const val SA_SOURCE = "LiveParkCarDialog"
    }

    /**
     * Stays null when the device lacks OpenGL ES 3.0 or the context is null, so every call on it
     * goes through a safe call.
     */
    private var carModelSwitcher : CarModelSwitcher? = null
    /**
     * Holds the timer that re-enables cover-flow scrolling; it is replaced on each selection and
     * disposed in onDestroyView.
     */
    private var delayCoverFlowDisposable : Disposable? = null
    var roomId = 0
    val viewModel by lazy {
        ViewModelProvider(this).get(MillionCarViewModel::class.java)
    }
    //画价格数字用到
    private val goldNumArr = intArrayOf(R.drawable.gold_0,R.drawable.gold_1,R.drawable.gold_2,R.drawable.gold_3,R.drawable.gold_4,R.drawable.gold_5,R.drawable.gold_6,R.drawable.gold_7,R.drawable.gold_8,R.drawable.gold_9)
    private val silveryNumArr = intArrayOf(R.drawable.silvery_0,R.drawable.silvery_1,R.drawable.silvery_2,R.drawable.silvery_3,R.drawable.silvery_4,R.drawable.silvery_5,R.drawable.silvery_6,R.drawable.silvery_7,R.drawable.silvery_8,R.drawable.silvery_9)
    private val blueNumArr = intArrayOf(R.drawable.ic_0_blue,R.drawable.ic_1_blue,R.drawable.ic_2_blue,R.drawable.ic_3_blue,R.drawable.ic_4_blue,R.drawable.ic_5_blue,R.drawable.ic_6_blue,R.drawable.ic_7_blue,R.drawable.ic_8_blue,R.drawable.ic_9_blue)
    /**
     * Indexed by digit value, giving the width of each digit image; for example, digit 1 is 6dp
     * wide and digit 4 is 10.5dp wide.
     */
    private var numWidthArr = intArrayOf(9.5f.getDp(),6.getDp(),9.5f.getDp(),10.getDp(),10.5f.getDp(),9.5f.getDp(),10.getDp(),9.5f.getDp(),10.5f.getDp(),10.getDp())
    //价格线条的颜色
    private val colorGoldArr = intArrayOf(Color.parseColor("#0F0D0E"), Color.parseColor("#CFB07B"), Color.parseColor("#CFB07B"))
    /**
     * Each three-colour array is passed as-is to PathAnimView.formatPath: gold for level 4, red
     * for 3, blue for 2 and white for 1.
     */
    private val colorRedArr = intArrayOf(Color.parseColor("#0F0D0E"),Color.parseColor("#D37662"),Color.parseColor("#D37662"))
    private val colorBlueArr = intArrayOf(Color.parseColor("#0F0D0E"),Color.parseColor("#6192D3"),Color.parseColor("#6192D3"))
    private val colorWhiteArr = intArrayOf(Color.parseColor("#0F0D0E"),Color.parseColor("#7868B7"),Color.parseColor("#7868B7"))
    /**
     * Remembers the colours of the last price drawn, so onResume can restart the animations with
     * them.
     */
    private var curColorArr = colorGoldArr
    //本地存储用的
    val KEY_LANTAREX_CAR = "lantarexCar"
    /**
     * Reads default to true, so only the very first tap on the buy button sees true.
     */
    val KEY_FIRST_CLICK_EXPLAIN = "firstClickExplain"

    /**
     * Backs the gallery adapter and is filled in place on each emission; coverFlow.selectedPos is
     * used as an index into it.
     */
    private val carList = arrayListOf<CarShowItem>()
    var streamerName = ""

    val binding: DialogLiveParkCarBinding
        get() = mBinding as DialogLiveParkCarBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        DialogLiveParkCarBinding.inflate(inflater, container, false)

    override fun dialogHeight() = 551.getDp()

    override fun initView() {
        binding.coverFlow.setAlphaItem(true)
        binding.coverFlow.setIntervalRatio(0.9f)
        binding.tvTitle.text = MultiLanguage.getMixText(getString(ResR.string.live_million_car_park).format(streamerName))
        viewModel.getLiveCarList(roomId)

        //初始化 GlSurfaceView 3D渲染
        handleSupportEGL3()
        // The 3D surface is only set up when handleSupportEGL3 has just confirmed support;
        // otherwise the backup image view is already visible.
        if (flagSupportEGL3) {
            setGlSurfaceView()
            binding.glSurface.requestRender()
        }
    }

    override fun bindListener() {
        binding.ivCarArrowLeft.setOnClickListener {
            // Throttles model switching; taps that arrive inside the switcher's interval only show
            // a toast.
            if (!CarModelSwitcher.switchAllowInterval()) {
                Toasty.showShort(ResR.string.live_million_car_switch_too_often)
                return@setOnClickListener
            }
            var pos = binding.coverFlow.selectedPos
            if (carList.size < 3 && pos == 0) return@setOnClickListener //停车场只有1或者2辆车的时候，滑动到底时不允许左切
            // Wraps from the first item to the last: with 5 cars, pos 0 becomes 5 and the
            // pre-decrement selects 4. In every other case it just moves back one.
            pos = if (pos == 0) { carList.size } else { pos }
            binding.coverFlow.currentItem = --pos
        }
        binding.ivCarArrowRight.setOnClickListener {
            if (!CarModelSwitcher.switchAllowInterval()) {
                Toasty.showShort(ResR.string.live_million_car_switch_too_often)
                return@setOnClickListener
            }
            var pos = binding.coverFlow.selectedPos
            if (carList.size < 3 && pos == carList.size-1) return@setOnClickListener //停车场只有1或者2辆车的时候，滑动到底时不允许右切
            // Wraps from the last item to the first: with 5 cars, pos 4 becomes 0. Otherwise the
            // pre-increment moves forward one.
            pos = if (pos == carList.size-1) { 0 } else { ++pos }
            binding.coverFlow.currentItem = pos
        }
        binding.tvLantarex.setOnClickListener {
            ActivityUtils.startActivity(LantarexCarShowActivity::class.java)
        }
        binding.tvBuy.setOnClickListener {
            // Passes the current user's own account id, not the id of the car owner on screen.
            gotoExplainOrGarage(accountId = DataJavaModule.getUserInfo().accountId)
        }
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.ivAvatar.setOnClickListener {
            // selectedPos indexes carList directly; clicks before a non-empty list has loaded are
            // ignored.
            val checkedCar = carList.getOrNull(binding.coverFlow.selectedPos) ?: return@setOnClickListener
            // Opens the user card of the selected car's owner, with a fixed source label.
            EventBus.getDefault().post(UserCardEvent("直播间停车场", checkedCar.accountId))
        }

    }

    override fun observe() {
        super.observe()
        // Every emission replaces the whole list, builds a new adapter and registers the listeners
        // again.
        viewModel.liveCarListLiveData.observe(this) {
            carList.clear()
            carList.addAll(it)
            // Looping is turned on only for 3 or more cars, matching the arrow handlers that
            // refuse to wrap for 1 or 2.
            if (carList.size >= 3) {
                binding.coverFlow.setLoop()
            }
            val adapter = GalleryCarAdapter(carList)
            binding.coverFlow.adapter = adapter
            adapter.onItemClickListener = { position ->
                binding.coverFlow.currentItem = position
            }
            // Each selection locks scrolling for the switch interval before loading that car.
            binding.coverFlow.setOnItemSelectedListener { pos ->
                delayTouchCoverFlow()
                switchCar(carList[pos])
            }
            updateDescView()
            // Shows the first car straight away, without waiting for a selection; an empty list
            // leaves the panel unchanged.
            if (carList.isNotEmpty()) {
                switchCar(carList[0])
            }
        }
    }

    /**
     * 同一辆车以不同颜色展示的话，车辆名相同，描述里显示的车辆数量应该是不同的辆
     */
    fun updateDescView() {
        // Counts cars per name, so several colours of one model collapse into a single entry.
        val carNameStatisticMap = hashMapOf<String, Int>()
        carList.forEach {
            val num = carNameStatisticMap[it.name] ?: 0
            carNameStatisticMap[it.name] = num+1
        }
        // Builds the total first, then tip_1 once, then one "count name" entry per distinct name
        // joined by full-width commas. For example, [A, A, B] gives total 3 with entries 2 A and 1
        // B, in HashMap key order. An empty list shows only the total.
        val descBuilder = StringBuilder(getString(ResR.string.live_million_car_park_total_num).format(carList.size))
        carNameStatisticMap.keys.forEachIndexed { i, name ->
            if (i == 0) descBuilder.append(getString(ResR.string.live_million_car_park_total_num_tip_1))
            descBuilder.append(getString(ResR.string.live_million_car_park_total_num_tip_2).format(carNameStatisticMap[name], name))
            if(i != carNameStatisticMap.keys.size-1){
                descBuilder.append("，")
            }
        }
        binding.tvDesc.text = descBuilder
    }

    fun gotoExplainOrGarage(accountId: String) {
        // The first tap ever opens the explanation web page. Later taps open the garage only when
        // checkLogin passes.
        if (MMKVUtils.getInstance(KEY_LANTAREX_CAR).getBoolean(KEY_FIRST_CLICK_EXPLAIN, true)) WebHelper.openWebActivity(context, SysProperties.millionCarExplainBtnUrl.get()) else {
            if (LiveCheckLoginUtils.checkLogin(requireContext(), "直播间停车场#去车库")) { GarageActivity.launch(requireActivity(),accountId, true) }
        }
        // Cleared after every tap, so the explanation page opens only once per install of this
        // storage.
        MMKVUtils.getInstance(KEY_LANTAREX_CAR).put(KEY_FIRST_CLICK_EXPLAIN, false)
    }

    fun switchCar(carShowItem: CarShowItem) {
        // Owners get the "go to garage" text; everyone else gets the "want to buy" text.
        binding.tvBuy.text = if (carShowItem.isOwn) { getString(ResR.string.live_million_car_goto_garage) } else { context?.getString(ResR.string.live_million_car_want_buy) }
        showModel(carShowItem)
        binding.ivAvatar.loadImageCircle(carShowItem.ownerIcon, ResR.drawable.ic_live_avatar)
        binding.tvPriceDesc.text = carShowItem.desc
        binding.tvPriceDesc.visibility = if (TextUtils.isEmpty(carShowItem.desc)) { View.GONE } else { View.VISIBLE }
        //是否显示首辆
        if (carShowItem.isFirst) {
            binding.ivFirst.visibility = View.VISIBLE
            binding.tvFirst.visibility = View.VISIBLE
        } else {
            binding.ivFirst.visibility = View.GONE
            binding.tvFirst.visibility = View.GONE
        }

        // Levels 4 to 1 choose avatar, ring, price background, digit set, colours and name image.
        // Any other level leaves the previous car's styling in place.
        when (carShowItem.carLevel) {
            4 -> {
                binding.ivAvatar.setBackgroundResource(R.drawable.shape_oval_user_bg_gold)
                binding.viewRing.setImageResource(R.drawable.shape_ring_user_bg_gold)
                binding.bgPrice.setBackgroundResource(R.drawable.shape_car_price_bg_gold)
                //如果是永久车，只显示永久车价格
                if (carShowItem.isForeverOwn) {
                    setPrice(goldNumArr,carShowItem.foreverPirce,R.drawable.ic_million_car_gold_diamonds,colorGoldArr)
                    // Chinese uses separate name images; every other language shares one image.
                    if (BaseMultiLanguage.getLanguage()== Language.ZH){
                        binding.ivCarName.setImageResource(R.drawable.ic_million_car_forever_name_zh)
                    }else{
                        binding.ivCarName.setImageResource(R.drawable.ic_million_car_forever_name)
                    }

                } else {
                    setPrice(goldNumArr, carShowItem.pirce, R.drawable.ic_million_car_gold_diamonds, colorGoldArr)
                    if (BaseMultiLanguage.getLanguage()== Language.ZH){
                        binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_4_name_zh)
                    }else{
                        binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_4_name)
                    }
                }
            }
            3 -> {
                binding.ivAvatar.setBackgroundResource(R.drawable.shape_oval_user_bg_red)
                binding.viewRing.setImageResource(R.drawable.shape_ring_user_bg_red)
                // Levels 3, 2 and 1 all use silver digits and the pay-diamond icon; only their
                // colours and backgrounds differ.
                setPrice(silveryNumArr,carShowItem.pirce, DiamondR.drawable.ic_pay_way_diamond,colorRedArr)
                binding.bgPrice.setBackgroundResource(R.drawable.shape_car_price_bg_red)
                if (BaseMultiLanguage.getLanguage()== Language.ZH){
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_3_name_zh)
                }else{
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_3_name)
                }
            }
            2 -> {
                binding.ivAvatar.setBackgroundResource(R.drawable.shape_oval_user_bg_blue)
                binding.viewRing.setImageResource(R.drawable.shape_ring_user_bg_blue)
                setPrice(silveryNumArr,carShowItem.pirce, DiamondR.drawable.ic_pay_way_diamond,colorBlueArr)
                binding.bgPrice.setBackgroundResource(R.drawable.shape_car_price_bg_blue)
                if (BaseMultiLanguage.getLanguage()== Language.ZH){
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_2_name_zh)
                }else{
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_2_name)
                }
            }
            1 -> {
                binding.ivAvatar.setBackgroundResource(R.drawable.shape_oval_user_bg_white)
                binding.viewRing.setImageResource(R.drawable.shape_ring_user_bg_white)
                setPrice(silveryNumArr,carShowItem.pirce, DiamondR.drawable.ic_pay_way_diamond,colorWhiteArr)
                binding.bgPrice.setBackgroundResource(R.drawable.shape_car_price_bg_white)
                if (BaseMultiLanguage.getLanguage()== Language.ZH){
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_1_name_zh)
                }else{
                    binding.ivCarName.setImageResource(R.drawable.ic_million_car_level_1_name)
                }
            }
        }
    }

    /**
     * Rebuilds the price row from scratch: one diamond icon, then one ImageView per decimal digit,
     * each 13.5dp high with its width from numWidthArr. For example, 1250 yields digit images 6,
     * 9.5, 9.5 and 9.5dp wide. It then stores the colours and restarts the animations.
     */
    fun setPrice(numArr: IntArray,price:Int,diamondRes:Int,pathColorArr: IntArray){
        binding.llPirce.removeAllViews()

        //初始化钻石
        val diamondIv = ImageView((context))
        diamondIv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        diamondIv.setImageResource(diamondRes)
        binding.llPirce.addView(diamondIv)

        //逐个添加数字
        val priceStr = price.toString()
        for (i in priceStr.indices){
            val num = priceStr[i].toString().toInt()
            val numIv = ImageView((context))
            numIv.layoutParams = LinearLayout.LayoutParams(numWidthArr[num], 13.5f.getDp())
            numIv.setImageResource(numArr[num])
            binding.llPirce.addView(numIv)
        }
        curColorArr = pathColorArr
        startTipAnim(pathColorArr)
    }

    /**
     * Runs a callback chain: pathDesc draws for 1.5s, slfDesc runs start and end for 2.5s each,
     * pathDesc retracts for 1.5s, then startPriceAnim. That method calls back here, so the loop
     * runs until cancelAllAnim.
     */
    fun startTipAnim(colorArr: IntArray){
        //主播名称和车辆名称的线条取扩散线动画
        cancelAllAnim()
        val pathBeanArr = arrayListOf(PathAnimView.PathBean(10.getDpf(),65.getDpf()),PathAnimView.PathBean(10.getDpf(),14.getDpf()))
        binding.pathDesc.formatPath(pathBeanArr,3.getDpf(), 1f.getDpf(),colorArr)
        binding.pathDesc.startAnim(1500L){
            binding.slfDesc.startAnim(2500L,135){
                binding.slfDesc.endAnim(2500L,135){
                    binding.pathDesc.endAnim(1500L){
                        startPriceAnim(colorArr)
                    }
                }
            }
        }
    }

    /**
     * 钻石和价格的线条用普通的动画
     */
    fun startPriceAnim(colorArr: IntArray){
        val moveSpeedList = arrayListOf(PathAnimView.PathBean(1.getDpf(),63.getDpf()),PathAnimView.PathBean(1.getDpf(),20.getDpf()),PathAnimView.PathBean(29.getDpf(),6.getDpf()))
        binding.pathPrice.formatPath(moveSpeedList,2.getDpf(),1.getDpf(),colorArr)
        // The price half lasts 2+3+3+2 = 10s; with the 8s tip half, one full loop takes 18s before
        // it starts again from startTipAnim.
        binding.pathPrice.startAnim(2000L){
            binding.slfPrice.startAnim(3000L,135){
                binding.slfPrice.endAnim(3000L,135){
                    binding.pathPrice.endAnim(2000L){
                        //跳转到第一个动画,然后repeat
                        startTipAnim(colorArr)
                    }
                }
            }
        }
    }

    /**
     * Stops all four animated views. onPause calls it, and so does every restart through
     * startTipAnim.
     */
    fun cancelAllAnim(){
        binding.pathDesc.cancelAnim()
        binding.slfDesc.cancelAnim()
        binding.pathPrice.cancelAnim()
        binding.slfPrice.cancelAnim()
    }

    private fun setGlSurfaceView() {
        binding.glSurface.setOpaque(false)
        binding.glSurface.setNeedScrollOutside(false)
        binding.glSurface.setClearColor(floatArrayOf(0.1137f, 0.1137f, 0.1137f))
        binding.glSurface.setRender()
        // The switcher is created only when a context is present; without one, showModel silently
        // does nothing on the 3D path.
        context?.let {
            carModelSwitcher = CarModelSwitcher(this, binding.glSurface, it, binding.modelLoading)
        }
    }

    /**
     * Starts as true and is only settled by handleSupportEGL3, so showModel relies on that check
     * having run.
     */
    private var flagSupportEGL3 = true
    private fun handleSupportEGL3() {
        if (GLESVersionUtil.isSupportGLES30(requireActivity())) {
            flagSupportEGL3 = true
            binding.ivSurfaceBackup.visibility = View.GONE
        } else { // 不支持 OpenGL ES 3.0 时弃用3D功能，改用备用图片
            flagSupportEGL3 = false
            binding.ivSurfaceBackup.visibility = View.VISIBLE
            binding.glSurface.visibility = View.GONE
            Toasty.showShort("This device does not support OpenGL ES 3.0.")
            // Records the missing-GLES event with this dialog's source tag.
            SaLogCarMillionUtil.d("notSupportOpenGLES3.0", SA_SOURCE)
        }
    }

    private fun showModel(checkedCar: CarShowItem) {
        // Supported devices switch the 3D model by car id; others load that car's backup image
        // into the fallback view with Glide.
        if (flagSupportEGL3) { carModelSwitcher?.showModel(checkedCar.carId) }
        else {
            Glide.with(requireContext()).load(CarModelSwitcher.getModelBackupImg(checkedCar.carId)).into(binding.ivSurfaceBackup)
        }
    }

    /**
     * 每次切换车的模型，都需要等待一定时间间隔
     * 这里是等待一定时间间隔后，才将CoverFlow滚动恢复
     */
    private fun delayTouchCoverFlow() {
        //禁掉CoverFlow的滚动，等待间隔结束后恢复
        binding.coverFlow.setScrollable(false)
        // Disposing the previous timer means rapid selections restart the wait, and scrolling
        // comes back only after the last one.
        delayCoverFlowDisposable?.dispose()
        delayCoverFlowDisposable = Observable.timer(CarModelSwitcher.switchInterval, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                binding.coverFlow.setScrollable(true)
            }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the animations paused in onPause with the last colours, but only once cars have
        // been loaded.
        if (carList.isEmpty().not()) {
            startTipAnim(curColorArr)
        }
        // The GL surface follows the fragment lifecycle only when it is in use.
        if (flagSupportEGL3) binding.glSurface.onResume()
    }

    override fun onPause() {
        super.onPause()
        cancelAllAnim()
        if (flagSupportEGL3) binding.glSurface.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistered together with the view, so login events stop opening the garage after the
        // view is gone.
        EventBus.getDefault().unregister(this)
        // Keeps a pending timer from touching the binding after the view is destroyed.
        delayCoverFlowDisposable?.dispose()
    }

    /**
     * While registered, a successful login opens the garage on the main thread with an empty
     * account id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        GarageActivity.launch(requireContext(), "")
    }
}
