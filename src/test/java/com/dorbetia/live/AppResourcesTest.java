package com.dorbetia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource package that aapt builds: its ids are the R classes' ids, and the app's values resolve under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    @Test
    public void idsKeepTheValuesOfTheTreesRFiles() {
        assertEquals(2131234329, com.dorbetia.live.R.drawable.wechat);
        assertEquals(2131234261, com.dorbetia.live.R.drawable.stroke_white_2dp);
        assertEquals(2131951643, com.dorbetia.resource.R.string.account_balance);
        assertEquals(2131361887, com.lorrelix.social.xjfad.R.id.action);
        assertEquals(com.dorbetia.live.R.id.action, com.dorbetia.live.base.R.id.action);
    }

    @Test
    public void stringsResolve() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("Live", res.getString(com.dorbetia.live.R.string.app_name));
        assertEquals("Account balance", res.getString(com.dorbetia.resource.R.string.account_balance));
        assertEquals("3/9 photos", res.getString(com.dorbetia.resource.R.string.feed_back_photo_num, 3, 9));
        // a library's string, from the same package
        assertTrue(res.getString(androidx.appcompat.R.string.abc_action_bar_home_description).length() > 0);
    }

    @Test
    public void drawablesResolve() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app.getDrawable(com.dorbetia.live.R.drawable.wechat) instanceof BitmapDrawable);
        assertTrue(app.getDrawable(com.dorbetia.live.R.drawable.stroke_white_2dp) instanceof GradientDrawable);
    }
}
