/*
 * Shows one user's film collections in a two-column grid, or an empty-state tip when there are
 * none. newInstance packs the arguments, onCreate unpacks them, and onViewCreated sets up the
 * list, starts observing, then loads. Loading uses collections passed in the arguments when
 * present; otherwise it asks the activity-scoped FilmViewModel. The view model's success or error
 * then reaches the observer and switches the state layout. That LiveData is shared by the
 * activity, so its latest value is delivered as soon as observing starts.
 */
package com.dorbetia.film.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.dp
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.databinding.FragmentFilmAccountBinding
import com.dorbetia.film.viewmodel.FilmViewModel
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.ext.rtl
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2

class FilmAccountFragment : BaseFragment() {
    companion object {
        private const val KEY_NICKNAME = "key_nickname"
        private const val KEY_ACCOUNT_ID = "key_account_id"
        private const val KEY_SELF = "key_self"
        /**
         * Stored as a Parcelable array; a null array means nothing was passed in and the data must
         * be fetched.
         */
        private const val KEY_COLLECTIONS = "key_collections"

        /**
         * @param accountId 用户id
         * @param nickname 用户昵称
         * @param isSelf 是自己吗？
         * @param collections 如果直接传入用户收藏的影视，则直接显示，若为空，则使用[accountId]请求数据
         */
        fun newInstance(
            accountId: String,
            nickname: String,
            isSelf: Boolean = false,
            collections: List<FilmCollection>? = null
        ) =
            FilmAccountFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_ACCOUNT_ID, accountId)
                    putString(KEY_NICKNAME, nickname)
                    putBoolean(KEY_SELF, isSelf)
                    // A null list stores a null array, so requestData fetches by id. An empty list
                    // stores an empty array, so the empty state is shown with no request.
                    putParcelableArray(KEY_COLLECTIONS, collections?.toTypedArray())
                }
            }
    }

    /**
     * These defaults stay in place when the fragment has no arguments; an empty accountId leads
     * straight to the empty state.
     */
    private var nickname: String = ""
    private var accountId: String = ""
    private var isSelf: Boolean = false
    private val viewBinding by FragmentViewBindingDelegate(this) {
        FragmentFilmAccountBinding.inflate(layoutInflater)
    }
    private val filmViewModel by activityViewModels<FilmViewModel>()
    /**
     * The adapter lives as long as the fragment, not its view, so it is reused when the view is
     * recreated.
     */
    private val filmAdapter by lazy { FilmAccountAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            nickname = it.getString(KEY_NICKNAME, "")
            accountId = it.getString(KEY_ACCOUNT_ID, "")
            isSelf = it.getBoolean(KEY_SELF, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observe()
        requestData()
    }

    private fun initViews() {
        viewBinding.layoutState.setLayout(CommonStateLayout.Layout(50.dp, 0, 0.0f))
        viewBinding.recyclerView.adapter = filmAdapter
        // Two columns per row.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        viewBinding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        viewBinding.recyclerView.updatePadding(top = 10.dp)
        // Only the user's own page gets 90.dp of bottom padding, in addition to the 10.dp top
        // padding every page gets.
        if (isSelf) {
            viewBinding.recyclerView.updatePadding(bottom = 90.dp)
        }
    }

    private fun observe() {
        filmViewModel.filmAccountLiveData.observeState(viewLifecycleOwner) {
            // Success shows the account's collections; any error falls back to the same empty
            // state as an empty list.
            this.onSuccess { data ->
                showItems(data.collections)
            }
            this.onError {
                showEmpty()
            }
        }
    }

    private fun showItems(collections: List<FilmCollection>) {
        // An empty list is handled like a failed load.
        if (collections.isEmpty()) {
            showEmpty()
        } else {
            showContent()
            filmAdapter.setData(collections)
        }
    }

    private fun showEmpty() {
        val tip: String
        var direction: Int? = null
        // The tip depends on whose page this is. Your own page uses a fixed string. Other pages
        // include the nickname: for KZ_CN the text is built inline with the nickname first,
        // wrapped by rtl, and the layout is forced to right-to-left. Every other language fills
        // {nickName} in a resource string.
        if (isSelf) {
            tip = getString(R.string.live2_film_empty_tip)
        } else {
            if (MultiLanguage.getLanguage() == Language.KZ_CN) {
                direction = View.LAYOUT_DIRECTION_RTL
                tip = "${"$nickname ".rtl}ۋاقىتشا فيلىم جولدامادى"
            } else {
                tip =
                    getString2(R.string.live2_film_someone_no_film, "{nickName}" to nickname)
            }
        }
        viewBinding.layoutState.setState(
            CommonStateLayout.State.NoContentState(
                true,
                tip,
                textDirection = direction
            )
        )
    }

    private fun showContent() {
        viewBinding.layoutState.setState(CommonStateLayout.State.ContentState)
    }

    private fun requestData() {
        // With no id there is nothing to fetch, and any passed collections are ignored. The empty
        // state is posted to the view's queue instead of being set right away.
        if (accountId.isEmpty()) {
            view?.post {
                showEmpty()
            }
            return
        }
        // Each element is cast back to FilmCollection; an element of another type would throw
        // ClassCastException here.
        val data = arguments?.getParcelableArray(KEY_COLLECTIONS)
            ?.map { it as FilmCollection }
        if (data != null) {
            showItems(data)
        } else {
            // No result is returned here; it arrives later through the observer registered in
            // observe().
            filmViewModel.getAccountInfo(accountId)
        }
    }
}
