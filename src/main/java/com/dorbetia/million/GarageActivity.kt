package com.dorbetia.million

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.LruCache
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.million.adapter.GarageAdapter
import com.dorbetia.million.databinding.ActivityGarageBinding
import com.dorbetia.million.databinding.FooterGarageBinding
import com.dorbetia.million.dialog.GarageConfirmDialog
import com.dorbetia.million.utils.ScreenShot
import com.dorbetia.million.viewmodel.MillionCarViewModel
import com.blankj.utilcode.util.ActivityUtils
import kotlin.jvm.internal.Ref

/**
 * 车库: the cars an account owns, as a list. In the own garage a car can be put to use or taken
 * out of use, and the whole list can be shared as one picture.
 */
class GarageActivity : AppCompatBaseActivity() {
    private val binding: ActivityGarageBinding by viewBinding()
    private val viewModel by lazy {
        ViewModelProvider(this).get(MillionCarViewModel::class.java)
    }
    val uiDelegate by lazy { UiDelegateImpl(this) }
    val garageAdapter by lazy { GarageAdapter(this) }
    private var accountId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountId = intent.getStringExtra(KEY_ACCOUNT_ID) ?: ""
        // An empty account id asks the server for the viewer's own garage.
        garageAdapter.isSelf = accountId.isEmpty() || accountId == DataJavaModule.getUserInfo().accountId
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Opened from the live room, the car show page is not below this one, so the list ends
        // with a button to it.
        if (intent.getBooleanExtra(KEY_FROM_LIVE, false)) {
            val footer = FooterGarageBinding.inflate(layoutInflater, binding.recyclerView, false)
            footer.btnToCarShow.setOnClickListener {
                ActivityUtils.startActivity(LantarexCarShowActivity::class.java)
            }
            garageAdapter.addFooterView(footer.root)
        }
        binding.recyclerView.adapter = garageAdapter
        bindListener()
        observe()
        uiDelegate.show()
        viewModel.getOwnerCarList(accountId)
    }

    private fun bindListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener { share() }
        garageAdapter.onItemClickListener = object : RCommonAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                garageAdapter.select(position)
            }
        }
        garageAdapter.onItemUseClickListener = object : GarageAdapter.OnItemUseClickListener {
            override fun onItemUseClick(position: Int, cancel: Boolean) {
                val car = garageAdapter.getItem(position) ?: return
                if (cancel) {
                    // Taking the car out of use is confirmed first; 0 names no car.
                    GarageConfirmDialog.show(
                        supportFragmentManager,
                        getString(com.dorbetia.resource.R.string.garage_car_unuse),
                        onPositive = { dialog ->
                            GarageConfirmListener(this@GarageActivity).invoke(dialog)
                            viewModel.changeCar(0)
                        }
                    )
                } else {
                    garageAdapter.select(position)
                    viewModel.changeCar(car.recordId)
                }
            }
        }
    }

    private fun observe() {
        viewModel.ownerCarListLiveData.observe(this) {
            uiDelegate.cancel()
            binding.tvTitle.text = it.nickName
            val cars = it.carList.orEmpty()
            // The car in use starts out selected.
            cars.forEach { car -> car.selected = car.inUse() }
            garageAdapter.addDatas(cars, true)
        }
        viewModel.ownerCarListLiveData.errorLiveData.observe(this) {
            uiDelegate.cancel()
            Toasty.showShort(com.dorbetia.resource.R.string.garage_request_fail)
        }
        viewModel.changeCarLiveData.observe(this) {
            garageAdapter.refreshInUse(it?.recordId ?: 0)
        }
        viewModel.changeCarLiveData.errorLiveData.observe(this) {
            garageAdapter.revertSelect()
        }
    }

    /**
     * Binds every car into a holder of its own, off screen. Each holder's listener calls [capture]
     * once the car image has loaded; the last one joins the rows into one picture to share.
     */
    private fun share() {
        val view = binding.recyclerView
        val carCnt = garageAdapter.dataCount
        if (carCnt == 0 || view.width <= 0) return
        uiDelegate.show()
        val layoutFinish = Ref.BooleanRef()
        val recyclerItemFinishCnt = Ref.IntRef()
        val originHeight = Ref.IntRef()
        val emptyUiCnt = Ref.IntRef()
        val bitmapCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 4).toInt()) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
        val callback = GarageShareCallback(this)
        for (i in 0 until carCnt) {
            val position = i + garageAdapter.headerCount
            val holder = garageAdapter.createViewHolder(view, garageAdapter.getItemViewType(position))
            holder.itemView.tag = BitmapShareSyncListener(
                holder, Ref.BooleanRef(), this, layoutFinish, recyclerItemFinishCnt, bitmapCache,
                i.toString(), originHeight, carCnt, view, view.width, emptyUiCnt, callback
            )
            garageAdapter.onBindViewHolder(holder, position)
        }
    }

    /**
     * Draws one finished row into [bitmapCache] under [bitmapKey], [curBitmapSize] pixels wide. A
     * row that lays out empty only counts in [emptyUiCnt]. When all [carCnt] rows are counted, the
     * rows are drawn one below the other (keys 0 until carCnt) on [view]'s background colour and
     * the picture goes to [callback]; [layoutFinish] then keeps late calls out.
     */
    fun capture(
        layoutFinish: Ref.BooleanRef,
        asyncFinish: Ref.BooleanRef,
        recyclerItemFinishCnt: Ref.IntRef,
        holder: RCommonViewHolder,
        bitmapCache: LruCache<String, Bitmap>,
        bitmapKey: String,
        originHeight: Ref.IntRef,
        carCnt: Int,
        view: RecyclerView,
        curBitmapSize: Int,
        emptyUiCnt: Ref.IntRef,
        callback: OnShareBitmapCallback
    ) {
        if (layoutFinish.element || !asyncFinish.element) return
        val itemView = holder.itemView
        itemView.measure(
            View.MeasureSpec.makeMeasureSpec(curBitmapSize, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
        val bitmap = ScreenShot.getBitmapByView(itemView)
        if (bitmap == null) {
            emptyUiCnt.element++
        } else {
            bitmapCache.put(bitmapKey, bitmap)
            originHeight.element += bitmap.height
            recyclerItemFinishCnt.element++
        }
        if (recyclerItemFinishCnt.element + emptyUiCnt.element < carCnt) return
        layoutFinish.element = true
        if (originHeight.element <= 0) {
            uiDelegate.cancel()
            return
        }
        val wholeBitmap = Bitmap.createBitmap(curBitmapSize, originHeight.element, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(wholeBitmap)
        (view.background as? ColorDrawable)?.let { canvas.drawColor(it.color) }
        var top = 0f
        for (i in 0 until carCnt) {
            val row = bitmapCache.get(i.toString()) ?: continue
            canvas.drawBitmap(row, 0f, top, null)
            top += row.height
        }
        bitmapCache.evictAll()
        callback.onBitmap(wholeBitmap)
    }

    interface OnShareBitmapCallback {
        fun onBitmap(bitmap: Bitmap)
    }

    companion object {
        private const val KEY_ACCOUNT_ID = "accountId"
        private const val KEY_FROM_LIVE = "fromLive"

        fun launch(context: Context, accountId: String, fromLive: Boolean = false) {
            val intent = Intent(context, GarageActivity::class.java)
            intent.putExtra(KEY_ACCOUNT_ID, accountId)
            intent.putExtra(KEY_FROM_LIVE, fromLive)
            context.startActivity(intent)
        }

        fun getBitmapForShareCapture(
            activity: GarageActivity,
            layoutFinish: Ref.BooleanRef,
            asyncFinish: Ref.BooleanRef,
            recyclerItemFinishCnt: Ref.IntRef,
            holder: RCommonViewHolder,
            bitmapCache: LruCache<String, Bitmap>,
            bitmapKey: String,
            originHeight: Ref.IntRef,
            carCnt: Int,
            view: RecyclerView,
            curBitmapSize: Int,
            emptyUiCnt: Ref.IntRef,
            callback: OnShareBitmapCallback
        ) {
            activity.capture(
                layoutFinish, asyncFinish, recyclerItemFinishCnt, holder, bitmapCache, bitmapKey,
                originHeight, carCnt, view, curBitmapSize, emptyUiCnt, callback
            )
        }
    }
}
