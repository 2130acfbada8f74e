package com.lorrelix.pay.sdk.library.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.lorrelix.pay.sdk.library.LantarexSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J14: the pay SDK's stored data: with the storage permission granted it is kept in the profile file too. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesUtilTest {

    @Test
    public void withStoragePermissionAValueOutlivesTheAppsOwnPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        LantarexSdk.mContext = app;
        Utils.init(app);
        PermissionUtil.registerPermission((permissions, requestCode) -> PermissionUtil.onPermissionResult(requestCode,
                permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        SharedPreferencesUtil.getInstance();

        SharedPreferencesUtil.putData("user_id", "u1");
        app.getSharedPreferences("info", Context.MODE_PRIVATE).edit().clear().commit();

        assertEquals("u1", SharedPreferencesUtil.getData("user_id", ""));
    }
}
