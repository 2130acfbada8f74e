/*
 * Shows a titled, read-only list of strings passed in through the launching intent. start packs
 * the title and list into extras. onCreate inflates and installs the layout, then initViews reads
 * the extras back, sets up the navigation bar and hands the list to a private adapter. Each row
 * binds one string to the item layout's root view, and rows never change after they are created.
 */
package com.dorbetia.live.home.profile.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.app.databinding.ActivityPersonalInfoListBinding
import com.dorbetia.live.app.databinding.ItemPersonalInfoBinding
import com.dorbetia.live.base.activity.RTLSupportActivity

class PersonalInfoListActivity : RTLSupportActivity() {
    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_LIST = "key_list"

        /**
         * Copies list into an ArrayList because a string-array-list extra needs that type;
         * initViews reads the extra back under the same key.
         */
        fun start(activity: Activity, title: String,  list: List<String>) {
            val intent = Intent(activity, PersonalInfoListActivity::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putStringArrayListExtra(KEY_LIST, ArrayList(list))
            activity.startActivity(intent)
        }
    }

    private val binding:  ActivityPersonalInfoListBinding by lazy {
        // Passes false, so inflation does not set the content view; onCreate does that explicitly
        // on the first access of binding.
        PersonalInfoListBindingInitializer(this, false).invoke() as ActivityPersonalInfoListBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
    }

    private fun initViews() {
        // Missing extras fall back to an empty title and an empty list, and an empty list shows no
        // rows.
        val title = intent.getStringExtra(KEY_TITLE) ?: ""
        val list = intent.getStringArrayListExtra(KEY_LIST) ?: ArrayList()
        // Skipped entirely when zpNavigationBar is null; otherwise its start icon closes the
        // screen.
        zpNavigationBar?.let {
            it.title(title)
            it.startIcon {
                finish()
            }
        }
        val adapter = PersonalInfoListAdapter(list)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PersonalInfoListActivity)
            this.adapter = adapter
        }
    }

    private class PersonalInfoListAdapter(
        private val items: List<String>
    ):RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ItemPersonalInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // RecyclerView only asks for positions below getItemCount, so items[position] stays in
            // range.
            holder.bind(item = items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    private class ItemViewHolder(
        private val binding: ItemPersonalInfoBinding
    ):RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String) {
            binding.root.text = item
        }
    }
}
