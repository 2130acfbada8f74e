/*
 * Runs a search screen shared by film and music. The launch intent's type decides the tracking
 * label, which hot-word kind the view model uses and which hot-word list feeds the search bar
 * hint. The view model's filmSearchView value switches between the tips fragment and the results
 * container, and its keyword value is written back into the search bar. Searches typed or hinted
 * in the toolbar go to the view model; an empty search or a clear shows the tips again and picks a
 * new hint.
 */
package com.dorbetia.filmMusic.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dorbetia.film.search.FilmSearchViewModel
import com.dorbetia.filmMusic.impl.databinding.ActivityFilmSearchBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.zpbaseui.widget.SearchToolbar
import com.dorbetia.network.api.SearchHotWordTypeEnum
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.KeyboardUtils

class FilmMusicSearchActivity : RTLSupportActivity() {
    /**
     * The first access inflates the layout and sets it as the content view, so onCreate's first
     * touch of binding attaches the views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFilmSearchBinding.inflate(layoutInflater)
            .also { setContentView(it.root) }
    }

    private val viewModel: FilmSearchViewModel by viewModels()

    private var saFrom = ""
    private var hintWord = ""
    /**
     * Replaced in onCreate before any observer can read it.
     */
    private var fromType: FromType = FromType.MUSIC

    enum class FromType {
        FILM, MUSIC
    }

    companion object {
        const val KEY_WORD = "word"
        const val KEY_TYPE = "type"
        /**
         * The type travels as the enum name so that onCreate can read it back with valueOf.
         */
        fun newIntent(context: Context, word: String?, fromType: FromType): Intent {
            return Intent(context, FilmMusicSearchActivity::class.java).apply {
                putExtra(KEY_WORD, word)
                putExtra(KEY_TYPE, fromType.name)
            }
        }
    }

    override fun isAutoSize() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hintWord = intent?.getStringExtra("word").orEmpty()
        binding.searchBar.setHint(hintWord)
        // A missing type falls back to FILM; an extra that names no constant makes valueOf throw.
        val type = intent?.getStringExtra(KEY_TYPE).let { FromType.valueOf(it ?: FromType.FILM.name) }
        when (type) {
            FromType.FILM -> {
                saFrom = "影视模块搜索"
                viewModel.hotWorldType = SearchHotWordTypeEnum.FILM
            }
            FromType.MUSIC -> {
                saFrom = "音乐搜索"
                viewModel.hotWorldType = SearchHotWordTypeEnum.AUDIO
            }
        }
        fromType = type
        val eventData = SaData()
            .putString(SaCol.FROM, saFrom)
        SaUtils.track(SaPage.SearchEntranceClick, eventData)
        viewModel.source = "影音搜索页"
        binding.searchBar.back().setOnClickListener {
            finish()
        }
        binding.searchBar.onSearchListener = (object : SearchToolbar.OnSearchListener {
            override fun onSearch(keyword: String, hintWordUsed: Boolean) {
                search(keyword, hintWordUsed)
            }

            override fun onClear() {
                clear()
            }
        })
        viewModel.filmSearchView.observe(this) {
            switchFragment(it)
        }
        viewModel.searchKeyWord.observe(this) {
            binding.searchBar.setText(it)
        }
        (if (fromType == FromType.MUSIC) viewModel.musicHotWords else viewModel.filmHotWords).observe(this) {
            if (hintWord.isEmpty()) {
                updateHintWord()
            }
        }
        // The screen starts on the tips view.
        viewModel.switchSearchView(true)
    }

    private fun search(keyword: String, hintWordUsed: Boolean) {
        KeyboardUtils.hideSoftInput(this)
        if (keyword == "") {
            clear()
        } else {
            viewModel.search(
                keyword,
                if (hintWordUsed && saFrom == "音乐搜索") "音乐推荐" else "手动输入",
                saFrom
            )
        }
    }

    private fun clear() {
        viewModel.switchSearchView(true)
        updateHintWord()
    }

    private fun switchFragment(showTips: Boolean?) {
        // A null value is ignored. INVISIBLE keeps both containers laid out, so only their
        // visibility is swapped.
        if (showTips != null) {
            binding.filmSearchTips.visibility = if (showTips) View.VISIBLE else View.INVISIBLE
            binding.filmSearchResult.visibility = if (showTips) View.INVISIBLE else View.VISIBLE
            val fragment =
                supportFragmentManager.findFragmentById(binding.filmSearchTips.id) as? FilmMusicSearchTipsFragment
            // The tips fragment receives the tracking label and type again on every switch.
            fragment?.from = saFrom
            fragment?.type = fromType
        }
    }

    private fun updateHintWord() {
        // With no list yet, or an empty list, the hint stays as it is.
        val words = (if (fromType == FromType.MUSIC) viewModel.musicHotWords else viewModel.filmHotWords).value ?: return
        if (words.isEmpty()) return
        hintWord = words.random()
        binding.searchBar.setHint(hintWord)
    }
}
