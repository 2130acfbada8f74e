package com.dorbetia.live.push.activity.profit

import android.view.ViewGroup
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.databinding.ActivityProfitGuildDetailBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The guild overview's month, which is also the month its records are asked for, is written in ASCII digits
 * on a device whose language writes other digits, such as Arabic.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ProfitGuildMonthDigitsTest {
    @Test
    fun monthIsInAsciiDigitsUnderArabic() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar"))
        try {
            val activity = Robolectric.buildActivity(ProfitGuildDetailActivity::class.java).setup().get()
            val binding = ActivityProfitGuildDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
            val month = binding.tvTime.text.toString()
            assertTrue(month, month.matches(Regex("[0-9]{4}-[0-9]{2}")))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
