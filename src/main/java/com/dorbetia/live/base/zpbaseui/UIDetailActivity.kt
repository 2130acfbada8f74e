/*
 * Shows one UI demo page for a UISubType carried in the launching intent. onCreate reads the item,
 * fills the title bar and texts, then picks a fragment by parentType and type and adds it to the
 * container. A language value held in the companion and changed from the title-bar dialog drives
 * getLanguageString. When it changes, fragments implementing IRefreshUI are asked to refresh.
 */
package com.dorbetia.live.base.zpbaseui

import com.dorbetia.baseui.demo.LiveDorbetiaDialogDemoFragment
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.databinding.ActivityUiDetailBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.zpbaseui.interfaces.IRefreshUI
import com.dorbetia.live.base.zpbaseui.liveui.RankListFragmentProvider
import com.blankj.utilcode.util.BarUtils
import kotlin.random.Random

class UIDetailActivity : RTLSupportActivity() {
    /**
     * Must be set by parseIntent before initView reads it, so the launching intent has to carry a
     * UISubType under KEY_DATA.
     */
    private lateinit var item: UISubType

    private val binding: ActivityUiDetailBinding by viewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelFullScreen(true)
        setContentView(binding.root)
        BarUtils.setStatusBarColor(this, Color.parseColor("#EAEAEA"))
        parseIntent()
        initView()
    }

    private fun parseIntent() {
        intent?.getSerializableExtra(KEY_DATA)?.let {
            item = it as UISubType
        }
    }

    private fun initView() {
        binding.titleBar.title(item.name)
            .endDesc("语言") {
                MaterialDialog.Builder(getContext())
                    .items("维语", "中文")
                    .itemsCallback { dialog, itemView, position, text ->
                        applyLanguage(text.toString())
                    }
                    .show()
            }
            .endDescShowGone(true)
        binding.tvSubtitle.text = item.name
        binding.tvDesc.text = item.desc
        if (item.desc.isEmpty()) {
            binding.tvDesc.visibility = View.GONE
        }
        // This is a two-level lookup: parentType picks a group and type picks a page, e.g.
        // parentType 4 with type 2003 gives TopContentStateFragment. Any pair not listed yields
        // null, so nothing is added and no long-click is set.
        val fragment = when (item.parentType) {
            1 -> {
                when (item.type) {
                    1 -> RegularListFragment()
                    2 -> UserListFragment()
                    3 -> OptionListFragment()
                    4 -> RankListFragmentProvider.getRankUIFragment()
                    5 -> MessageListFragment()
                    else -> null
                }
            }
            2 -> {
                binding.root.setBackgroundColor(Color.WHITE)
                when (item.type) {
                    101 -> IconsFragment()
                    102 -> LiveDesignButtonDemoFragment()
                    103 -> LiveDorbetiaDialogDemoFragment()
                    104 -> GradientOrShapeViewDemoFragment()
                    else -> null
                }
            }
            3 -> {
                when(item.type) {
                    1001 -> NavigationBarFragment()
                    1002 -> SegmentControlFragment()
                    else -> null
                }
            }
            4 -> {
                when(item.type) {
                    2001 -> CommonStateDemoFragment()
                    2002 -> FixHeightStateFragment()
                    2003 -> TopContentStateFragment()
                    2004 -> TopBottomContentStateFragment()
                    else -> null
                }
            }
            5 -> {
                when(item.type) {
                    1101 -> FontFragment()
                    1102 -> FontDiffDemoFragment()
                    else -> null
                }
            }
            else -> null
        }
        fragment?.let {
            // After recreation the FragmentManager already holds the restored page, so a new one
            // is added only when the container is empty.
            if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
            }
            // Shows the activity and fragment class names; returning true marks the long click as
            // consumed.
            binding.titleBar.titleOnLongClick {
                MaterialDialog.Builder(it.context)
                    .content("${getActivity(this)!!::class.java.name}\n\n${fragment::class.java.name}")
                    .show()
                true
            }
        }
        binding.titleBar.startIcon {
            onBackPressed()
        }
    }

    private fun applyLanguage(language: String) {
        // Stored in the companion, so the choice is shared across instances and read by
        // getLanguageString.
        Companion.language = language
        supportFragmentManager.fragments.forEach {
            if (it is IRefreshUI) {
                it.refreshUI()
            }
        }
    }

    companion object {
        const val KEY_DATA = "KEY_DATA"

        fun launch(context: Context, item: UISubType) {
            val intent = Intent(context, UIDetailActivity::class.java)
            intent.putExtra(KEY_DATA, item)
            context.startActivity(intent)
        }

        /**
         * Starts as "中文", which reaches the else branch of getLanguageString and returns text
         * unchanged.
         */
        private var language: String = "中文"

        const val STRING_TITLE = "这是一个大标题"

        const val STRING_DES = "这是正文的文案"

        fun getLanguageString(cn: String?): String {
            // Null gives an empty string, and an empty string comes back as is.
            if (cn.isNullOrEmpty()) return cn ?: ""
            // Under "维语", text containing either sample constant has those substrings swapped for
            // fixed replacements; other text falls through to the random fill.
            if (language == "维语" && (cn.contains(STRING_TITLE) || cn.contains(STRING_DES))) {
                return cn.replace(STRING_TITLE, "بۇ بىر چوڭ تېم")
                    .replace(STRING_DES, "بۇ تېكىستنىڭ تېكىستى")
            }
            return when (language) {
                "维语" -> {
                    // Fill with random Uyghur syllables, one per source character
                    var result = ""
                    // Adds one pool entry per input character, so a 3-character input yields three
                    // random picks joined together.
                    for (i in 0 until cn.length) {
                        result += ugCharPool[Random.nextInt(ugCharPool.size)]
                    }
                    result
                }
                "哈语" -> " تاخت".repeat(cn.length)
                "哈萨克语" -> "Нтр".repeat(cn.length)
                else -> cn
            }
        }

        /**
         * "بۇ" appears twice among six entries, so it is drawn with probability 2/6.
         */
        private val ugCharPool = arrayListOf<String>("تېم", "چوڭ", "بىر", "بۇ", "بۇ", "تې")
    }
}
