package com.lorrelix.zpId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J54: the shared device id, kept in the app's own provider (declared in the manifest) and taken from a sister app's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZpIdUtilTest {

    private final Uri own = Uri.parse("content://com.dorbetia.live.kz.zpid/zpIdEntries");

    @Before
    public void newProcess() {
        ZpIdUtil.zpId = null;
        ZpIdUtil.initialized = false;
    }

    private String stored() {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(own, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return c.getString(c.getColumnIndex("zp_id"));
        }
    }

    @Test
    public void theIdIsStoredInTheOwnProviderAndReadBackAtTheNextStart() {
        Application app = RuntimeEnvironment.getApplication();
        String id = ZpIdUtil.getZpId(app);
        assertFalse(id.isEmpty() || id.endsWith(ZpIdUtil.LOCAL_SUFFIX));
        assertEquals(id, stored());

        newProcess();
        assertEquals(id, ZpIdUtil.getZpId(app));
        assertEquals(id, stored());
    }

    @Test
    public void aSisterAppsIdIsTakenAndStored() {
        Robolectric.setupContentProvider(SisterProvider.class, "com.badamkino.zpid");
        assertEquals("sister-id", ZpIdUtil.getZpId(RuntimeEnvironment.getApplication()));
        assertEquals("sister-id", stored());
    }

    /** Another app of the family that already holds an id. */
    public static class SisterProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"zp_id"});
            c.addRow(new Object[]{"sister-id"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
