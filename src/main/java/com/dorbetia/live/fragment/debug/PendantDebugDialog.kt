/*
 * Debug list dialog that edits a room's widget list to drive the pendant UI. Each pick reads the
 * current value of the room's widgetsLiveData from RoomStatusDAO, changes a copy and posts that
 * copy back, so observers get a new list. One item instead puts a web pendant straight into the
 * fragment's adapter through reflection. The select extension replays an item by its text after a
 * delay, which lets one item chain several adds and a final notify.
 */
package com.dorbetia.live.fragment.debug

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.pendant.Widget
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.room.pendant.PendantAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils
import io.reactivex.functions.Predicate
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PendantDebugDialog {
    class Builder(
        val context: Context,
        val roomId: Int,
        val fragment: LiveDetailFragment
    ) {
        private val takeWhile = Predicate<Long> {
            !fragment.isDetached && ActivityUtils.isActivityAlive(fragment.activity)
        }
        val builder = MaterialDialog.Builder(context).apply {
            // The handlers compare the chosen text with these strings, so renaming an entry needs
            // the same change in onSelection and in the select calls.
            val items = mutableListOf(
                "新主播扶持",
                "增加",
                "新增-web",
                "减少",
                "更新",
                "notify",
                "造几个挂件"
            )
            // Image URLs picked at random for created and updated widgets.
            val images = listOf(
                "http://avatars.example/images/avatar/bird-512.png",
                "http://avatars.example/images/avatar/042_grizzly_bear_animal_nature_wild-512.png",
                "http://avatars.example/images/avatar/chicken-512.png",
                "http://avatars.example/images/avatar/dog-512.png",
                "http://avatars.example/images/avatar/dove-512.png",
                "http://avatars.example/images/avatar/fish-512.png",
            )
            items(items)
                .itemsCallback(object : MaterialDialog.ListCallback {
                    override fun onSelection(
                        dialog: MaterialDialog,
                        itemView: View?,
                        which: Int,
                        text: CharSequence
                    ) {
                        // Looked up on every pick, so each run, including runs replayed by select,
                        // works on the latest value.
                        val status = RoomStatusDAO.getInstance(roomId)
                        // Maps 0..25 to the codes 65..90, which gives the strings "A" to "Z".
                        // These serve as widget ids and as suffixes.
                        val chars = (0..25).map { (it + 65).toChar().toString() }.toMutableList()
                        // Returns a new mutable copy, or an empty one when the LiveData has no
                        // value yet, so edits don't change the list that observers already hold.
                        fun getList() = (status.widgetsLiveData.value
                            ?: emptyList()).toMutableList()
                        var list = getList()
                        // The timestamp divided by 1_000; a new widget's end time is set 200 above
                        // it.
                        val current = TimestampUtils.getTimestamp() / 1_000
                        if (text == "增加") {
                            // Leaves out letters already used as ids, which keeps ids unique. When
                            // all 26 are taken, random() on the empty list throws
                            // NoSuchElementException.
                            fun getChar() = chars
                                .filter { !list.map { widget -> widget.id }.contains(it) }
                                .random()
                            val char = getChar()
                            // The same letter fills the first two arguments, which the update
                            // branch reads back as id and title.
                            list.add(
                                Widget(
                                    char,
                                    char,
                                    "我是内容$char",
                                    images.random(),
                                    "http://baidu.com",
                                    current + 200
                                )
                            )
                            status.widgetsLiveData.postValue(list)
                        } else if (text == "新增-web") {
                            // Reads the fragment's pendantAdapter field by reflection; if it is
                            // null the pick does nothing.
                            val adapter = ReflectUtils.reflect(fragment)
                                .field("pendantAdapter")
                                .get<PendantAdapter>()
                                ?: return
                            adapter.addPendant(
                                listOf(
                                    PendantAdapter.Pendant(
                                        "web-a",
                                        PendantAdapter.Pendant.NewType.WEB,
                                        LiveHotBanner().apply {
                                            // Each injected banner gets a fresh random id.
                                            id = Random.nextInt().toString()
                                            type = 2
                                            dashboard =
                                                "https://cdn3.iconfinder.com/data/icons/animal-40/128/Animal_Deer-256.png"
                                            path = "http://baidu.com"
                                        }
                                    )
                                )
                            )
                        } else if (text == "减少") {
                            if (list.isNotEmpty()) {
                                // Removes one random index in 0 until size. The check above is
                                // needed because nextInt throws on an empty range.
                                list.removeAt(Random.nextInt(0, list.size))
                                status.widgetsLiveData.postValue(list)
                            }
                        } else if (text == "更新") {
                            // Returns early because list.random() throws on an empty list.
                            if (list.isEmpty()) return
                            val char = chars.random()
                            val widget = list.random()
                            // Keeps the id, adds the same random letter to title and content,
                            // swaps the image and link, and moves endTime 30 later. For example,
                            // title "A" with letter "K" becomes "AK".
                            list[list.indexOf(widget)] = Widget(widget.id,
                                widget.title + char,
                                widget.content + char,
                                images.random(),
                                "zvod://badamlive/toLiveRoom?roomId=4",
                                widget.endTime + 30
                            )
                            status.widgetsLiveData.postValue(list)
                        } else if (text == "notify") {
                            // Reposts the unchanged copy so observers run again without any data
                            // change.
                            status.widgetsLiveData.postValue(list)
                        } else if (text == "造几个挂件") {
                            // Replays the add item at 0, 1000 and 2000 ms and notify at 3000 ms.
                            // Passing this, the callback itself, makes each replay run onSelection
                            // again, and each run takes a new copy of the LiveData value.
                            dialog.select(this, "增加", 0)
                            dialog.select(this, "增加", 1000)
                            dialog.select(this, "增加", 2000)
                            dialog.select(this, "notify", 3000)
                        }
                    }
                })
        }

        // Simulates picking the item [text] of this dialog after [delayMs] milliseconds.
        fun MaterialDialog.select(l: MaterialDialog.ListCallback, text: String, delayMs: Long) {
            // Takes the item texts from the dialog builder's items field by reflection; the !!
            // throws if that field is null.
            val items = ReflectUtils.reflect(this.builder)
                .field("items")
                .get<Array<CharSequence>>()!!
            // A text missing from the list gives -1, so nothing is scheduled.
            val index = items.indexOf(text)
            if (index >= 0) {
                // Runs on AppScope.mainScope, so the callback fires after delayMs with the index
                // and text that a tap on that item would pass.
                AppScope.mainScope.launch {
                    delay(delayMs)
                    l.onSelection(this@select, this@select.view, index, text)
                }
            }
        }

        fun show(): MaterialDialog = builder.show()
    }
}
