/*
 * Builds a bottom control panel for beauty settings, with five tabs (skin, face shape, filter,
 * makeup combination, style) that share one horizontal list and one seek bar. bindDataFactory must
 * run before the panel is used, because the adapters, the seek-bar handler and the tab listener
 * all read the lateinit factories and lists it fills; it ends by checking the face-shape tab.
 * Checking a tab swaps the list's adapter and seeds the bar from the factory's current value
 * through seekToSeekBar, which maps a parameter onto a -50..50 or 0..100 progress range. Dragging
 * the bar converts progress back into a value, writes it to the checked tab's factory, and
 * refreshes the icons and the recover button. Selection indices (mSkinIndex, mShapeIndex and the
 * factories' current indices) are the state that every handler reads and updates.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.faceunity.data.MakeupDataFactory
import com.dorbetia.live.faceunity.data.StyleDataFactory
import com.dorbetia.live.faceunity.data.source.FuRemoteSource
import com.dorbetia.live.faceunity.ui.base.BaseDelegate
import com.dorbetia.live.faceunity.ui.base.BaseListAdapter
import com.dorbetia.live.faceunity.ui.base.BaseViewHolder
import com.dorbetia.live.faceunity.ui.control.BaseControlView
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyBean
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyFilterBean
import com.dorbetia.live.faceunity.ui.entity.MakeupCombinationBean
import com.dorbetia.live.faceunity.ui.entity.ModelAttributeData
import com.dorbetia.live.faceunity.ui.entity.StyleBean
import com.dorbetia.live.faceunity.ui.infe.AbstractFaceBeautyDataFactory
import com.dorbetia.live.faceunity.ui.seekbar.DiscreteSeekBar
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.LayoutFaceUnityControlBinding
import com.dorbetia.live.push.ui.FaceStyleDialog
import com.dorbetia.live.push.ui.FaceUnityMakeupDialog
import com.dorbetia.live.push.utils.FaceJsonDownloadUtils
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.dorbetia.push.videofilter.faceunity.widget.utils.SafeGet
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.visibleOrGone
import com.faceunity.core.utils.DecimalUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Face Unity 控制面板
 */
class FaceUnityControlView @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseControlView(mContext, attrs, defStyleAttr) {

    /**
     * Receives the makeup edit button click; while it is null, that click does nothing.
     */
    var listener: Listener? = null

    /**
     * Created on first use and passed to both remote delegates, which therefore share one
     * instance; the style delegate also asks it whether a bundle is stored locally.
     */
    private val bundleModel: PkBundleModel by lazy {
        PkBundleModel()
    }

    /**
     * Shared by the skin and face-shape tabs. Its data is swapped between mSkinBeauty,
     * mShapeBeauty and mShapeBeautySubItem, so a position means a different item depending on the
     * checked tab and the face-shape menu level.
     */
    private lateinit var mBeautyAdapter: BaseListAdapter<FaceBeautyBean>
    /**
     * Filled once in bindDataFactory; selection is drawn from the factory's currentFilterIndex,
     * not from adapter state.
     */
    private lateinit var mFiltersAdapter: BaseListAdapter<FaceBeautyFilterBean>
    /**
     * Filled by refreshMakeupData, which runs in bindDataFactory and again each time the makeup
     * tab is checked.
     */
    internal lateinit var mCombinationAdapter: BaseListAdapter<MakeupCombinationBean>
    /**
     * Filled once in bindDataFactory from the style factory's styleBeans.
     */
    internal lateinit var mStyleAdapter: BaseListAdapter<StyleBean>

    /**
     * 控制面板子项数据工厂：包含滤镜/美肤/美型
     */
    private lateinit var mFaceBeautyDataFactory: AbstractFaceBeautyDataFactory

    /**
     * 美妆装扮数据工厂
     */
    internal lateinit var mMakeupDataFactory: MakeupDataFactory

    /**
     * 风格模板数据工厂
     */
    internal lateinit var mStyleDataFactory: StyleDataFactory

    /**
     * 美肤、美型参数取值范围，根据取值范围做不同效果参数转换
     */
    private lateinit var mModelAttributeRange: HashMap<String, ModelAttributeData>

    /**
     * 美肤项的数据
     */
    private var mSkinBeauty: ArrayList<FaceBeautyBean> = ArrayList()

    /**
     * 美型项的数据
     */
    private var mShapeBeauty: ArrayList<FaceBeautyBean> = ArrayList()

    /**
     * 美型项的二级子项数据
     */
    private var mShapeBeautySubItem: ArrayList<FaceBeautyBean> = ArrayList()

    /**
     * 美型二级子项参数缓存
     * Key = FaceBeautyBean#key
     */
    private var mSubItemUIValueCache: HashMap<String, Double> = HashMap()

    /**
     * 选中美肤属性的索引
     */
    private var mSkinIndex = -1

    /**
     * 选中美型属性的索引
     */
    private var mShapeIndex = -1

    /**
     * 是否处于美型页的主界面
     */
    private var mIsOnBeautyShapeMain = true

    /**
     * 滤镜项数据
     */
    private var mFilters: ArrayList<FaceBeautyFilterBean> = ArrayList()
    private var needUpdateView = true
    private var openEnterAnimation = false
    /**
     * Set true whenever the face-shape list switches level. convert clears it after the first
     * items of the new list have been bound, so the entrance animation plays once per switch, and
     * only while openEnterAnimation is also true.
     */
    private var needEnterAnimation = false
    /**
     * Inflated on first access and attached to this view; initView makes that first access, so the
     * layout exists before any adapter or listener uses it.
     */
    private val mBinding by lazy {
        LayoutFaceUnityControlBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )
    }

    /**
     * The order matters: initView touches mBinding and so inflates the layout, then the adapters
     * are created, then the listeners are bound. A tab check before bindDataFactory would reach
     * lateinit factories that are not set yet and throw UninitializedPropertyAccessException.
     */
    init {
        initView()
        initAdapter()
        bindListener()
    }

    /**
     * 绑定设置数据工厂
     *
     * @param faceBeautyDataFactory 美颜子项工厂
     * @param makeupDataFactory 美妆装扮工厂
     * @param styleDataFactory 风格模板工厂
     */
    fun bindDataFactory(
        faceBeautyDataFactory: AbstractFaceBeautyDataFactory,
        makeupDataFactory: MakeupDataFactory,
        styleDataFactory: StyleDataFactory
    ) {
        // The lists and the range map taken below are read by every handler in this class, so this
        // method must run before the panel is shown.
        mFaceBeautyDataFactory = faceBeautyDataFactory
        // 绑定基础美颜项数据
        mModelAttributeRange = faceBeautyDataFactory.modelAttributeRange
        mSkinBeauty = faceBeautyDataFactory.skinBeauty
        mShapeBeauty = faceBeautyDataFactory.shapeBeauty
        mShapeBeautySubItem = faceBeautyDataFactory.shapeBeautySubItem
        mFilters = faceBeautyDataFactory.beautyFilters
        // Only the filter adapter is filled here. The beauty adapter gets its data when the skin
        // or face-shape tab is checked, which the check at the end of this method triggers.
        mFiltersAdapter.setData(mFilters)
        // Holds saved sub-item values that are written back when a face-shape sub-item is picked
        // again.
        mSubItemUIValueCache = faceBeautyDataFactory.currentFaceShapeUIValue

        //绑定美妆装扮
        mMakeupDataFactory = makeupDataFactory
        // Depends on mMakeupDataFactory, which is set on the line just above.
        refreshMakeupData()

        //绑定风格模版
        mStyleDataFactory = styleDataFactory

        // With one style or fewer there is nothing to choose, so the style tab is hidden;
        // refreshMakeupData applies the same rule to the makeup tab.
        mStyleAdapter.setData(styleDataFactory.styleBeans)
        mBinding.beautyRadioStyle.visibility =
            if (styleDataFactory.styleBeans.size <= 1) View.GONE else View.VISIBLE

        // 默认选中美型
        mBinding.beautyRadioGroup.check(R.id.beauty_radio_face_shape)
    }

    /**
     * Sets up the shared list as horizontal, using a helper from the base class.
     */
    private fun initView() {
        // 底部项列表视图
        initHorizontalRecycleView(mBinding.recyclerView)
    }

    /**
     * Creates all four adapters with empty lists; the real data arrives in bindDataFactory or when
     * a tab is checked.
     */
    private fun initAdapter() {
        initFilterAdapter()
        initBeautyAdapter()
        initCombinationAdapter()
        initStyleAdapter()
    }

    /**
     * Refreshes the factory first, then shows its combinations, and hides the makeup tab when
     * there is at most one combination.
     */
    private fun refreshMakeupData() {
        mMakeupDataFactory.refresh()
        mCombinationAdapter.setData(mMakeupDataFactory.makeupCombinations)
        mBinding.beautyRadioMakeup.visibility =
            if (mMakeupDataFactory.makeupCombinations.size <= 1) View.GONE else View.VISIBLE
    }

    /**
     * 滤镜项目适配器
     */
    private fun initFilterAdapter() {
        // Each item is a square cell with a title and an image, bound from the filter bean's text
        // and image resources.
        mFiltersAdapter = BaseListAdapter<FaceBeautyFilterBean>(
            ArrayList(), object : BaseDelegate<FaceBeautyFilterBean>() {
                override fun convert(
                    viewType: Int,
                    helper: BaseViewHolder,
                    data: FaceBeautyFilterBean,
                    position: Int
                ) {
                    helper.setText(com.dorbetia.live.faceunity.R.id.tv_control, data.desRes)
                    helper.setImageResource(com.dorbetia.live.faceunity.R.id.iv_control, data.imageRes)
                    // The highlight comes from the factory's index, so rebinding after the index
                    // changes moves it.
                    helper.itemView.isSelected = mFaceBeautyDataFactory.currentFilterIndex == position
                }

                override fun onItemClickListener(
                    view: View,
                    data: FaceBeautyFilterBean,
                    position: Int
                ) {
                    super.onItemClickListener(view, data, position)
                    // A click on the filter that is already selected is ignored.
                    if (mFaceBeautyDataFactory.currentFilterIndex != position) {
                        // Called with the old index before the factory's index is overwritten on
                        // the next line.
                        changeAdapterSelected(
                            mFiltersAdapter,
                            mFaceBeautyDataFactory.currentFilterIndex,
                            position
                        )
                        mFaceBeautyDataFactory.currentFilterIndex = position
                        // The factory receives the key, stored intensity and name of the newly
                        // chosen filter.
                        mFaceBeautyDataFactory.onFilterSelected(data.key, data.intensity, data.desRes)
                        // Index 0 hides the bar, as the filter tab does when it opens on index 0.
                        // Other filters show their intensity on a 0..1 scale; for example, 0.4
                        // becomes progress 40.
                        if (position == 0) {
                            mBinding.outerSeekBar.visibility = View.INVISIBLE
                        } else {
                            seekToSeekBar(data.intensity, 0.0, 1.0)
                        }
                    }
                }
            }, com.dorbetia.live.faceunity.R.layout.list_item_control_title_image_square
        )
    }

    /**
     * 美肤、美型项目适配器
     */
    private fun initBeautyAdapter() {
        mBeautyAdapter = BaseListAdapter<FaceBeautyBean>(
            ArrayList(), object : BaseDelegate<FaceBeautyBean>() {

                override fun convert(
                    viewType: Int,
                    helper: BaseViewHolder,
                    data: FaceBeautyBean,
                    position: Int
                ) {
                    // One adapter serves two tabs, so the checked tab decides which stored index
                    // marks the selected item.
                    val isSkinBeauty =
                        mBinding.beautyRadioGroup.checkedCheckBoxId == R.id.beauty_radio_skin_beauty
                    helper.itemView.setSelected(
                        if (isSkinBeauty) {
                            mSkinIndex == position
                        } else {
                            mShapeIndex == position
                        }
                    )
                    helper.setText(com.dorbetia.live.faceunity.R.id.tv_control, data.desRes)

                    val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(data.key)
                    when (data.buttonType) {
                        FaceBeautyBean.ButtonType.BACK_BUTTON -> {
                            // The back entry always shows its closed icon.
                            helper.setImageResource(com.dorbetia.live.faceunity.R.id.iv_control, data.closeRes)
                        }
                        FaceBeautyBean.ButtonType.SUB_ITEM_BUTTON -> {
                            // 子类按钮
                            // 检测美型子项是否有参数不为0，有的话图表置为打开
                            var opened = false
                            // The sub-menu entry shows its open icon when any cached sub-item
                            // value, or any live intensity of a normal sub-item, is above 0;
                            // otherwise it shows the closed icon.
                            if (mSubItemUIValueCache.entries.any { it.value > 0 }) {
                                opened = true
                            }
                            mShapeBeautySubItem.forEach {
                                if (it.buttonType == FaceBeautyBean.ButtonType.NORMAL_BUTTON) {
                                    if (mFaceBeautyDataFactory.getParamIntensity(it.key) > 0) {
                                        opened = true
                                        // return@forEach only moves on to the next element and
                                        // does not stop the loop; the outcome is the same, because
                                        // opened stays true once set.
                                        return@forEach
                                    }
                                }
                            }
                            helper.setImageResource(
                                com.dorbetia.live.faceunity.R.id.iv_control,
                                if (opened) data.openRes else data.closeRes
                            )
                        }
                        else -> {
                            // Every normal item's key must be present in mModelAttributeRange, or
                            // the !! throws here. The icon is closed when the value equals stand;
                            // for example, stand 0.0 with intensity 0.0 shows closeRes, and 0.2
                            // shows openRes.
                            val defaultValue: Double = mModelAttributeRange[data.key]!!.stand
                            if (DecimalUtils.doubleEquals(paramIntensity, defaultValue)) {
                                helper.setImageResource(com.dorbetia.live.faceunity.R.id.iv_control, data.closeRes)
                            } else {
                                helper.setImageResource(com.dorbetia.live.faceunity.R.id.iv_control, data.openRes)
                            }
                            //是否支持使用某个功能
                            if (!data.canUseFunction) {
                                // 154 out of 255 dims the icon of items that cannot be used;
                                // usable items get full opacity on the next branch, since views
                                // are recycled.
                                helper.getView<ImageView>(com.dorbetia.live.faceunity.R.id.iv_control)?.imageAlpha = 154
                            } else {
                                helper.getView<ImageView>(com.dorbetia.live.faceunity.R.id.iv_control)?.imageAlpha = 255
                            }
                            // These early returns leave convert after the icon and alpha are
                            // already set, so they skip only the animation.
                            if (!openEnterAnimation) return
                            if (!needEnterAnimation) return
                            // The first item is never animated.
                            if (position == 0) return
                            enterAnimation(helper.itemView)
                            // Binding any item at position 4 or later clears the flag after
                            // animating it. For lists shorter than five items, the flag is cleared
                            // on the last item instead. With 3 items, positions 1 and 2 animate
                            // and binding position 2 clears the flag; with 10 items, positions 1
                            // to 4 animate.
                            if (position < 4) {
                                if (mBeautyAdapter.itemCount < 5 && position == mBeautyAdapter.itemCount - 1) {
                                    needEnterAnimation = false
                                }
                            } else {
                                needEnterAnimation = false
                            }
                        }
                    }
                }

                override fun onItemClickListener(
                    view: View, data: FaceBeautyBean, position: Int
                ) {
                    // The checked tab decides which index to compare against; clicking the
                    // selected item does nothing.
                    val isSkinBeauty =
                        mBinding.beautyRadioGroup.checkedCheckBoxId == R.id.beauty_radio_skin_beauty
                    if (isSkinBeauty && mSkinIndex == position || !isSkinBeauty && mShapeIndex == position) {
                        return
                    }
                    // An unusable item shows a long toast with the item's name put into the {func}
                    // placeholder, and changes no state.
                    if (!data.canUseFunction) {
                        Toasty.showLong(
                            getString2(
                                com.dorbetia.resource.R.string.live2_faceunity_function_tips,
                                "{func}" to mContext.getString(data.desRes)
                            ))
                        return
                    }

                    if (isSkinBeauty) {
                        // 美肤标签
                        changeAdapterSelected(mBeautyAdapter, mSkinIndex, position)

                        val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(data.key)
                        // A skin value maps through its range. With stand 0.0 and maxRange 1.0,
                        // 0.3 becomes progress 30; with stand 0.5 the bar runs -50..50, so 0.5 of
                        // range 1.0 sits at 0.
                        seekToSeekBar(paramIntensity, mModelAttributeRange[data.key]!!.stand, mModelAttributeRange[data.key]!!.maxRange)

                        // Set after the adapter change so that the old index is still available
                        // above.
                        mSkinIndex = position
                    } else {
                        // 美型标签
                        when (data.buttonType) {
                            // Returns to the main face-shape list: the selection is cleared, the
                            // bar is hidden, and the entrance animation is armed for the new list.
                            FaceBeautyBean.ButtonType.BACK_BUTTON -> {
                                // 返回按钮：返回到一级菜单
                                mBeautyAdapter.setData(mShapeBeauty)
                                mBinding.outerSeekBar.visibility = View.INVISIBLE
                                changeAdapterSelected(mBeautyAdapter, mShapeIndex, -1)
                                // -1 is the value the seek-bar and tab handlers treat as no
                                // selection.
                                mShapeIndex = -1
                                mIsOnBeautyShapeMain = true
                                needEnterAnimation = true
                            }
                            // Entering the sub-menu selects the sub-item whose key matches the
                            // factory's currentOneHotFaceShape, so only one sub-item is treated as
                            // active.
                            FaceBeautyBean.ButtonType.SUB_ITEM_BUTTON -> {
                                // 子类按钮：进入二级菜单
                                for ((index, beautyBean) in mShapeBeautySubItem.withIndex()) {
                                    // The first match wins; without a match, mShapeIndex is left
                                    // as it was.
                                    if (mFaceBeautyDataFactory.currentOneHotFaceShape == beautyBean.key) {
                                        mShapeIndex = index
                                        break
                                    }
                                }
                                mBeautyAdapter.setData(mShapeBeautySubItem)
                                // The bar is shown only for a non-empty sub-list, and it is seeded
                                // from the selected sub-item when that item is a normal button.
                                if (mShapeBeautySubItem.size >= 1) {
                                    mBinding.outerSeekBar.visibility = View.VISIBLE
                                    val bean = mShapeBeautySubItem[mShapeIndex]
                                    when (bean.buttonType) {
                                        FaceBeautyBean.ButtonType.NORMAL_BUTTON -> {
                                            // 普通按钮：使用SeekBar
                                            val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(bean.key)
                                            seekToSeekBar(
                                                paramIntensity,
                                                mModelAttributeRange[bean.key]!!.stand,
                                                mModelAttributeRange[bean.key]!!.maxRange
                                            )
                                        }
                                        else -> {
                                        }
                                    }
                                }
                                // Remembers the level so that checking the face-shape tab again
                                // restores the sub-list.
                                mIsOnBeautyShapeMain = false
                                needEnterAnimation = true
                            }
                            else -> {
                                // 普通按钮：使用SeekBar
                                mBinding.outerSeekBar.visibility = View.VISIBLE

                                // mShapeIndex still holds the previous selection here; it is
                                // updated only at the end of this branch.
                                changeAdapterSelected(mBeautyAdapter, mShapeIndex, position)
                                // On the main list, the value comes straight from the factory. In
                                // the sub-menu, the picked item becomes the single active shape:
                                // its cached value, if any, is written back and removed from the
                                // cache, and the previously selected normal sub-item is cached and
                                // set to 0.0. For example, with A at 0.6 and B cached at 0.4,
                                // tapping B stores A=0.6 in the cache, sets A to 0, sets B to 0.4
                                // and shows 0.4 on the bar.
                                val paramIntensity: Double = if (mIsOnBeautyShapeMain) {
                                    mFaceBeautyDataFactory.getParamIntensity(data.key)
                                } else {
                                    // 从缓存中获取二级菜单保存的内容，或者从美颜管理器获取一级菜单的内容
                                    val subItemIntensity: Double = if (mSubItemUIValueCache.containsKey(data.key)) {
                                        val uiStrength: Double = mSubItemUIValueCache[data.key]!!
                                        // 如果二级菜单有保存的内容，则更新美颜参数
                                        mFaceBeautyDataFactory.updateParamIntensity(data.key, uiStrength)
                                        // remove returns the cached value, which becomes
                                        // subItemIntensity.
                                        mSubItemUIValueCache.remove(data.key)!!
                                    } else {
                                        mFaceBeautyDataFactory.getParamIntensity(data.key)
                                    }

                                    // 如果之前有选中项，缓存其参数并将美颜参数清零
                                    if (mShapeIndex >= 0) {
                                        // Reads from the adapter's current list, which is
                                        // mShapeBeautySubItem at this level.
                                        val indexData: FaceBeautyBean = mBeautyAdapter.getData(mShapeIndex)
                                        when (indexData.buttonType) {
                                            FaceBeautyBean.ButtonType.NORMAL_BUTTON -> {
                                                mSubItemUIValueCache[indexData.key] =
                                                    mFaceBeautyDataFactory.getParamIntensity(indexData.key)
                                                mFaceBeautyDataFactory.updateParamIntensity(indexData.key, 0.0)
                                            }
                                            else -> {
                                            }
                                        }
                                    }
                                    // Recorded so that the next entry into the sub-menu selects
                                    // this item.
                                    mFaceBeautyDataFactory.currentOneHotFaceShape = data.key
                                    // 更新底部主界面UI
                                    mBeautyAdapter.notifyItemChanged(mShapeIndex)
                                    mBeautyAdapter.notifyItemChanged(position)
                                    subItemIntensity
                                }
                                seekToSeekBar(paramIntensity, mModelAttributeRange[data.key]!!.stand, mModelAttributeRange[data.key]!!.maxRange)
                                // Set last so that the block above could still read the previous
                                // selection.
                                mShapeIndex = position
                            }
                        }
                    }
                }
            }, com.dorbetia.live.faceunity.R.layout.list_item_control_title_image_circle
        )
    }

    /**
     * 美妆装扮适配器
     */
    private fun initCombinationAdapter() {
        // Built on RemoteDelegate with the shared bundleModel; covers and clicks go through that
        // delegate's setCoverInfo and onRemoteItemClick.
        mCombinationAdapter = BaseListAdapter(
            ArrayList(), object: RemoteDelegate<MakeupCombinationBean>(bundleModel) {
                override fun convert(
                    viewType: Int,
                    helper: BaseViewHolder,
                    data: MakeupCombinationBean,
                    position: Int
                ) {
                    setCoverInfo(helper, data.id, data.desRes, data.icon, data.imageRes, data.bundlePath)
                    // The highlight follows the factory's currentCombinationIndex, which becomes
                    // -1 after a custom edit, leaving no cell highlighted.
                    helper.itemView.setSelected(position == mMakeupDataFactory.currentCombinationIndex)
                }

                override fun onItemClickListener(
                    view: View,
                    data: MakeupCombinationBean,
                    position: Int
                ) {
                    // A click on the current combination does nothing.
                    if (position == mMakeupDataFactory.currentCombinationIndex) {
                        return
                    }
                    needUpdateView = true
                    // The selection work happens inside the callback, which receives the local
                    // flag; nothing is selected unless the callback is invoked.
                    onRemoteItemClick(mCombinationAdapter, data.id, data.bundlePath, position) { local ->
                        data.local = local
                        // 远程资源 & 本地未下载
                        if (data.id > 0 && data.jsonPath.startsWith("http")) {
                            // For a remote item (positive id) whose jsonPath is still a web
                            // address, the path switches to the downloaded file when one exists,
                            // so the factory reads the local copy; otherwise the address is kept.
                            val jsonFile = FaceJsonDownloadUtils.getJsonFile(data.id, data.jsonPath)
                            if (jsonFile?.exists() == true) {
                                data.jsonPath = jsonFile.absolutePath
                            }
                        }
                        changeAdapterSelected(
                            mCombinationAdapter,
                            mMakeupDataFactory.currentCombinationIndex,
                            position
                        )
                        // lastIndex is taken before the index is overwritten, so both the old and
                        // the new cell can be rebound afterwards.
                        val lastIndex = mMakeupDataFactory.currentCombinationIndex
                        mMakeupDataFactory.currentCombinationIndex = position
                        // The factory is told about the new combination only after its index
                        // points at it.
                        mMakeupDataFactory.onMakeupCombinationSelected(data)
                        mCombinationAdapter.notifyItemChanged(position)
                        mCombinationAdapter.notifyItemChanged(lastIndex)
                        // Seeds the bar from the combination's own intensity and enables the edit
                        // button only for the daily or none types.
                        showCombinationSeekBar(data)
                    }
                }

            }, com.dorbetia.live.faceunity.R.layout.list_item_control_title_image_square
        )
    }

    /**
     * 风格模板适配器
     */
    private fun initStyleAdapter() {
        mStyleAdapter = BaseListAdapter(
            ArrayList(), object : RemoteDelegate<StyleBean>(bundleModel) {
                // A style counts as local only when it has a positive id and the model reports its
                // bundle as present.
                private fun hasLocal(data: StyleBean): Boolean {
                    return data.id > 0 && bundleModel.hasLocal(data.id, data.bundle)
                }

                override fun convert(
                    viewType: Int,
                    helper: BaseViewHolder,
                    data: StyleBean,
                    position: Int
                ) {
                    setCoverInfo(helper, data.id, data.strId, data.icon, data.iconId, data.bundle)
                    // Selection follows the factory's currentStyleIndex.
                    val selected = position == mStyleDataFactory.currentStyleIndex
                    // The edit icon appears only on the selected style, and only when its bundle
                    // is local.
                    helper.getView<ImageView>(com.dorbetia.live.faceunity.R.id.iv_edit)?.visibleOrGone(selected && hasLocal(data))
                    helper.itemView.setSelected(selected)
                }

                override fun onItemClickListener(view: View, data: StyleBean, position: Int) {
                    // A second click on the selected, already local style opens the sub-parameter
                    // dialog instead of reselecting it; a style with a null key does nothing here.
                    if (position == mStyleDataFactory.currentStyleIndex && hasLocal(data)) {
                        //点击编辑按钮
                        if (data.key != null) {
                            enterStyleSubItem(view.context)
                        }
                    } else {
                        onRemoteItemClick(mStyleAdapter, data.id, data.bundle, position) { local ->
                            FuRemoteSource.setStyle(data.key ?: "", local)
                            val currentIndex = mStyleDataFactory.currentStyleIndex
                            // The edit icon is set directly on the clicked view, shown when the
                            // key is non-empty, before the cells are rebound.
                            view.findViewById<ImageView?>(com.dorbetia.live.faceunity.R.id.iv_edit)?.visibleOrGone(data.key.isNotNullOrEmpty())
                            changeAdapterSelected(mStyleAdapter, currentIndex, position)
                            // The index is updated before onStyleSelected, and currentIndex keeps
                            // the old value so that cell can be redrawn.
                            mStyleDataFactory.currentStyleIndex = position
                            mStyleDataFactory.onStyleSelected(data.key)
                            mStyleAdapter.notifyItemChanged(currentIndex)
                            mStyleAdapter.notifyItemChanged(position)
                            // Posted to run later on the view's message queue rather than inside
                            // this callback.
                            post { showStyleSeekBar(data) }
                        }
                    }
                    // Runs on every click, whichever branch was taken.
                    checkStyleRecover()
                }
            },
            com.dorbetia.live.faceunity.R.layout.list_item_control_title_edit_image_square
        )
    }

    /**
     * 进入风格子参数界面
     *
     * @param ctx 实际Context
     */
    private fun enterStyleSubItem(ctx: Context) {
        // The recover button state is refreshed when the dialog is dismissed.
        FaceStyleDialog.create().apply {
            addOnDismissListener {
                checkStyleRecover()
            }
        }.show(ctx)
    }

    /**
     * Recover acts on whichever tab is checked; the makeup edit button hands the makeup factory to
     * the listener.
     */
    private fun bindListener() {
        bindBottomRadioListener()
        bindSeekBarListener()

        mBinding.layoutRecover.setOnClickListener {
            recoverData()
        }
        mBinding.ivCombinationMakeup.setOnClickListener {
            listener?.showMakeupDialog(mMakeupDataFactory)
        }
    }

    private fun bindSeekBarListener() {
        mBinding.outerSeekBar.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnSimpleProgressChangeListener() {
            override fun onProgressChanged(
                seekBar: DiscreteSeekBar?,
                value: Int,
                fromUser: Boolean
            ) {
                // Changes not flagged as coming from the user are ignored, so only user input
                // writes parameters.
                if (fromUser.not()) {
                    return
                }
                // radio is the offset from the bar's minimum divided by 100. On a 0..100 bar,
                // progress 30 gives 0.3; on a -50..50 bar, progress 0 gives 0.5. With the ranges
                // seekToSeekBar sets, radio stays within 0..1.
                val radio = 1.0 * (value - seekBar!!.min) / 100

                when (mBinding.beautyRadioGroup.checkedCheckBoxId) {
                    R.id.beauty_radio_skin_beauty -> {
                        // With no skin item selected, there is nothing to update.
                        if (mSkinIndex < 0) return
                        val bean = mSkinBeauty[mSkinIndex]
                        // The value scales back by maxRange; for example, radio 0.5 with maxRange
                        // 2.0 gives 1.0. The factory is written only when the value actually
                        // changed.
                        val newValue = radio * mModelAttributeRange[bean.key]!!.maxRange
                        if (!DecimalUtils.doubleEquals(
                                newValue,
                                mFaceBeautyDataFactory.getParamIntensity(bean.key)
                            )
                        ) {
                            mFaceBeautyDataFactory.updateParamIntensity(bean.key, newValue)
                            // The recover button and the item's icon follow the new value.
                            setRecoverFaceSkinEnable(checkFaceSkinChanged())
                            updateBeautyItemUI(
                                mBeautyAdapter.getViewHolderByPosition(mSkinIndex),
                                bean
                            )
                        }
                    }
                    R.id.beauty_radio_face_shape -> {
                        if (mShapeIndex < 0) return
                        // Reads from the adapter, so the index refers to whichever face-shape
                        // level is showing; only normal buttons carry a value.
                        val bean: FaceBeautyBean = mBeautyAdapter.getData(mShapeIndex)
                        when (bean.buttonType) {
                            FaceBeautyBean.ButtonType.NORMAL_BUTTON -> {
                                val newValue = radio * mModelAttributeRange[bean.key]!!.maxRange
                                if (!DecimalUtils.doubleEquals(
                                        newValue,
                                        mFaceBeautyDataFactory.getParamIntensity(bean.key)
                                    )
                                ) {
                                    mFaceBeautyDataFactory.updateParamIntensity(bean.key, newValue)
                                    // Unlike the skin branch, this checks both face-shape lists
                                    // against their defaults.
                                    setRecoverFaceSkinEnable(checkFaceShapeChanged())
                                    updateBeautyItemUI(
                                        mBeautyAdapter.getViewHolderByPosition(mShapeIndex),
                                        bean
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    R.id.beauty_radio_filter -> {
                        // The filter intensity uses radio directly on a 0..1 scale and is stored
                        // both in the bean and in the factory.
                        val bean =
                            mFilters[mFaceBeautyDataFactory.currentFilterIndex]
                        if (!DecimalUtils.doubleEquals(bean.intensity, radio)) {
                            bean.intensity = radio
                            mFaceBeautyDataFactory.updateFilterIntensity(radio)
                        }
                    }
                    R.id.beauty_radio_makeup -> {
                        // The same ratio as radio, computed as a Float and widened to Double; the
                        // combination's intensity and filterIntensity both take it.
                        val intensity = 1f * (value - seekBar.min) / 100
                        val bean =
                            mCombinationAdapter.getData(mMakeupDataFactory.currentCombinationIndex)
                        if (!DecimalUtils.doubleEquals(intensity.toDouble(), bean.intensity)) {
                            bean.intensity = intensity.toDouble()
                            bean.filterIntensity = intensity.toDouble()
                            mMakeupDataFactory.updateCombinationIntensity(intensity.toDouble())
                        }
                    }
                    R.id.beauty_radio_style -> {
                        // Style intensities are 0..1. The checked sub-tab chooses between makeup
                        // and filter intensity, and the recover button is rechecked after each
                        // change.
                        val intensity01 = 1.0 * (value - seekBar.min) / 100
                        when (mBinding.styleRadioGroup.checkedCheckBoxId) {
                            R.id.style_makeup -> {
                                val intensity = intensity01 * 1.0
                                if (!DecimalUtils.doubleEquals(
                                        intensity,
                                        mStyleDataFactory.makeupIntensity
                                    )
                                ) {
                                    mStyleDataFactory.updateMakeupParamIntensity(intensity)
                                    checkStyleRecover()
                                }
                            }
                            R.id.style_filter -> {
                                val intensity = intensity01 * 1.0
                                if (!DecimalUtils.doubleEquals(
                                        intensity,
                                        mStyleDataFactory.filterIntensity
                                    )
                                ) {
                                    mStyleDataFactory.updateFilterParamIntensity(intensity)
                                    checkStyleRecover()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Two when blocks run on each check: the first sets which controls are visible, and the second
     * loads the tab's list and seeds the bar. A checkedId of -1, meaning no tab is checked,
     * re-enables face beauty.
     */
    private fun bindBottomRadioListener() {
        // 底部选择列表事件
        mBinding.beautyRadioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                // Skin and face-shape both show the recover layout and hide the makeup edit
                // layout.
                R.id.beauty_radio_skin_beauty -> {
                    mBinding.styleRadioGroup.visibility = View.GONE
                    mBinding.outerSeekBar.visibility = View.VISIBLE
                    mBinding.layoutRecover.visibility = View.VISIBLE
                    mBinding.layoutEdit.visibility = View.GONE
                }
                R.id.beauty_radio_face_shape -> {
                    mBinding.styleRadioGroup.visibility = View.GONE
                    mBinding.outerSeekBar.visibility = View.VISIBLE
                    mBinding.layoutRecover.visibility = View.VISIBLE
                    mBinding.layoutEdit.visibility = View.GONE
                }
                R.id.beauty_radio_filter -> {
                    mBinding.styleRadioGroup.visibility = View.GONE
                    // The first filter hides the bar.
                    mBinding.outerSeekBar.visibility =
                        if (mFaceBeautyDataFactory.currentFilterIndex == 0) View.INVISIBLE else View.VISIBLE
                    mBinding.layoutRecover.visibility = View.GONE
                    mBinding.layoutEdit.visibility = View.GONE
                }
                R.id.beauty_radio_makeup -> {
                    mBinding.styleRadioGroup.visibility = View.GONE
                    // Combination index 0 hides the bar; only this tab shows the edit layout.
                    mBinding.outerSeekBar.visibility =
                        if (mMakeupDataFactory.currentCombinationIndex == 0) View.INVISIBLE else View.VISIBLE
                    mBinding.layoutRecover.visibility = View.GONE
                    mBinding.layoutEdit.visibility = View.VISIBLE
                }
                R.id.beauty_radio_style -> {
                    // Style index 0 hides both the bar and the sub-tabs; here GONE is used where
                    // the other tabs use INVISIBLE.
                    val styleNone = mStyleDataFactory.currentStyleIndex == 0
                    mBinding.styleRadioGroup.visibility = if (styleNone) View.GONE else View.VISIBLE
                    mBinding.outerSeekBar.visibility = if (styleNone) View.GONE else View.VISIBLE

                    mBinding.layoutRecover.visibility = View.GONE
                    mBinding.layoutEdit.visibility = View.GONE
                }
                -1 -> {
                    // 正常关闭最后一个菜单
                    mFaceBeautyDataFactory.enableFaceBeauty(true)
                }
            }
            when (checkedId) {
                // 底部选择列表事件
                R.id.beauty_radio_skin_beauty -> {
                    // The data is swapped first, then the adapter is attached; positions now index
                    // mSkinBeauty.
                    mBeautyAdapter.setData(mSkinBeauty)
                    mBinding.recyclerView.adapter = mBeautyAdapter
                    // Restores the bar for the remembered selection, or hides it when there is
                    // none.
                    if (mSkinIndex >= 0) {
                        val bean = mSkinBeauty[mSkinIndex]
                        val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(bean.key)
                        seekToSeekBar(
                            paramIntensity,
                            mModelAttributeRange[bean.key]!!.stand,
                            mModelAttributeRange[bean.key]!!.maxRange
                        )
                    } else {
                        mBinding.outerSeekBar.visibility = View.INVISIBLE
                    }
                    // The recover button reflects whether any skin value is off its default.
                    setRecoverFaceSkinEnable(checkFaceSkinChanged())
                }
                R.id.beauty_radio_face_shape -> {
                    // Returns to whichever face-shape level was shown last.
                    mBeautyAdapter.setData(if (mIsOnBeautyShapeMain) mShapeBeauty else mShapeBeautySubItem)
                    mBinding.recyclerView.adapter = mBeautyAdapter
                    if (mShapeIndex >= 0) {
                        val bean: FaceBeautyBean = mBeautyAdapter.getData(mShapeIndex)
                        val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(bean.key)
                        seekToSeekBar(
                            paramIntensity,
                            mModelAttributeRange[bean.key]!!.stand,
                            mModelAttributeRange[bean.key]!!.maxRange
                        )
                    } else {
                        mBinding.outerSeekBar.visibility = View.INVISIBLE
                    }
                    setRecoverFaceSkinEnable(checkFaceShapeChanged())
                }
                R.id.beauty_radio_filter -> {
                    mBinding.recyclerView.adapter = mFiltersAdapter
                    // Scrolls so that the current filter is in view.
                    mBinding.recyclerView.scrollToPosition(mFaceBeautyDataFactory.currentFilterIndex)
                    if (mFaceBeautyDataFactory.currentFilterIndex == 0) {
                        mBinding.outerSeekBar.visibility = View.INVISIBLE
                    } else {
                        val intensity = mFilters[mFaceBeautyDataFactory.currentFilterIndex].intensity
                        // Filter intensities use the fixed 0..1 scale, not the range map.
                        seekToSeekBar(intensity, 0.0, 1.0)
                    }
                }
                R.id.beauty_radio_makeup -> {
                    // Makeup data is reloaded from the factory each time this tab is checked.
                    refreshMakeupData()
                    mBinding.recyclerView.adapter = mCombinationAdapter
                    val currentIndex = mMakeupDataFactory.currentCombinationIndex
                    // A negative index, which onMakeupDismissEvent sets after a custom edit,
                    // disables the edit button and hides the bar.
                    if (currentIndex >= 0) {
                        mBinding.recyclerView.scrollToPosition(currentIndex)
                        if (currentIndex == 0) {
                            mBinding.outerSeekBar.visibility = View.INVISIBLE
                        } else {
                            showCombinationSeekBar(
                                mCombinationAdapter.getData(currentIndex)
                            )
                        }
                    } else {
                        setCustomEnable(false)
                        mBinding.outerSeekBar.visibility = View.INVISIBLE
                    }
                }
                R.id.beauty_radio_style -> {
                    mBinding.recyclerView.adapter = mStyleAdapter
                    mBinding.recyclerView.scrollToPosition(mStyleDataFactory.currentStyleIndex)
                    // When getItem yields null, the bar keeps its previous state.
                    SafeGet.getItem(mStyleDataFactory.styleBeans, mStyleDataFactory.currentStyleIndex)
                        ?.let { data ->
                            showStyleSeekBar(data)
                        }
                    checkStyleRecover()
                }
                -1 -> {
                    // 正常关闭最后一个菜单
                    mFaceBeautyDataFactory.enableFaceBeauty(true)
                }
            }
        }
        // Any sub-tab change reseeds the bar from the chosen intensity.
        mBinding.styleRadioGroup.setOnCheckedChangeListener { _, _ ->
            updateStyleSeekBar()
        }
    }

    /**
     * The checked sub-tab is disabled so it cannot be clicked again, the other one is enabled, and
     * the bar then shows that intensity on a 0..1 scale.
     */
    private fun updateStyleSeekBar() {
        when (mBinding.styleRadioGroup.checkedCheckBoxId) {
            R.id.style_makeup -> {
                mBinding.styleMakeup.isEnabled = false
                mBinding.styleFilter.isEnabled = true
                seekToSeekBar(mStyleDataFactory.makeupIntensity, 0.0, 1.0)
            }
            R.id.style_filter -> {
                mBinding.styleMakeup.isEnabled = true
                mBinding.styleFilter.isEnabled = false
                seekToSeekBar(mStyleDataFactory.filterIntensity, 0.0, 1.0)
            }
        }
        checkStyleRecover()
    }

    fun checkStyleRecover() {
        setRecoverFaceSkinEnable(!mStyleDataFactory.checkStyleRecover())
    }

    /**
     * 将SDK获取到的参数换算成 0 - 100 的进度值
     */
    private fun seekToSeekBar(value: Double, stand: Double, range: Double) {
        // stand 0.5 marks a two-sided parameter: the bar runs -50..50, so 0.5 of range 1.0 lands
        // on 0 and 1.0 lands on 50. Other stands use 0..100; for example, 0.25 of range 0.5 gives
        // 50. toInt truncates, so 0.299 of range 1.0 gives 29.
        if (stand == 0.5) {
            mBinding.outerSeekBar.setMin(-50)
            mBinding.outerSeekBar.setMax(50)
            mBinding.outerSeekBar.setProgress((value * 100 / range - 50).toInt())
        } else {
            mBinding.outerSeekBar.setMin(0)
            mBinding.outerSeekBar.setMax(100)
            mBinding.outerSeekBar.setProgress((value * 100 / range).toInt())
        }
        // The bar is always made visible here, so callers that want it hidden must set visibility
        // after this call, as several do.
        mBinding.outerSeekBar.visibility = View.VISIBLE
    }

    /**
     * 更新控制按钮的UI
     */
    private fun updateBeautyItemUI(viewHolder: BaseViewHolder?, item: FaceBeautyBean) {
        // The icon is closed when the value equals stand and open otherwise.
        val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(item.key)
        val defaultValue = mModelAttributeRange[item.key]!!.stand
        if (DecimalUtils.doubleEquals(
                paramIntensity,
                defaultValue
            )
        ) {
            // 当前参数和默认参数相等，状态为“关闭”
            viewHolder?.setImageResource(com.dorbetia.live.faceunity.R.id.iv_control, item.closeRes)
        } else {
            // 当前参数和默认参数不等，状态为“打开”
            viewHolder?.setImageResource(com.dorbetia.live.faceunity.R.id.iv_control, item.openRes)
        }
        // Rebinds every cell, so convert also redraws icons, including the sub-menu entry's state.
        mBeautyAdapter.notifyDataSetChanged()
    }

    /**
     * 按钮UI
     */
    private fun setRecoverFaceSkinEnable(enable: Boolean) {
        // When disabled, the text and icon show 0.6 alpha and clicks are blocked.
        if (enable) {
            mBinding.tvRecover.alpha = 1f
            mBinding.ivRecover.alpha = 1f
        } else {
            mBinding.tvRecover.alpha = 0.6f
            mBinding.ivRecover.alpha = 0.6f
        }
        mBinding.layoutRecover.isEnabled = enable
    }

    /**
     * 检测美肤参数是否有改变
     */
    private fun checkFaceSkinChanged(): Boolean {
        // 先检查当前选中的美肤项
        if (mSkinBeauty.size > mSkinIndex && mSkinIndex > 0) {
            // Compared against the range's default, whereas the icons compare against stand.
            val bean = mSkinBeauty[mSkinIndex]
            val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(bean.key)
            if (!DecimalUtils.doubleEquals(
                    paramIntensity,
                    mModelAttributeRange[bean.key]!!.default
                )
            ) {
                return true
            }
        }
        // The loop covers every skin item, including the selected one checked above, so any item
        // off its default makes the result true; an empty list gives false.
        mSkinBeauty.forEach {
            val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(it.key)
            if (!DecimalUtils.doubleEquals(
                    paramIntensity,
                    mModelAttributeRange[it.key]!!.default
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 检测美型参数是否有改变
     */
    private fun checkFaceShapeChanged(): Boolean {
        // True when either the main list or the sub-list has a normal item off its default.
        return checkFaceShapeChanged(mShapeBeauty) || checkFaceShapeChanged(mShapeBeautySubItem)
    }

    /**
     * 检测美型参数是否有改变
     */
    private fun checkFaceShapeChanged(shapeBeauty: java.util.ArrayList<FaceBeautyBean>): Boolean {
        // 先检查当前选中的美型项
        if (shapeBeauty.size > mShapeIndex && mShapeIndex > 0) {
            val bean = shapeBeauty[mShapeIndex]
            val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(bean.key)
            if (!DecimalUtils.doubleEquals(
                    paramIntensity,
                    mModelAttributeRange[bean.key]!!.default
                )
            ) {
                return true
            }
        }
        // Only normal buttons are compared; an empty list gives false.
        shapeBeauty.forEach {
            when(it.buttonType) {
                FaceBeautyBean.ButtonType.NORMAL_BUTTON -> {
                    val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(it.key)
                    if (!DecimalUtils.doubleEquals(
                            paramIntensity,
                            mModelAttributeRange[it.key]!!.default
                        )
                    ) {
                        return true
                    }
                }
                else -> {

                }
            }
        }
        return false
    }

    /**
     * Seeds the bar from the combination's intensity on 0..1 and hides it for TYPE_NONE; the edit
     * button is enabled only for the daily and none types.
     */
    internal fun showCombinationSeekBar(data: MakeupCombinationBean) {
        seekToSeekBar(data.intensity, 0.0, 1.0)
        mBinding.outerSeekBar.visibility =
            if (data.type == MakeupCombinationBean.TypeEnum.TYPE_NONE) View.INVISIBLE else View.VISIBLE
        setCustomEnable(data.type == MakeupCombinationBean.TypeEnum.TYPE_DAILY
                || data.type == MakeupCombinationBean.TypeEnum.TYPE_NONE)
    }

    internal fun showStyleSeekBar(data: StyleBean) {
        // A style without a key hides both the bar and the sub-tabs. The progress is taken from
        // the intensity of the checked sub-tab.
        val visibility = if (data.key == null) View.INVISIBLE else View.VISIBLE
        val intensity = if (mBinding.styleRadioGroup.checkedCheckBoxId == R.id.style_makeup) {
            mStyleDataFactory.makeupIntensity
        } else {
            mStyleDataFactory.filterIntensity
        }
        // seekToSeekBar makes the bar visible, so the visibility chosen above is applied after it.
        seekToSeekBar(intensity, 0.0, 1.0)
        mBinding.outerSeekBar.visibility = visibility
        mBinding.styleRadioGroup.visibility = visibility
    }

    /**
     * 装扮自定义，编辑按钮
     */
    private fun setCustomEnable(enable: Boolean) {
        // The disabled state is 0.6 alpha on text and icon, matching the recover button.
        mBinding.ivCombinationMakeup.isEnabled = enable
        val alpha = if (enable) 1.0f else 0.6f
        mBinding.tvCombinationMakeup.alpha = alpha
        mBinding.ivCombinationMakeup.alpha = alpha
    }

    /**
     * 恢复当前页参数到默认值
     */
    private fun recoverData() {
        // Resets the values of the checked tab; for any other tab this does nothing.
        when (mBinding.beautyRadioGroup.checkedCheckBoxId) {
            R.id.beauty_radio_skin_beauty -> {
                // 恢复美肤所有参数到默认值
                mSkinBeauty.forEach {
                    // Skin values return to their default, while the bar is seeded using stand to
                    // pick its layout.
                    val defaultValue: Double = mModelAttributeRange[it.key]!!.default
                    mFaceBeautyDataFactory.updateParamIntensity(it.key, defaultValue)
                }
                // 当前选中的美肤项
                if (mSkinIndex >= 0) {
                    val bean = mSkinBeauty[mSkinIndex]
                    val paramIntensity = mFaceBeautyDataFactory.getParamIntensity(bean.key)
                    seekToSeekBar(
                        paramIntensity,
                        mModelAttributeRange[bean.key]!!.stand,
                        mModelAttributeRange[bean.key]!!.maxRange
                    )
                }
                // 回刷底部项根据参数判断其属性更新UI
                mBeautyAdapter.notifyDataSetChanged()
                // The recover button is disabled right away, since every value now equals its
                // default.
                setRecoverFaceSkinEnable(false)
            }
            R.id.beauty_radio_face_shape -> {
                // 恢复美型所有参数到默认值
                mShapeBeauty.forEach {
                    when (it.buttonType) {
                        FaceBeautyBean.ButtonType.NORMAL_BUTTON -> {
                            val defaultValue: Double = mModelAttributeRange[it.key]!!.default
                            mFaceBeautyDataFactory.updateParamIntensity(it.key, defaultValue)
                        }
                        else -> {
                        }
                    }
                }
                // 恢复美型二级子项参数到默认值
                mShapeBeautySubItem.forEach {
                    when (it.buttonType) {
                        FaceBeautyBean.ButtonType.NORMAL_BUTTON -> {
                            val defaultValue: Double = mModelAttributeRange[it.key]!!.default
                            mFaceBeautyDataFactory.updateParamIntensity(it.key, defaultValue)
                        }
                        else -> {
                        }
                    }
                }
                // 当前选中的美型项
                var paramIntensity = 0.0
                // Without a selected normal item, the bar is seeded with 0.0 on a 0..1 scale,
                // which gives progress 0.
                var stand = 0.0
                var maxRange = 1.0
                if (mShapeIndex > 0) {
                    val bean: FaceBeautyBean = mBeautyAdapter.getData(mShapeIndex)
                    when (bean.buttonType) {
                        FaceBeautyBean.ButtonType.NORMAL_BUTTON -> {
                            paramIntensity = mFaceBeautyDataFactory.getParamIntensity(bean.key)
                            stand = mModelAttributeRange[bean.key]!!.stand
                            maxRange = mModelAttributeRange[bean.key]!!.maxRange
                        }
                        else -> {
                        }
                    }
                }
                seekToSeekBar(paramIntensity, stand, maxRange)
                // 回刷底部项根据参数判断其属性更新UI
                mBeautyAdapter.notifyDataSetChanged()
                // Disabled because all face-shape values were just returned to their defaults.
                setRecoverFaceSkinEnable(false)
            }
            R.id.beauty_radio_style -> {
                // After resetting, the current style is applied again and the sub-tab is switched
                // to makeup before the bar is reseeded.
                mStyleDataFactory.recoverStyleAllParams()
                SafeGet.getItem(mStyleDataFactory.styleBeans, mStyleDataFactory.currentStyleIndex)?.let {
                    mStyleDataFactory.onStyleSelected(it.key)
                }
                if (!mBinding.styleMakeup.isChecked) {
                    // If makeup is not checked, a simulated click selects it.
                    mBinding.styleMakeup.performClick()
                }
                updateStyleSeekBar()
                setRecoverFaceSkinEnable(false)
                // Rebinds the style cells so the selection and edit icons are redrawn.
                mStyleAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached and unregistered on detach, so dismiss events reach the
        // panel only while it is in a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread. When the makeup factory reports a change to the current
     * combination, the selection is cleared to -1, the edit button is disabled and the bar is
     * hidden; the makeup tab treats -1 the same way the next time it is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMakeupDismissEvent(event: FaceUnityMakeupDialog.DismissEvent) {
        // 装扮子菜单dismiss事件
        val makeupIndex = mMakeupDataFactory.currentCombinationIndex
        if (mMakeupDataFactory.checkMakeupChange(makeupIndex)) {
            changeAdapterSelected(mCombinationAdapter, makeupIndex, -1)
            mMakeupDataFactory.currentCombinationIndex = -1
            setCustomEnable(false)
            mBinding.outerSeekBar.visibility = View.INVISIBLE
        }
    }

    /**
     * Slides the view up from 100 pixels below while fading it in over 300 ms, and keeps the final
     * state once it ends.
     */
    private fun enterAnimation(view: View) {
        val enterAnimation = AnimationSet(false)
        val transform1 =
            TranslateAnimation(
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                0f,
                Animation.ABSOLUTE,
                100f,
                Animation.ABSOLUTE,
                0f
            )
        var alpha = AlphaAnimation(0f, 1f)
        enterAnimation.addAnimation(transform1)
        enterAnimation.addAnimation(alpha)
        enterAnimation.duration = 300
        enterAnimation.setFillAfter(true)


        enterAnimation.addAnimation(alpha)
        view.startAnimation(enterAnimation)
    }

    /**
     * Called when the makeup edit button is clicked, with the makeup factory as its argument.
     */
    interface Listener {
        fun showMakeupDialog(makeupDataFactory: MakeupDataFactory)
    }
}
