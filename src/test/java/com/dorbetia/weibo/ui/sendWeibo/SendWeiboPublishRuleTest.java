package com.dorbetia.weibo.ui.sendWeibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.dorbetia.weibo.bean.SendImageInfo;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendWeiboPublishRuleTest {
    private final SendImageAdapter.Listener listener = new SendImageAdapter.Listener() {
        @Override public void onClickAdd() {}
        @Override public void onDelete(SendImageInfo item) {}
        @Override public void onItemClick(int position) {}
    };

    @Test
    public void aPostNeedsARealImageAndNoFlaggedOne() {
        SendImageAdapter adapter = new SendImageAdapter(listener);
        adapter.setSaveJson("");
        assertEquals(1, adapter.getItemCount());
        assertFalse(adapter.isCanPublish());

        adapter.setSaveJson("[{\"id\":7,\"uri\":\"content://media/7\"},{\"id\":8,\"uri\":\"content://media/8\"}]");
        assertEquals(Arrays.asList(7L, 8L), adapter.getSelectIds());
        assertTrue(adapter.isCanPublish());

        adapter.updateItemViolation(Arrays.asList(true, false));
        assertFalse(adapter.isCanPublish());
        adapter.updateItemViolation(Arrays.asList(true, true));
        assertTrue(adapter.isCanPublish());

        // The saved draft keeps the real images only, and restores them.
        String json = adapter.getSaveJson();
        adapter.setSaveJson(json);
        assertEquals(Arrays.asList(7L, 8L), adapter.getSelectIds());
        adapter.removeItem(7L);
        adapter.removeItem(8L);
        assertEquals(Collections.emptyList(), adapter.getSelectIds());
        assertFalse(adapter.isCanPublish());
    }

    @Test
    public void imagesReorderButTheAddButtonStaysLast() {
        SendImageAdapter adapter = new SendImageAdapter(listener);
        adapter.setSaveJson("[{\"id\":1,\"uri\":\"content://media/1\"},{\"id\":2,\"uri\":\"content://media/2\"}]");
        assertEquals(3, adapter.getItemCount());
        assertFalse(adapter.isCanDrag(2));
        assertFalse(adapter.onMove(0, 2));
        assertTrue(adapter.onMove(1, 0));
        assertEquals(Arrays.asList(2L, 1L), adapter.getSelectIds());
        assertFalse(adapter.onMove(0, 3));
    }
}
