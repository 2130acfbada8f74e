package com.dorbetia.feedback

import android.app.Activity
import android.view.ViewGroup
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.setting.databinding.ActivityFeebackBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J39: feedback can be sent only while both the content and the contact are filled in (blank doesn't
 * count), and content is cut back to 500 characters.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FeedbackSubmitRulesTest {
    @Test
    fun submitNeedsContentAndContactAndContentIsCappedAt500() {
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        FeedBackActivity.start(host, "settings")
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java, intent).create().start().get()
        val binding = ActivityFeebackBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        binding.feedBackInputtext.setText("the gift list does not load")
        assertFalse(binding.feedbackCommit.isEnabled)
        binding.feedbackContactInput.setText("   ")
        assertFalse(binding.feedbackCommit.isEnabled)
        binding.feedbackContactInput.setText("me@example.com")
        assertTrue(binding.feedbackCommit.isEnabled)
        binding.feedBackInputtext.setText(" ")
        assertFalse(binding.feedbackCommit.isEnabled)

        binding.feedBackInputtext.setText("x".repeat(520))
        assertEquals(500, binding.feedBackInputtext.text!!.length)
        assertTrue(binding.feedbackCommit.isEnabled)
    }
}
