package com.dorbetia.sawa.zpdownload.impl

import android.app.Application
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.download.KvCacheFactoryImpl
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.sawa.zpdownload.ResourceRecord
import com.dorbetia.sawa.zpdownload.ResourceSlice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceRecorderPersistenceTest {
    @Before
    fun setUp() {
        // As the app's start does: dev state first, then the MMKV store the records live in.
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        MMKVUtils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aResumedDownloadFindsItsSlicesAndMd5AndRemovingCleansTheTempFile() {
        val context = RuntimeEnvironment.getApplication()
        val factory = ResourceRecorder.CustomKvCacheFactory(KvCacheFactoryImpl())
        val temp = File(context.cacheDir, "gift.tmp").apply { writeText("part") }
        val recorder = factory.createRecorder(context, "recorder-test")
        recorder.updateRecord(
            ResourceRecord(
                resourceId = "gift-1", url = "https://cdn.example/gift-1.mp4",
                targetPath = File(context.cacheDir, "gift.mp4").path, tempPath = temp.path, contentLength = 200,
                downloadState = 2, slices = listOf(ResourceSlice(0, 100, 0, 0), ResourceSlice(100, 200, 0, 1))
            )
        )
        recorder.updateRecordSlice("gift-1", ResourceSlice(100, 200, 40, 1))
        recorder.updateRecordMd5("gift-1", "abc123")

        // A recorder made later (next start) reads the record back from the store.
        val reloaded = ResourceRecorder(KvCacheFactoryImpl().create(context, "recorder-test")).queryRecord("gift-1")!!
        assertEquals("abc123", reloaded.contentMD5)
        assertEquals(listOf(ResourceSlice(0, 100, 0, 0), ResourceSlice(100, 200, 40, 1)), reloaded.slices)
        assertEquals(140L, reloaded.slices[1].positionInContent())
        assertTrue(reloaded.lastUpdateTs > 0)

        recorder.removeRecord("gift-1", true)
        assertFalse(temp.exists())
        assertNull(recorder.queryRecord("gift-1"))
        assertNull(ResourceRecorder(KvCacheFactoryImpl().create(context, "recorder-test")).queryRecord("gift-1"))
    }
}
