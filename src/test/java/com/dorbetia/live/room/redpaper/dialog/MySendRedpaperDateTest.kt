package com.dorbetia.live.room.redpaper.dialog

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.network.Network
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J12: the red packet records list shows each packet's send day; a start time of today in seconds times
 * 1000 overflowed an Int, so every record read a day in January 1970.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MySendRedpaperDateTest {
    @Test
    fun recordShowsTheDayItWasSent() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, _ ->
                    // the records query stays unanswered; the test hands the list its packet itself
                    if (method.returnType == Observable::class.java) Observable.never<Any>()
                    else throw IOException("offline")
                } as T
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = MySendRedpaperListDialog.create(2001)
        dialog.show(activity.supportFragmentManager, "records")
        shadowOf(Looper.getMainLooper()).idle()

        val sent = 1_765_000_000 // 2025-12-06, in seconds
        val packet = LiveRedpacketItem("rp1", AccountItem(), null, 10, 5, 10, 5, LiveRedpacketConditionItem(), null, sent, sent + 600, 1)
        val list = dialog.requireView().findViewById<RecyclerView>(com.dorbetia.live.redpacket.R.id.rv_send_list)
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        (adapter as MySendRedpaperListDialog.MySendRedpaperAdapter).data.add(packet)
        val holder = adapter.createViewHolder(FrameLayout(activity), 0)
        adapter.bindViewHolder(holder, 0)

        val day = SimpleDateFormat("yyyy-MM-dd").format(Date(sent * 1000L))
        assertEquals(day, holder.itemView.findViewById<TextView>(com.dorbetia.live.redpacket.R.id.tv_date).text.toString())
    }
}
