package com.dorbetia.live.home.message.knowledge

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.app.R
import com.dorbetia.live.home.bean.KnowledgeItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J39: a help centre page still lists its questions when the screen is recreated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KnowledgePageRecreatedTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aRecreatedPageStillListsItsQuestions() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val questions = listOf(KnowledgeItem(1, "How do I go live?"), KnowledgeItem(2, "How do I recharge?"))
        screen.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, KnowledgeFragment.create(questions, "Live"), "page").commitNow()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.get().supportFragmentManager.findFragmentByTag("page")!!
        assertEquals(2, page.requireView().findViewById<RecyclerView>(R.id.rv_knowledge).adapter?.itemCount)
    }
}
