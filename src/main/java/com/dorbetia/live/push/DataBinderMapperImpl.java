package com.dorbetia.live.push;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.push.databinding.DialogAudienceCallableListBindingImpl;
import com.dorbetia.live.push.databinding.DialogLivePushGiftSettingBindingImpl;
import com.dorbetia.live.push.databinding.DialogPkFaceListBindingImpl;
import com.dorbetia.live.push.databinding.DialogPkFacePreviewBindingImpl;
import com.dorbetia.live.push.databinding.DialogPkRecordBindingImpl;
import com.dorbetia.live.push.databinding.ItemAudienceCallableBindingImpl;
import com.dorbetia.live.push.databinding.ItemS2sCallableBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's data-binding layouts to their binding classes. Layouts it does not know yield
 * null or 0, so the mappers from collectDependencies can answer instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_DIALOGAUDIENCECALLABLELIST = 1;

  private static final int LAYOUT_DIALOGLIVEPUSHGIFTSETTING = 2;

  private static final int LAYOUT_DIALOGPKFACELIST = 3;

  private static final int LAYOUT_DIALOGPKFACEPREVIEW = 4;

  private static final int LAYOUT_DIALOGPKRECORD = 5;

  private static final int LAYOUT_ITEMAUDIENCECALLABLE = 6;

  private static final int LAYOUT_ITEMS2SCALLABLE = 7;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audience_callable_list, LAYOUT_DIALOGAUDIENCECALLABLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_push_gift_setting, LAYOUT_DIALOGLIVEPUSHGIFTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_face_list, LAYOUT_DIALOGPKFACELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_face_preview, LAYOUT_DIALOGPKFACEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_record, LAYOUT_DIALOGPKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audience_callable, LAYOUT_ITEMAUDIENCECALLABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_s2s_callable, LAYOUT_ITEMS2SCALLABLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGAUDIENCECALLABLELIST: {
          if("layout/dialog_audience_callable_list_0".equals(tag)) {
            return new DialogAudienceCallableListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audience_callable_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEPUSHGIFTSETTING: {
          if("layout/dialog_live_push_gift_setting_0".equals(tag)) {
            return new DialogLivePushGiftSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_push_gift_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPKFACELIST: {
          if("layout/dialog_pk_face_list_0".equals(tag)) {
            return new DialogPkFaceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pk_face_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPKFACEPREVIEW: {
          if("layout/dialog_pk_face_preview_0".equals(tag)) {
            return new DialogPkFacePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pk_face_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPKRECORD: {
          if("layout/dialog_pk_record_0".equals(tag)) {
            return new DialogPkRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pk_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIENCECALLABLE: {
          if("layout/item_audience_callable_0".equals(tag)) {
            return new ItemAudienceCallableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audience_callable is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMS2SCALLABLE: {
          if("layout/item_s2s_callable_0".equals(tag)) {
            return new ItemS2sCallableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_s2s_callable is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.base.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.push.base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.account, "account");
      sKeys.put(BR.adapter, "adapter");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/dialog_audience_callable_list_0", R.layout.dialog_audience_callable_list);
      sKeys.put("layout/dialog_live_push_gift_setting_0", R.layout.dialog_live_push_gift_setting);
      sKeys.put("layout/dialog_pk_face_list_0", R.layout.dialog_pk_face_list);
      sKeys.put("layout/dialog_pk_face_preview_0", R.layout.dialog_pk_face_preview);
      sKeys.put("layout/dialog_pk_record_0", R.layout.dialog_pk_record);
      sKeys.put("layout/item_audience_callable_0", R.layout.item_audience_callable);
      sKeys.put("layout/item_s2s_callable_0", R.layout.item_s2s_callable);
    }
  }
}
