/*
 * Shows a tabbed picker of face effects (stickers, expressions, face warp, gestures and portrait
 * segmentation) in one horizontal list whose adapter is swapped whenever the radio group changes.
 * Each of the four prop tabs pairs an AbstractPropDataFactory with a PropAdapter, while
 * segmentation has its own BaseListAdapter over PortraitSegmentDataFactory. In every tab, the
 * factory's currentPropIndex is the shared selection state that row binding reads and item clicks
 * update. The constructor only builds views and listeners; bindDataFactory must then supply the
 * factories before tab switches, item clicks or the reset button can work. Selecting an item also
 * shows a tip looked up for the current language, which slides in and out with a translation
 * animation.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.dorbetia.android.utils.dpf
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.faceunity.DemoConfig
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.data.PortraitSegmentDataFactory
import com.dorbetia.live.faceunity.data.source.FuRemoteSource
import com.dorbetia.live.faceunity.ui.base.BaseListAdapter
import com.dorbetia.live.faceunity.ui.base.BaseViewHolder
import com.dorbetia.live.faceunity.ui.control.BaseControlView
import com.dorbetia.live.faceunity.ui.entity.PropBean
import com.dorbetia.live.faceunity.ui.entity.PropCustomBean
import com.dorbetia.live.faceunity.ui.infe.AbstractPropDataFactory
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.LayoutFuEffectControlBinding
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.faceunity.core.enumeration.FUPortraitSegmentationEnum
import com.faceunity.core.faceunity.FUAIKit

class FuEffectControlView @JvmOverloads constructor(
    mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseControlView(mContext, attrs, defStyleAttr) {
    /**
     * 扣像列表Adapter
     */
    internal lateinit var mSegmentAdapter: BaseListAdapter<PropCustomBean>

    /**
     * These factories and the PropAdapters below are set only by bindDataFactory; reading any of
     * them earlier, as a tab switch, a reset click or a detach would, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mSegmentDataFactory: PortraitSegmentDataFactory
    private lateinit var mStickerDataFactory: AbstractPropDataFactory
    private lateinit var mExpressionDataFactory: AbstractPropDataFactory
    private lateinit var mFaceWrapDataFactory: AbstractPropDataFactory
    private lateinit var mGestureDataFactory: AbstractPropDataFactory

    /**
     * Holds the most recent show or hide animator; each new animation replaces it.
     */
    private var giftDescAnimator: Animator? = null

    /**
     * Created on first use and shared by the segment delegate and every PropDelegate of this view.
     */
    private val bundleModel: PkBundleModel by lazy { PkBundleModel() }

    /**
     * Pairs one prop factory with its list adapter, so the four prop tabs share the same refresh
     * and click handling.
     */
    inner class PropAdapter(internal val factory: AbstractPropDataFactory) {
        /**
         * Lazy, so it is built on first refresh; its delegate routes clicks back to onItemClick of
         * this same PropAdapter.
         */
        val adapter: BaseListAdapter<PropBean> by lazy {
            BaseListAdapter(
                data = ArrayList(),
                delegate = PropDelegate(factory, ::onItemClick),
                layoutResIds = intArrayOf(com.dorbetia.live.faceunity.R.layout.list_item_control_title_image_square),
            )
        }

        /**
         * Reloads the factory before handing its propBeans to the adapter, and returns the adapter
         * so a tab switch can install it in one expression.
         */
        fun refresh(): BaseListAdapter<PropBean> {
            factory.refresh()
            adapter.setData(factory.propBeans)
            return adapter
        }

        /**
         * Reached from PropDelegate only when position differs from the current selection; the
         * selection change runs inside the callback given to onRemoteItemClick, so nothing is
         * selected unless that call invokes it.
         */
        internal fun onItemClick(delegate: PropDelegate, data: PropBean, position: Int) {
            delegate.onRemoteItemClick(adapter, data.id, data.path, position) { local ->
                data.local = local
                // Gets the old index, because currentPropIndex is only overwritten further down.
                changeAdapterSelected(adapter, factory.currentPropIndex, position)
                factory.onItemSelected(data)
                setTips(data.id, data.descId)
                // Captured before the update so the previously selected row can be redrawn; for
                // example, moving from 2 to 5 notifies rows 5 and 2, and convert then marks only
                // row 5 as selected.
                val oldSelected = factory.currentPropIndex
                factory.currentPropIndex = position
                adapter.notifyItemChanged(position)
                adapter.notifyItemChanged(oldSelected)
            }
        }
    }

    private lateinit var mStickerAdapter: PropAdapter
    private lateinit var mExpressionAdapter: PropAdapter
    private lateinit var mFaceWrapAdapter: PropAdapter
    private lateinit var mGestureAdapter: PropAdapter

    /**
     * Inflated on first access and attached to this view; the first access is initView during
     * init.
     */
    private val binding: LayoutFuEffectControlBinding by lazy {
        LayoutFuEffectControlBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Registered on the segment factory in bindDataFactory and removed again in
     * onDetachedFromWindow.
     */
    private val segmentListener = PortraitSegmentListenerImpl()

    /**
     * Must run once after construction, before the user can switch tabs or press reset. Each prop
     * factory gets a PropAdapter that is refreshed at once, then segmentation is configured, then
     * the tab matching the current prop type is checked.
     */
    fun bindDataFactory(
        stickerDataFactory: AbstractPropDataFactory,
        expressionDataFactory: AbstractPropDataFactory,
        faceWrapDataFactory: AbstractPropDataFactory,
        gestureDataFactory: AbstractPropDataFactory,
        segmentDataFactory: PortraitSegmentDataFactory
    ) {
        this.mExpressionDataFactory = expressionDataFactory
        this.mExpressionAdapter = PropAdapter(factory = expressionDataFactory)
        this.mExpressionAdapter.refresh()
        this.mFaceWrapDataFactory = faceWrapDataFactory
        this.mFaceWrapAdapter = PropAdapter(factory = faceWrapDataFactory)
        this.mFaceWrapAdapter.refresh()
        this.mGestureDataFactory = gestureDataFactory
        this.mGestureAdapter = PropAdapter(factory = gestureDataFactory)
        this.mGestureAdapter.refresh()
        this.mStickerDataFactory = stickerDataFactory
        this.mStickerAdapter = PropAdapter(factory = stickerDataFactory)
        this.mStickerAdapter.refresh()

        // Device level decides segmentation: above 1, the GPU segmentation mode is set; at 1 or
        // below, the segment factory's selection is instead preset to humanOutLineIndex before its
        // list is refreshed.
        FUAIKit.getInstance().run {
            if (DemoConfig.DEVICE_LEVEL > 1) {
                // 高端设备
                fuSetHumanSegMode(FUPortraitSegmentationEnum.MODE_SEG_GPU_COMMON)
            } else {
                // 中低端设备
                segmentDataFactory.currentPropIndex =
                    segmentDataFactory.humanOutLineIndex
            }
        }
        segmentDataFactory.setListener(segmentListener)
        // Assigned before refreshSegment, which reads this field.
        this.mSegmentDataFactory = segmentDataFactory
        refreshSegment()

        // Maps the current prop type to a tab; for example, type 16 picks the portrait segment
        // tab, and any unlisted type falls back to stickers.
        val rId = when (FaceUnityDataManager.getCurrentPropType()) {
            3 -> {
                //贴纸
                R.id.effect_radio_sticker
            }
            10 -> {
                //表情
                R.id.effect_radio_expression
            }
            12 -> {
                //脸型
                R.id.effect_radio_face_warp
            }
            17 -> {
                //手势
                R.id.effect_radio_gesture
            }
            16 -> {
                //扣像
                R.id.effect_radio_portrait_segment
            }
            else -> {
                //贴纸
                R.id.effect_radio_sticker
            }
        }
        // When this changes the checked button, the radio listener set in init installs the
        // matching adapter.
        binding.effectRadioGroup.check(rId)
    }

    /**
     * Builds the list, the segment adapter and the listeners; none of these read the lateinit
     * factories until a callback fires.
     */
    init {
        initView()
        initAdapter()
        bindListener()
    }

    private fun initView() {
        binding.recyclerView.initHorizontalRecycleView()
    }

    private fun initAdapter() {
        // Segmentation has its own adapter over PropCustomBean because its list can hold a -99
        // entry that is passed to onAddPropCustomBeanClick instead of being selected.
        mSegmentAdapter = BaseListAdapter(
            data = mutableListOf<PropCustomBean>(),
            delegate = object : RemoteDelegate<PropCustomBean>(bundleModel) {
                override fun convert(viewType: Int,
                                     helper: BaseViewHolder,
                                     data: PropCustomBean,
                                     position: Int) {
                    setItemVisibility(helper, position, adapterShowNone)
                    setCoverInfo(helper, data.id, "", data.icon, data.iconId, data.path)
                    // The highlight comes only from the factory index, so any change to that index
                    // needs a notifyItemChanged before rows redraw.
                    helper.itemView.isSelected = mSegmentDataFactory.currentPropIndex == position
                }

                override fun onItemClickListener(view: View,
                                                 data: PropCustomBean,
                                                 position: Int) {
                    // -99: 添加自定义项
                    if (data.type == -99) {
                        // The add item does not go through the normal selection path below.
                        mSegmentDataFactory.onAddPropCustomBeanClick()
                        return
                    }
                    // A tap on the row that is already selected does nothing.
                    if (mSegmentDataFactory.currentPropIndex == position) {
                        return
                    }
                    onRemoteItemClick(mSegmentAdapter, data.id, data.path, position) { local ->
                        data.local = local
                        changeAdapterSelected(mSegmentAdapter,
                            mSegmentDataFactory.currentPropIndex,
                            position)
                        // Read before the update, as in PropAdapter.onItemClick; here the tip and
                        // the factory callback follow the index change rather than precede it.
                        val oldSelected = mSegmentDataFactory.currentPropIndex
                        mSegmentDataFactory.currentPropIndex = position

                        setTips(data.id, data.descId)
                        mSegmentDataFactory.onItemSelected(data)

                        mSegmentAdapter.notifyItemChanged(oldSelected)
                        mSegmentAdapter.notifyItemChanged(position)
                    }
                }
            },
            layoutResIds = intArrayOf(com.dorbetia.live.faceunity.R.layout.list_item_control_title_image_square)
        )
    }

    /**
     * Reloads the segment factory and replaces the adapter's data with its propCustomBeans; runs
     * at bind time and on every switch to the segment tab.
     */
    private fun refreshSegment() {
        mSegmentDataFactory.refresh()
        mSegmentAdapter.setData(mSegmentDataFactory.propCustomBeans)
    }

    private fun bindListener() {
        bindBottomRadioListener()

        // Reset clears the active prop, sets every factory index (the segment one included) back
        // to 0, redraws whichever list is showing, and hides the tip through the empty
        // description.
        binding.outerRecover.setOnClickListener {
            FaceUnityDataManager.replaceProp(null)
            val factories = listOf(mStickerDataFactory,
                mExpressionDataFactory,
                mFaceWrapDataFactory,
                mGestureDataFactory)
            factories.forEach { factory -> factory.currentPropIndex = 0 }
            mSegmentDataFactory.currentPropIndex = 0
            binding.recyclerView.adapter?.notifyDataSetChanged()

            setTips(0, "")
        }
    }

    private fun bindBottomRadioListener() {
        // Each switch hides beautySeekBar, refreshes the chosen tab's data, installs its adapter
        // and scrolls so the current selection is in view.
        binding.effectRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.beautySeekBar.visibility = View.GONE
            when (checkedId) {
                //贴纸
                R.id.effect_radio_sticker -> {
                    binding.recyclerView.adapter = mStickerAdapter.refresh()
                    binding.recyclerView.scrollToPosition(mStickerDataFactory.currentPropIndex)
                }
                //表情
                R.id.effect_radio_expression -> {
                    binding.recyclerView.adapter = mExpressionAdapter.refresh()
                    binding.recyclerView.scrollToPosition(mExpressionDataFactory.currentPropIndex)
                }
                //脸型
                R.id.effect_radio_face_warp -> {
                    binding.recyclerView.adapter = mFaceWrapAdapter.refresh()
                    binding.recyclerView.scrollToPosition(mFaceWrapDataFactory.currentPropIndex)
                }
                //手势
                R.id.effect_radio_gesture -> {
                    binding.recyclerView.adapter = mGestureAdapter.refresh()
                    binding.recyclerView.scrollToPosition(mGestureDataFactory.currentPropIndex)
                }
                // 扣像
                R.id.effect_radio_portrait_segment -> {
                    refreshSegment()
                    binding.recyclerView.adapter = mSegmentAdapter
                    binding.recyclerView.scrollToPosition(mSegmentDataFactory.currentPropIndex)
                }
            }
        }
    }

    /**
     * Passed to setItemVisibility for each row in both delegates.
     */
    private var adapterShowNone = false

    /**
     * When set, tips go to this external view instead of the layout's tvTips.
     */
    var outerTipsView: TextView? = null

    private fun tipsView() = outerTipsView ?: binding.tvTips

    /**
     * Set when a hide animation starts; while it is true, hideGiftDescView returns at once. It is
     * public, and the hide listener receives this view.
     */
    var giftDescDoAnim = false

    /**
     * An empty sensitiveDesc hides the tip and returns. Otherwise the remote tip for id in the
     * current language is used, falling back to sensitiveDesc when that tip is empty. Reset calls
     * this with 0 and an empty string only to hide the tip.
     */
    internal fun setTips(id: Int, sensitiveDesc: String) {
        val desc = if (sensitiveDesc.isEmpty()) {
            hideGiftDescView()
            return
        } else {
            FuRemoteSource.getTips(id, MultiLanguage.getLanguage().value)
                .ifEmpty { sensitiveDesc }
        }
        tipsView().text = desc
        showEffectTips()
    }

    private fun showEffectTips() {
        val view = tipsView()
        // If the view is already visible, setTips has still updated the text, but no new slide-in
        // runs.
        if (view.visibility == View.VISIBLE) return
        // Slides the tip up from 50dp below to its resting place over 300 ms.
        giftDescAnimator = ObjectAnimator.ofFloat(view, "translationY", 50.dpf, 0f)
            .apply {
                addListener(ShowEffectTipsAnimatorListener(view, this@FuEffectControlView))
                duration = 300
                start()
            }
    }

    private fun hideGiftDescView() {
        // Prevents a second hide from starting while one is in progress.
        if (giftDescDoAnim) return
        val view = tipsView()
        // There is nothing to hide unless the view is visible.
        if (view.visibility != View.VISIBLE) return
        giftDescDoAnim = true
        // The reverse of the show animation: slides from its resting place down by 50dp over 300
        // ms.
        giftDescAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, 50.dpf)
            .apply {
                addListener(HideGiftDescAnimatorListener(view, this@FuEffectControlView))
                duration = 300
                start()
            }
    }

    /**
     * Unregisters the segment listener so the factory stops calling into this view;
     * bindDataFactory must have run first, since this reads the lateinit field.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSegmentDataFactory.setListener(null)
    }

    /**
     * Binds rows and handles taps for the four prop tabs; the click goes to a function so the
     * owning PropAdapter can run the selection update with its own adapter.
     */
    inner class PropDelegate(
        internal val factory: AbstractPropDataFactory,
        internal val onItemClick: (delegate: PropDelegate, data: PropBean, position: Int) -> Unit
    ) : RemoteDelegate<PropBean>(bundleModel) {
        override fun convert(
            viewType: Int,
            helper: BaseViewHolder,
            data: PropBean,
            position: Int
        ) {
            setItemVisibility(helper, position, adapterShowNone)
            setCoverInfo(helper, data.id, "", data.icon, data.iconId, data.path)
            helper.itemView.isSelected = factory.currentPropIndex == position
        }

        override fun onItemClickListener(view: View, data: PropBean, position: Int) {
            // Only a tap on a row other than the selected one reaches onItemClick.
            if (factory.currentPropIndex != position) onItemClick(this, data, position)
        }
    }
}
