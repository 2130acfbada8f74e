/*
 * Maps this module's layout resource ids and layout tags to generated ViewDataBinding classes for
 * the data binding runtime. A static SparseIntArray turns a layout resource id into a local
 * constant from 1 to 13. getDataBinder switches on that constant, checks the root view's tag
 * against the expected "layout/<name>_0" string and constructs the matching BindingImpl.
 * getLayoutId goes the other way, from tag to resource id through a HashMap, and
 * convertBrIdToString names BR ids through a SparseArray. collectDependencies returns the mappers
 * of the other modules, so layouts outside these 13 can be handled by them.
 */
package com.dorbetia.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorbetia.live.databinding.DialogAudienceCallingBindingImpl;
import com.dorbetia.live.databinding.DialogGiftDescBindingImpl;
import com.dorbetia.live.databinding.DialogGiftPreviewBindingImpl;
import com.dorbetia.live.databinding.DialogPayDialogDBindingImpl;
import com.dorbetia.live.databinding.DialogPayDialogPaySuccessAcBindingImpl;
import com.dorbetia.live.databinding.DialogPayDialogPaySuccessBBindingImpl;
import com.dorbetia.live.databinding.DialogPayDialogPaySuccessDBindingImpl;
import com.dorbetia.live.databinding.DialogPayNoticeABindingImpl;
import com.dorbetia.live.databinding.DialogPayNoticeBBindingImpl;
import com.dorbetia.live.databinding.DialogPreviewNobleBindingImpl;
import com.dorbetia.live.databinding.FragmentGiftWallAwardContentBindingImpl;
import com.dorbetia.live.databinding.ItemPayNoticeDialogADiamonBindingImpl;
import com.dorbetia.live.databinding.ItemPayTipsDialogBBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can mean "not a layout of this module".
   */
  private static final int LAYOUT_DIALOGGIFTDESC = 1;

  private static final int LAYOUT_DIALOGGIFTPREVIEW = 2;

  private static final int LAYOUT_DIALOGPAYDIALOGD = 3;

  private static final int LAYOUT_DIALOGPAYDIALOGPAYSUCCESSAC = 4;

  private static final int LAYOUT_DIALOGPAYDIALOGPAYSUCCESSB = 5;

  private static final int LAYOUT_DIALOGPAYDIALOGPAYSUCCESSD = 6;

  private static final int LAYOUT_DIALOGPAYNOTICEA = 7;

  private static final int LAYOUT_DIALOGPAYNOTICEB = 8;

  private static final int LAYOUT_FRAGMENTGIFTWALLAWARDCONTENT = 9;

  private static final int LAYOUT_ITEMPAYNOTICEDIALOGADIAMON = 10;

  private static final int LAYOUT_ITEMPAYTIPSDIALOGB = 11;

  private static final int LAYOUT_DIALOGAUDIENCECALLING = 12;

  private static final int LAYOUT_DIALOGPREVIEWNOBLE = 13;

  /**
   * The initial capacity of 13 matches the 13 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each entry pairs a resource layout id with the local constant used as a switch label in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_desc, LAYOUT_DIALOGGIFTDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gift_preview, LAYOUT_DIALOGGIFTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_dialog_d, LAYOUT_DIALOGPAYDIALOGD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_dialog_pay_success_ac, LAYOUT_DIALOGPAYDIALOGPAYSUCCESSAC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_dialog_pay_success_b, LAYOUT_DIALOGPAYDIALOGPAYSUCCESSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_dialog_pay_success_d, LAYOUT_DIALOGPAYDIALOGPAYSUCCESSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_notice_a, LAYOUT_DIALOGPAYNOTICEA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pay_notice_b, LAYOUT_DIALOGPAYNOTICEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gift_wall_award_content, LAYOUT_FRAGMENTGIFTWALLAWARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_notice_dialog_a_diamon, LAYOUT_ITEMPAYNOTICEDIALOGADIAMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pay_tips_dialog_b, LAYOUT_ITEMPAYTIPSDIALOGB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audience_calling, LAYOUT_DIALOGAUDIENCECALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preview_noble, LAYOUT_DIALOGPREVIEWNOBLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module is absent from the lookup, so get yields 0, the guard below
    // fails and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag comes from the root view. For a layout this mapper knows, a missing tag is a
      // RuntimeException, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGGIFTDESC: {
          // Only this exact tag string is accepted. Any other tag on a root whose layout id is
          // dialog_gift_desc, such as one belonging to another layout, throws
          // IllegalArgumentException with the received tag in the message.
          if("layout/dialog_gift_desc_0".equals(tag)) {
            return new DialogGiftDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTPREVIEW: {
          if("layout/dialog_gift_preview_0".equals(tag)) {
            return new DialogGiftPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYDIALOGD: {
          if("layout/dialog_pay_dialog_d_0".equals(tag)) {
            return new DialogPayDialogDBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_dialog_d is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYDIALOGPAYSUCCESSAC: {
          if("layout/dialog_pay_dialog_pay_success_ac_0".equals(tag)) {
            return new DialogPayDialogPaySuccessAcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_dialog_pay_success_ac is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYDIALOGPAYSUCCESSB: {
          if("layout/dialog_pay_dialog_pay_success_b_0".equals(tag)) {
            return new DialogPayDialogPaySuccessBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_dialog_pay_success_b is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYDIALOGPAYSUCCESSD: {
          if("layout/dialog_pay_dialog_pay_success_d_0".equals(tag)) {
            return new DialogPayDialogPaySuccessDBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_dialog_pay_success_d is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYNOTICEA: {
          if("layout/dialog_pay_notice_a_0".equals(tag)) {
            return new DialogPayNoticeABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_notice_a is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYNOTICEB: {
          if("layout/dialog_pay_notice_b_0".equals(tag)) {
            return new DialogPayNoticeBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_notice_b is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTWALLAWARDCONTENT: {
          if("layout/fragment_gift_wall_award_content_0".equals(tag)) {
            return new FragmentGiftWallAwardContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gift_wall_award_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYNOTICEDIALOGADIAMON: {
          if("layout/item_pay_notice_dialog_a_diamon_0".equals(tag)) {
            return new ItemPayNoticeDialogADiamonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_notice_dialog_a_diamon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAYTIPSDIALOGB: {
          if("layout/item_pay_tips_dialog_b_0".equals(tag)) {
            return new ItemPayTipsDialogBBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pay_tips_dialog_b is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUDIENCECALLING: {
          if("layout/dialog_audience_calling_0".equals(tag)) {
            return new DialogAudienceCallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audience_calling is invalid. Received: " + tag);
        }
        // This is the last of the 13 cases. The lookup only ever yields 1 through 13, so every
        // positive localized id matches a case, and the switch has no default.
        case  LAYOUT_DIALOGPREVIEWNOBLE: {
          if("layout/dialog_preview_noble_0".equals(tag)) {
            return new DialogPreviewNobleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preview_noble is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because each case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and only for null. No case builds
    // a binding from several views, so even a tagged views[0] ends in null.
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
    // A null tag maps to 0, the same value an unknown tag yields, so callers cannot tell the two
    // apart.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/dialog_pay_notice_a_0" yields R.layout.dialog_pay_notice_a. HashMap.get
    // returns null for an unknown key, so the check below avoids unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id that was not put. Only 0 and 1 are present, so every
    // other localId comes back null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 22 equals the number of mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
    // Each entry is a fresh instance of another module's mapper, created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorbetia.film.DataBinderMapperImpl());
    result.add(new com.dorbetia.film.api.DataBinderMapperImpl());
    result.add(new com.dorbetia.filmMusic.api.DataBinderMapperImpl());
    result.add(new com.dorbetia.home.api.DataBinderMapperImpl());
    result.add(new com.dorbetia.honour.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.api.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.base.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.base.api.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.faceunity.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.official.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.player.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.push.base.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.redpacket.DataBinderMapperImpl());
    result.add(new com.dorbetia.live.track.DataBinderMapperImpl());
    result.add(new com.dorbetia.music.api.DataBinderMapperImpl());
    result.add(new com.dorbetia.pay.api.DataBinderMapperImpl());
    result.add(new com.dorbetia.player.api.DataBinderMapperImpl());
    result.add(new com.dorbetia.rtc.DataBinderMapperImpl());
    result.add(new com.dorbetia.share.DataBinderMapperImpl());
    result.add(new com.dorbetia.weibo.DataBinderMapperImpl());
    result.add(new com.brentvatne.react.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so this table is built only when convertBrIdToString first reads sKeys,
   * by Java's rule of initialising a class on first static access.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
    }
  }

  /**
   * The same lazy holder pattern, used for the tag-to-layout map read by getLayoutId. Its keys are
   * the strings getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // Each tag here must equal the string in the matching getDataBinder case, or getLayoutId and
      // getDataBinder would disagree about which layout a tag names.
      sKeys.put("layout/dialog_gift_desc_0", R.layout.dialog_gift_desc);
      sKeys.put("layout/dialog_gift_preview_0", R.layout.dialog_gift_preview);
      sKeys.put("layout/dialog_pay_dialog_d_0", R.layout.dialog_pay_dialog_d);
      sKeys.put("layout/dialog_pay_dialog_pay_success_ac_0", R.layout.dialog_pay_dialog_pay_success_ac);
      sKeys.put("layout/dialog_pay_dialog_pay_success_b_0", R.layout.dialog_pay_dialog_pay_success_b);
      sKeys.put("layout/dialog_pay_dialog_pay_success_d_0", R.layout.dialog_pay_dialog_pay_success_d);
      sKeys.put("layout/dialog_pay_notice_a_0", R.layout.dialog_pay_notice_a);
      sKeys.put("layout/dialog_pay_notice_b_0", R.layout.dialog_pay_notice_b);
      sKeys.put("layout/fragment_gift_wall_award_content_0", R.layout.fragment_gift_wall_award_content);
      sKeys.put("layout/item_pay_notice_dialog_a_diamon_0", R.layout.item_pay_notice_dialog_a_diamon);
      sKeys.put("layout/item_pay_tips_dialog_b_0", R.layout.item_pay_tips_dialog_b);
      sKeys.put("layout/dialog_audience_calling_0", R.layout.dialog_audience_calling);
      sKeys.put("layout/dialog_preview_noble_0", R.layout.dialog_preview_noble);
    }
  }
}
