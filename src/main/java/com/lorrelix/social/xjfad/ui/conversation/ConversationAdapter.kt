/*
 * Feeds a RecyclerView of conversation rows, mixing fixed rows such as clear, notification prompt,
 * title and empty with conversation beans. Callers change rows through submit, showClear and
 * updateNotify, which all edit the private items list and then call notifyChange. notifyChange
 * removes duplicate uidStr values and sorts by sort() before passing the result to ListAdapter.
 * Each row's view type is its ConversationType ordinal, which onCreateViewHolder maps back to a
 * binding and holder, and binding the last row asks the model to load more.
 */
package com.lorrelix.social.xjfad.ui.conversation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.resource.R
import com.lorrelix.social.xjfad.databinding.SocialItemLiveClearBinding
import com.lorrelix.social.xjfad.databinding.SocialItemLiveConversationBinding
import com.lorrelix.social.xjfad.databinding.SocialItemLiveEmptyBinding
import com.lorrelix.social.xjfad.databinding.SocialItemLiveNotificationBinding
import com.lorrelix.social.xjfad.databinding.SocialItemLiveOperationBinding
import com.lorrelix.social.xjfad.databinding.SocialItemLiveSystemBinding
import com.lorrelix.social.xjfad.databinding.SocialItemMessageTitleBinding
import com.lorrelix.social.xjfad.model.ConversationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationAdapter(
    private val inflater: LayoutInflater,
    private val owner: LifecycleOwner,
    private val model: ConversationModel,
) : ListAdapter<ConversationBean, RecyclerView.ViewHolder>(DiffImpl()) {

    /**
     * Working copy of every row, duplicates included; only the deduplicated, sorted copy made in
     * notifyChange reaches the ListAdapter.
     */
    private val items = ArrayList<ConversationBean>()

    /**
     * Set by the caller; when true, empty rows get extra padding at bind time.
     */
    var isInLiveRoom = false

    /**
     * Replaces all rows with data, but keeps a CLEAR row already present when data has none, so a
     * clear row added through showClear survives a refresh.
     */
    fun submit(data: List<ConversationBean>) {
        val clearBean = items.firstOrNull { it.type == ConversationType.CLEAR }
        val oldIsClear = data.firstOrNull { it.type == ConversationType.CLEAR }
        items.clear()
        if (oldIsClear == null && clearBean != null) {
            items.add(clearBean)
        }
        items.addAll(data)
        notifyChange()
    }

    private fun notifyChange() {
        // distinctBy keeps the first bean for each uidStr, so the carried-over CLEAR row wins over
        // a later one with the same id; by default uidStr is sort() truncated to Int, so beans
        // without overrides that share a sort value become one row.
        val data = items.distinctBy { it.uidStr() }
        // Ascending by sort(); sortedBy is stable, so equal keys keep their order in items.
        submitList(data.sortedBy { it.sort() })
    }

    /**
     * 是否显示清除会话
     */
    fun showClear(show: Boolean) {
        // Hiding removes only the first CLEAR row in items; showing appends a new CvBeanClear
        // without checking for an existing one.
        if (!show) {
            val clearBean = items.firstOrNull { it.type == ConversationType.CLEAR }
            if (clearBean != null) {
                val indexOf = items.indexOf(clearBean)
                items.removeAt(indexOf)
            }
        } else {
            items.add(CvBeanClear())
        }
        notifyChange()
    }


    /**
     * 是否有通知设置
     */
    fun updateNotify(show: Boolean) {
        if (show) {
            val notify = items.firstOrNull { it.type == ConversationType.NOTIFICATION }
            if (notify == null) {
                items.add(CvBeanNotification())
            }
        } else {
            val bean = items.firstOrNull { it.type == ConversationType.NOTIFICATION }
            if (bean != null) {
                items.remove(bean)
            }
        }
        notifyChange()

        // After 100 ms, rebinds every visible row, including rows DiffUtil left untouched; the
        // coroutine runs in the owner's lifecycleScope, so it is cancelled if the owner is
        // destroyed first.
        owner.lifecycleScope.launch {
            delay(100)
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // ANNOUNCE and MESSAGE share the same system layout but get different holders.
        if (viewType == ConversationType.ANNOUNCE.ordinal) {
            val binding = SocialItemLiveSystemBinding.inflate(
                inflater,
                parent,
                false,
            )
            return HolderLiveSystemView(binding, owner)
        }
        if (viewType == ConversationType.MESSAGE.ordinal) {
            val binding = SocialItemLiveSystemBinding.inflate(
                inflater,
                parent,
                false,
            )
            return HolderMessageView(binding, owner)
        }
        if (viewType == ConversationType.NOTIFICATION.ordinal) {
            val binding = SocialItemLiveNotificationBinding.inflate(
                inflater,
                parent,
                false,
            )
            return HolderNotification(binding)
        }
        if (viewType == ConversationType.OPERATOR.ordinal) {
            val binding = SocialItemLiveOperationBinding.inflate(
                inflater,
                parent,
                false,
            )
            return HolderLiveOperation(binding)
        }
        if (viewType == ConversationType.CLEAR.ordinal) {
            val binding = SocialItemLiveClearBinding.inflate(
                inflater,
                parent,
                false,
            )
            return HolderLiveClear(binding)
        }
        if (viewType == ConversationType.LIVE_NORMAL.ordinal) {
            val binding = SocialItemLiveConversationBinding.inflate(
                inflater,
                parent,
                false,
            )
            return HolderLiveConversation(binding, owner, model, isLive = true)
        }


        if (viewType == ConversationType.TITLE.ordinal) {
            val binding = SocialItemMessageTitleBinding.inflate(
                inflater,
                parent,
                false,
            )

            return HolderTitle(binding)
        }

        if (viewType == ConversationType.EMPTY.ordinal) {
            val binding = SocialItemLiveEmptyBinding.inflate(inflater, parent, false)
            return HolderEmpty(binding)
        }

        throw IllegalStateException("not support type $viewType")
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that set themselves up without the item are handled first; the notification
        // holder's callback hides its own row through updateNotify(false).
        if (holder is HolderLiveSystemView) {

            holder.setup()

        }
        if (holder is HolderMessageView) {

            holder.setup()

        }

        if (holder is HolderLiveClear) {
            holder.setup()
        }

        if (holder is HolderNotification) {
            holder.setup {
                updateNotify(false)
            }
        }

        if (holder is HolderEmpty && isInLiveRoom) {
            holder.itemView.setPadding(19.dp, 0, 19.dp, 30.dp)
        }

        val item = getItem(position)

        // Item-specific setup needs both the bean class and the matching holder; if they don't
        // match, the step is skipped.
        if (item is CvBeanImConversation) {
            if (holder is HolderLiveConversation) {
                holder.setup(item.userType, item.account)
            }
        } else if (item is CvBeanTitle) {
            if (holder is HolderTitle) {
                holder.setup(item)
            }
        } else if (item is CvBeanOperator) {
            if (holder is HolderLiveOperation) {
                holder.setup(item.title)
            }
        }
        // 绑定到最后一项时加载更多会话
        if (itemCount > 0 && position == itemCount - 1) {
            owner.lifecycleScope.launch {
                val result = model.loadMoreConversations()
                if (!result) {
                    withContext(Dispatchers.Main) {
                        Toasty.showLong(R.string.social_load_failed)
                    }
                }
            }
        }
    }

    class DiffImpl : DiffUtil.ItemCallback<ConversationBean>() {
        override fun areItemsTheSame(old: ConversationBean, new: ConversationBean): Boolean {
            // Rows count as the same item whenever their types match, so two LIVE_NORMAL
            // conversations at matched positions are treated as one item, and their contents are
            // then compared.
            return old.type == new.type
        }

        override fun areContentsTheSame(old: ConversationBean, new: ConversationBean): Boolean {
            if (old.type != new.type) {
                return false
            }
            // Example: an old LIVE_NORMAL row with uidStr "5" and a new one with "7" are the same
            // item with different contents, so DiffUtil rebinds that row instead of moving it;
            // other types compare sort() values.
            return when (old.type) {
                ConversationType.TITLE -> {
                    if (old is CvBeanTitle && new is CvBeanTitle) {
                        return old.title == new.title
                    }
                    false
                }
                ConversationType.LIVE_NORMAL -> {
                    old.uidStr() == new.uidStr()
                }
                else -> {
                    old.sort() == new.sort()
                }
            }
        }
    }
}
