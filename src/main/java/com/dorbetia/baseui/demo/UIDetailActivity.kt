/*
 * Shows one demo screen for a UISubType passed in the launching Intent. The title bar and text
 * views show its name and description, and its parentType and type pick a Fragment that goes into
 * fragment_container. onCreate sets the content view and status bar colour, then reads the extra,
 * and only after that builds the view, because initView reads item. A title-bar dialog stores the
 * picked language in a companion field and asks each attached fragment that implements IRefreshUI
 * to redraw.
 */
package com.dorbetia.baseui.demo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.core.view.isGone
import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.baseui.demo.databinding.ActivityUiDetailBinding
import com.dorbetia.baseui.demo.font.FontDiffDemoFragment
import com.dorbetia.baseui.demo.font.FontFragment
import com.dorbetia.baseui.demo.font.SpecialCharacterDemoFragment
import com.dorbetia.baseui.demo.liveui.RankListFragmentProvider
import com.dorbetia.baseui.demo.seat.SeatExampleFragment
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class UIDetailActivity : RTLSupportActivity() {
    companion object {
        const val KEY_DATA = "KEY_DATA"
        /**
         * This lives in the companion object, so the chosen language outlives a single activity
         * instance and is shared by all of them. Only applyLanguage writes it.
         */
        private var language = "中文"
        const val STRING_DES = "这是正文的文案"
        const val STRING_TITLE = "这是一个大标题"
        fun launch(context: Context, item: UISubType) {
            val intent = Intent(context, UIDetailActivity::class.java)
            // UISubType is Serializable, so this resolves to the Serializable overload of
            // putExtra, and parseIntent reads it back with getSerializableExtra.
            intent.putExtra(KEY_DATA, item)
            context.startActivity(intent)
        }
    }

    /**
     * This is set only when the Intent carries KEY_DATA. If the extra is absent, the first read in
     * initView throws UninitializedPropertyAccessException.
     */
    private lateinit var item: UISubType
    /**
     * The first read of binding both inflates the layout and sets its root as the content view, so
     * any early access already attaches the views.
     */
    private val binding by lazy {
        ActivityUiDetailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelFullScreen(true)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(this, Color.parseColor("#EAEAEA"))
        parseIntent()
        initView()
    }

    private fun parseIntent() {
        intent?.also { intent ->
            intent.getSerializableExtra(KEY_DATA)
                ?.also {
                    // An extra under KEY_DATA that is not a UISubType makes this cast throw
                    // ClassCastException.
                    item = it as UISubType
                }
        }
    }

    private fun initView() {
        // Tapping the end text opens a two-item list, and the text of the tapped item is handed to
        // applyLanguage.
        binding.titleBar.title(item.name).endDesc("语言", { view ->
            MaterialDialog.Builder(context)
                .items("维语", "中文")
                .itemsCallback { _, _, _, text ->
                    applyLanguage(text.toString())
                }
                .show()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }).endDescShowGone(true)

        binding.tvSubtitle.text = item.name
        binding.tvDesc.text = item.desc
        // When the description is empty, the view is hidden instead of showing blank text.
        if (item.desc.isEmpty()) {
            binding.tvDesc.isGone = true
        }

        // This stays null for any pair not listed. For example, parentType 3 with type 1 adds no
        // fragment and sets no long-press handler.
        var fragment: Fragment? = null
        when (item.parentType) {
            1 -> {
                when (item.type) {
                    1 -> {
                        fragment = RegularListFragment()
                    }
                    2 -> {
                        fragment = UserListFragment()
                    }
                    3 -> {
                        fragment = OptionListFragment()
                    }
                    4 -> {
                        fragment = RankListFragmentProvider.getRankUIFragment()
                    }
                    5 -> {
                        fragment = MessageListFragment()
                    }
                }
            }
            2 -> {
                // Only the parentType 2 group switches the root to a white background.
                binding.root.setBackgroundColor(Color.WHITE)
                when (item.type) {
                    101 -> {
                        fragment = IconsFragment()
                    }
                    102 -> {
                        fragment = LiveDesignButtonDemoFragment()
                    }
                    103 -> {
                        fragment = LiveDorbetiaDialogDemoFragment()
                    }
                    104 -> {
                        fragment = GradientOrShapeViewDemoFragment()
                    }
                    105 -> {
                        fragment = CornerViewRoundCornerLayoutDemoFragment()
                    }
                    106 -> {
                        fragment = CommonGuideDialogDemoFragment()
                    }
                    107 -> {
                        fragment = BzMp4ViewDemoFragment()
                    }
                    108 -> {
                        fragment = SeatExampleFragment()
                    }
                    109 -> {
                        fragment = DirectionDemoFragment()
                    }
                }
            }
            3 -> {
                when (item.type) {
                    1001 -> {
                        fragment = NavigationBarFragment()
                    }
                    1002 -> {
                        fragment = SegmentControlFragment()
                    }
                }
            }
            4 -> {
                when (item.type) {
                    2001 -> {
                        fragment = CommonStateDemoFragment()
                    }
                    2002 -> {
                        fragment = FixHeightStateFragment()
                    }
                    2003 -> {
                        fragment = TopContentStateFragment()
                    }
                    2004 -> {
                        fragment = TopBottomContentStateFragment()
                    }
                }
            }
            5 -> {
                when (item.type) {
                    1101 -> {
                        fragment = FontFragment()
                    }
                    1102 -> {
                        fragment = FontDiffDemoFragment()
                    }
                    1103 -> {
                        fragment = SpecialCharacterDemoFragment()
                    }
                }
            }
        }
        // replace removes whatever is already in fragment_container before adding the chosen
        // fragment. A long press on the title then shows the class names of the activity from
        // getActivity and of this fragment; the non-null assertion throws if getActivity returns
        // null.
        fragment?.also {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commit()
            binding.titleBar.titleOnLongClick { view ->
                MaterialDialog.Builder(view.context)
                    .content("${getActivity()!!::class.java.name}\n\n${it::class.java.name}")
                    .show()
                true
            }
        }
        // The start icon acts like the system back button.
        binding.titleBar.startIcon { view ->
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * This reaches only fragments added directly to supportFragmentManager. Nested child fragments
     * are not in that list, so they are not told to refresh.
     */
    private fun applyLanguage(language: String) {
        UIDetailActivity.language = language
        //通知所有 Fragment 刷新界面
        supportFragmentManager.fragments.forEach {
            if (it is IRefreshUI) {
                it.refreshUI()
            }
        }
    }

}
