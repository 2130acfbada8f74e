/*
 * Builds a debug list dialog whose entries edit the live room's pendant widgets and banner, so the
 * pendant UI can be exercised by hand. Each widget entry copies the list held in RoomStatusDAO's
 * live data for roomId, adds, removes or changes one widget, and posts the result back to that
 * live data. One entry replays other entries through the select extension after delays. Another
 * pushes a banner into the fragment's view model.
 */
package com.dorbetia.live.fragment.debug

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.TimeDAO
import com.dorbetia.sawa.base.extension.postDelay
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.pendant.Widget
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.LiveDetailFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ReflectUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class PendantDebuggerDialog {
    class Builder(
        val context: Context,
        val roomId: Int,
        val fragment: LiveDetailFragment
    ) {
        val builder = MaterialDialog.Builder(context)

        init {
            // The when branches below match on these labels, so a label edited here must also be
            // changed there.
            val menus = mutableListOf("新主播扶持", "增加", "减少", "更新", "notify", "造几个挂件")
            val images = listOf(
                "http://images.example/images/avatar/bird-512.png",
                "http://images.example/images/avatar/042_grizzly_bear_animal_nature_wild-512.png",
                "http://images.example/images/avatar/chicken-512.png",
                "http://images.example/images/avatar/dog-512.png",
                "http://images.example/images/avatar/dove-512.png",
                "http://images.example/images/avatar/fish-512.png",
            )
            builder.items(menus).itemsCallback(object : MaterialDialog.ListCallback {
                override fun onSelection(dialog: MaterialDialog, itemView: View?, which: Int, text: CharSequence) {
                    val widgetDAO = RoomStatusDAO.getInstance(roomId)
                    // Single letters "A".."Z" used as widget ids and suffixes
                    val randomStrings = (0..25).map { (it + 65).toChar().toString() }.toMutableList()
                    // toMutableList gives a separate list, so the current value is not edited in
                    // place before the new list is posted. If there is no value yet, an empty list
                    // is used.
                    val out: MutableList<Widget> = widgetDAO.widgetsLiveData.value?.toMutableList() ?: mutableListOf()
                    val ts = TimeDAO().ts()
                    when (text) {
                        "增加" -> {
                            // The letter serves as both id and title and is chosen among letters
                            // not yet used as an id: with A and B taken, it is one of C to Z. The
                            // widget ends 200 after ts.
                            val random = randomStrings.filter { !out.map { it.id }.contains(it) }.random()
                            out.add(Widget(random, random, "我是内容${random}", images.random(), "http://baidu.com", ts + 200))
                            widgetDAO.widgetsLiveData.postValue(out)
                        }
                        "减少" -> {
                            if (out.isNotEmpty()) {
                                // Removes the widget at one random index. An empty list posts
                                // nothing.
                                out.removeAt(Random.nextInt(0, out.size))
                                widgetDAO.widgetsLiveData.postValue(out)
                            }
                        }
                        "更新" -> {
                            val s = randomStrings.random()
                            if (out.isEmpty()) return
                            val c = out.random()
                            // Appends one random letter to title and content, and pushes the end
                            // time out by 30. With no widgets, nothing changes.
                            out[out.indexOf(c)] = Widget(c.id, c.title + s, c.content + s, images.random(), "zvod://badamlive/toLiveRoom?roomId=4", c.endTime + 30)
                            widgetDAO.widgetsLiveData.postValue(out)
                        }

                        "notify" -> { widgetDAO.widgetsLiveData.postValue(out) }
                        "造几个挂件" -> {
                            // Runs three add selections and then a notify, with growing delays.
                            // Each add reads the widget list from the live data at the moment it
                            // runs.
                            dialog.select(this, "增加", 0)
                            dialog.select(this, "增加", 1000)
                            dialog.select(this, "增加", 2000)
                            dialog.select(this, "notify", 3000)
                        }

                        "滑很多次" -> {
                            // Moves vp_pendant forward one page each second on the main thread
                            // until takeWhile fails.
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .takeWhile(takeWhile)
                                .subscribe {
                                    fragment.view!!.findViewById<ViewPager>(R.id.vp_pendant)
                                        .setCurrentItem(fragment.view!!.findViewById<ViewPager>(R.id.vp_pendant).currentItem + 1)
                                }
                        }
                        "新主播扶持" -> {
                            // A banner with only dashboard set, posted as a one-item list.
                            val banner = LiveHotBanner()
                            banner.dashboard = "http://baidu.com"
                            fragment.liveViewModel.pendantBannerLiveData.postValue(listOf(banner))
                        }
                    }
                }
            })
        }

        fun show(): MaterialDialog {
            return builder.show()
        }

        // Simulates a click on the menu item with the given text after the delay
        fun MaterialDialog.select(l: MaterialDialog.ListCallback, text: String, delay: Long) {
            // The list labels are read from the builder's items field by reflection. A text that
            // is not among them gives index -1, and nothing is scheduled.
            val items = ReflectUtils.reflect(this.builder).field("items").get<Array<CharSequence>>()
            val index = items.indexOf(text)
            if (index >= 0) {
                postDelay({ l.onSelection(this, this.findViewById(R.id.itemView), index, text) }, delay)
            }
        }

        /**
         * Ends the paging once the fragment is detached or its activity is no longer alive.
         */
        private val takeWhile = Predicate<Long> {
            !fragment.isDetached && ActivityUtils.isActivityAlive(fragment.activity)
        }
    }
}
