package com.dorbetia.music.download

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dorbetia.music.download.db.DownloadDataBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J26: a download deleted from the first page does not make the next page skip a stored one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadListPagingAfterDeleteTest {
    private fun item(id: Int) = DownloadCacheItem(
        id, "song $id", "", "", false, "", 0, 0, 0, false, null, null, null, "", id.toLong(),
        state = DownloadCacheItem.STATE_COMPLETE
    )

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun afterDeletingOneTheNextPageShowsTheRest() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Room refuses the main thread, so the 51 stored downloads are written from another one.
        Thread { DownloadDataBase.db.downloadDao.insertAll((1..51).map { item(it) }) }.apply { start(); join() }
        val model = DownloadListViewModel()
        model.refresh()
        waitFor { model.downloadItems.value?.size == 50 }
        val removed = model.downloadItems.value!!.first()
        model.removeItem(removed)
        waitFor { model.downloadItems.value?.size == 49 }
        model.loadMoreDownloadItems()
        waitFor { model.downloadItems.value?.size == 50 }
        assertEquals((1..51).toList() - removed.id, model.downloadItems.value!!.map { it.id }.sorted())
    }
}
