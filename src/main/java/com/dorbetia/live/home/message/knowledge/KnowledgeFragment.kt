/*
 * Shows a list of knowledge items in a RecyclerView, one titled row per item. create() puts the
 * items and tab name in the arguments bundle, and onViewCreated then runs initView, which reads
 * them back and installs the adapter. Tapping a row sends a tracking event with the tab name and
 * the item's title_zh. It then either routes to the item's link with the encoded title appended,
 * or opens KnowledgeItemContentActivity with the title and id.
 */
package com.dorbetia.live.home.message.knowledge

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.live.app.databinding.FragmentKnowledgeBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularItemView
import com.dorbetia.live.home.bean.KnowledgeItem
import com.dorbetia.live.home.message.KnowledgeItemContentActivity
import com.dorbetia.router.RouterHolder
import com.dorbetia.teledata.SaUtils

import java.net.URLEncoder

class KnowledgeFragment : Fragment() {
    private val binding: FragmentKnowledgeBinding by viewBinding()

    /**
     * Null until initView reads the arguments, and stays null if none were set, so the
     * RecyclerView then gets no adapter.
     */
    private var list: List<KnowledgeItem>? = null
        private set

    /**
     * Read inside each click handler, so every tracking event carries the tab name taken from the
     * arguments.
     */
    private var tabName: String? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root comes from the viewBinding delegate, so inflater and container go unused here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindListener()
        observe()
    }

    private fun initView() {
        arguments?.let {
            list = it.getParcelableArrayList(KEY_LIST)
            tabName = it.getString(KEY_TAB_NAME)
        }
        list?.let {
            binding.rvKnowledge.adapter = KnowledgeAdapter(it)
        }
    }

    private fun bindListener() {

    }

    private fun observe() {

    }

    /**
     * Inner so its click handlers can reach the fragment's tabName and startActivity; its own list
     * parameter shadows the fragment's list.
     */
    inner class KnowledgeAdapter(val list: List<KnowledgeItem>) :
        RecyclerView.Adapter<KnowledgeAdapter.KnowledgeVH>() {

        inner class KnowledgeVH(val binding: CommonRegularItemView) :
            RecyclerView.ViewHolder(binding)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KnowledgeVH {
            /**
             * Rows are built in code rather than inflated, filling the parent's width and wrapping
             * their height.
             */
            val binding = CommonRegularItemView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            return KnowledgeVH(binding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: KnowledgeVH, position: Int) {
            val item = list[position]
            holder.binding.apply {
                // A null title shows as an empty row title.
                title(item.title ?: "")
                setOnClickListener {
                    SaUtils.track(
                        SaPage.QuestionClick, SaData().apply {
                            putString(SaCol.QUESTION_TYPE, tabName)
                            putString(SaCol.QUESTION_DETAIL, item.title_zh)
                        }
                    )
                    // Items with a link are routed directly, others open the content page
                    if (!item.link.isNullOrEmpty()) {
                        // The title is joined with "&", so a link "x?a=1" and title "A B" give
                        // "x?a=1&title=A+B"; URLEncoder form encoding turns the space into a plus.
                        RouterHolder.route(
                            "${item.link}&title=${URLEncoder.encode(item.title ?: "")}"
                        )
                    } else {
                        startActivity(
                            Intent(
                                BaseUtils.getContext(),
                                KnowledgeItemContentActivity::class.java
                            ).let {
                                // putExtra returns the same Intent, so the let block hands the
                                // filled intent to startActivity.
                                it.putExtra("TITLE", item.title)
                                it.putExtra("ID", item.id)
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val KEY_LIST = "list"
        const val KEY_TAB_NAME = "tabName"

        /**
         * Builds the fragment with its items and tab name kept in its arguments, which initView()
         * reads back; tabName becomes the question type in click tracking.
         */
        fun create(list: List<KnowledgeItem>, tabName: String): KnowledgeFragment {
            return KnowledgeFragment()
                .also {
                    it.arguments = Bundle().apply {
                        // Copied into an ArrayList because putParcelableArrayList takes that type;
                        // initView reads it back under the same key.
                        putParcelableArrayList(KEY_LIST, ArrayList(list))
                        putString(KEY_TAB_NAME, tabName)
                    }
                }
        }
    }
}
