/*
 * Holds typed references to the views of the live_push layout, so callers need no id lookups of
 * their own. Both inflate methods build the hierarchy from that layout resource and hand its root
 * to bind, and bind can also be called on a root inflated elsewhere. bind looks each id up beneath
 * the root in one fixed order and wraps the two included sub-layouts in their own bindings. Only
 * then does it call the private constructor, so an instance exists only when every listed view was
 * found. The fields are final and set once, while the views themselves stay part of the hierarchy
 * under getRoot.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.BubbleLayout;
import com.dorbetia.live.base.widget.FontEditText;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.room.visibility.RoomFontTextView;
import com.dorbetia.live.push.R;
import com.dorbetia.live.push.widget.FontSizeSettingView;
import com.dorbetia.live.push.widget.room.PushSettingBottomButtonView;
import com.dorbetia.live.push.widget.room.PushSettingKtvView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come only from bind, so holding one means every field below was found and none is
 * null; no field is reassigned after construction.
 */
public final class LivePushLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; the same object is stored again as
   * preLiveBg.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerLinearLayout audioRoom;

  @NonNull
  public final BubbleLayout blClassifyTip;

  @NonNull
  public final CheckBox cbLocation;

  @NonNull
  public final View divider;

  @NonNull
  public final FontEditText etRoomTitle;

  @NonNull
  public final FrameLayout flChatRoomBackground;

  @NonNull
  public final FrameLayout flKtvBackground;

  @NonNull
  public final FrameLayout flTrans;

  @NonNull
  public final FontSizeSettingView fontSizeSettingView;

  @NonNull
  public final ImageView ivClassify;

  @NonNull
  public final ImageView ivEditTitle;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final View livepushViewTopLine;

  @NonNull
  public final LinearLayout llClassify;

  @NonNull
  public final LinearLayout llClassifySelect;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llWriteInviteCode;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LiveButton openLive;

  /**
   * Not looked up by id: bind stores the root itself here, so preLiveBg is the same object getRoot
   * returns and this field can never cause a missing-view error.
   */
  @NonNull
  public final RelativeLayout preLiveBg;

  @NonNull
  public final ConstraintLayout preLiveLayout;

  @NonNull
  public final TextureView previewView;

  @NonNull
  public final PushSettingBottomButtonView pushSettingBottom;

  @NonNull
  public final PushSettingKtvView pushSettingKtv;

  @NonNull
  public final TextView releaseFlag;

  @NonNull
  public final RelativeLayout roomCoverAddLayout;

  @NonNull
  public final LinearLayout roomTitle;

  @NonNull
  public final FontTextView tabChatRoom;

  @NonNull
  public final FontTextView tabKtv;

  @NonNull
  public final ConstraintLayout titleCoverBg;

  @NonNull
  public final FontTextView tvChooseCover;

  @NonNull
  public final FontTextView tvClassify;

  @NonNull
  public final TextView tvDefinitionBitrate;

  @NonNull
  public final TextView tvDefinitionFlag;

  @NonNull
  public final FontTextView tvWriteInviteCode;

  @NonNull
  public final ViewPager2 vpGesture;

  /**
   * A classic ViewPager, unlike vpGesture above, which is a ViewPager2; the two take different
   * adapter types (PagerAdapter versus RecyclerView.Adapter), so code moved between them must
   * change adapters too.
   */
  @NonNull
  public final ViewPager vpHomeGameBanner;

  /**
   * A nested binding rather than a view, built by passing the view found under push_view_layout to
   * PushViewLayoutBinding.bind; the included layout's views are reached through it.
   */
  @NonNull
  public final PushViewLayoutBinding pushViewLayout;

  /**
   * Likewise a nested binding, built from the view found under second_video_layout.
   */
  @NonNull
  public final SecondVideoLayoutBinding secondVideoLayout;

  @NonNull
  public final View pushGuideLineVideoCallTop;

  @NonNull
  public final LinearLayout llDefinition;

  @NonNull
  public final FontTextView tvDefinition;

  @NonNull
  public final FontTextView tvHardwareFlag;

  @NonNull
  public final RoomFontTextView countdownTv;

  /**
   * Takes every reference by position, and many neighbours share a type (four ImageViews in a row,
   * several LinearLayouts and FontTextViews), so a swapped pair still compiles and silently binds
   * the wrong view; the argument list in bind must follow this order exactly.
   */
  private LivePushLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerLinearLayout audioRoom, @NonNull BubbleLayout blClassifyTip,
      @NonNull CheckBox cbLocation, @NonNull View divider, @NonNull FontEditText etRoomTitle,
      @NonNull FrameLayout flChatRoomBackground, @NonNull FrameLayout flKtvBackground,
      @NonNull FrameLayout flTrans, @NonNull FontSizeSettingView fontSizeSettingView,
      @NonNull ImageView ivClassify, @NonNull ImageView ivEditTitle, @NonNull ImageView ivFeedback,
      @NonNull ImageView liveCover, @NonNull View livepushViewTopLine,
      @NonNull LinearLayout llClassify, @NonNull LinearLayout llClassifySelect,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llWriteInviteCode,
      @NonNull MagicIndicator magicIndicator, @NonNull LiveButton openLive,
      @NonNull RelativeLayout preLiveBg, @NonNull ConstraintLayout preLiveLayout,
      @NonNull TextureView previewView, @NonNull PushSettingBottomButtonView pushSettingBottom,
      @NonNull PushSettingKtvView pushSettingKtv, @NonNull TextView releaseFlag,
      @NonNull RelativeLayout roomCoverAddLayout, @NonNull LinearLayout roomTitle,
      @NonNull FontTextView tabChatRoom, @NonNull FontTextView tabKtv,
      @NonNull ConstraintLayout titleCoverBg, @NonNull FontTextView tvChooseCover,
      @NonNull FontTextView tvClassify, @NonNull TextView tvDefinitionBitrate,
      @NonNull TextView tvDefinitionFlag, @NonNull FontTextView tvWriteInviteCode,
      @NonNull ViewPager2 vpGesture, @NonNull ViewPager vpHomeGameBanner,
      @NonNull PushViewLayoutBinding pushViewLayout,
      @NonNull SecondVideoLayoutBinding secondVideoLayout, @NonNull View pushGuideLineVideoCallTop,
      @NonNull LinearLayout llDefinition, @NonNull FontTextView tvDefinition,
      @NonNull FontTextView tvHardwareFlag, @NonNull RoomFontTextView countdownTv) {
    this.rootView = rootView;
    this.audioRoom = audioRoom;
    this.blClassifyTip = blClassifyTip;
    this.cbLocation = cbLocation;
    this.divider = divider;
    this.etRoomTitle = etRoomTitle;
    this.flChatRoomBackground = flChatRoomBackground;
    this.flKtvBackground = flKtvBackground;
    this.flTrans = flTrans;
    this.fontSizeSettingView = fontSizeSettingView;
    this.ivClassify = ivClassify;
    this.ivEditTitle = ivEditTitle;
    this.ivFeedback = ivFeedback;
    this.liveCover = liveCover;
    this.livepushViewTopLine = livepushViewTopLine;
    this.llClassify = llClassify;
    this.llClassifySelect = llClassifySelect;
    this.llLocation = llLocation;
    this.llWriteInviteCode = llWriteInviteCode;
    this.magicIndicator = magicIndicator;
    this.openLive = openLive;
    this.preLiveBg = preLiveBg;
    this.preLiveLayout = preLiveLayout;
    this.previewView = previewView;
    this.pushSettingBottom = pushSettingBottom;
    this.pushSettingKtv = pushSettingKtv;
    this.releaseFlag = releaseFlag;
    this.roomCoverAddLayout = roomCoverAddLayout;
    this.roomTitle = roomTitle;
    this.tabChatRoom = tabChatRoom;
    this.tabKtv = tabKtv;
    this.titleCoverBg = titleCoverBg;
    this.tvChooseCover = tvChooseCover;
    this.tvClassify = tvClassify;
    this.tvDefinitionBitrate = tvDefinitionBitrate;
    this.tvDefinitionFlag = tvDefinitionFlag;
    this.tvWriteInviteCode = tvWriteInviteCode;
    this.vpGesture = vpGesture;
    this.vpHomeGameBanner = vpHomeGameBanner;
    this.pushViewLayout = pushViewLayout;
    this.secondVideoLayout = secondVideoLayout;
    this.pushGuideLineVideoCallTop = pushGuideLineVideoCallTop;
    this.llDefinition = llDefinition;
    this.tvDefinition = tvDefinition;
    this.tvHardwareFlag = tvHardwareFlag;
    this.countdownTv = countdownTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Declared as RelativeLayout rather than plain View, so callers can use RelativeLayout methods
    // on the root without casting.
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from, so the root
   * element's layout attributes from the XML are not applied; the caller adds the returned root to
   * a container itself.
   */
  @NonNull
  public static LivePushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated from it, but attachToRoot is
    // false because an attaching inflate returns the parent rather than the new root, and bind
    // needs the root.
    View root = inflater.inflate(R.layout.live_push_layout, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first id that yields null, so when several
   * views are missing only the earliest one in this order is named in the error.
   */
  @NonNull
  public static LivePushLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported below.
    int id;
    // The success path returns from inside this block; control reaches the statements after it
    // only through a break, with id holding the failing lookup's resource id.
    missingId: {
      id = R.id.audio_room;
      // findChildViewById searches the views beneath rootView, and its generic result is cast to
      // the declared type on assignment, so a view with this id but a different class throws
      // ClassCastException here instead of being reported as missing.
      RoundCornerLinearLayout audioRoom = ViewBindings.findChildViewById(rootView, id);
      if (audioRoom == null) {
        break missingId;
      }

      id = R.id.bl_classify_tip;
      BubbleLayout blClassifyTip = ViewBindings.findChildViewById(rootView, id);
      if (blClassifyTip == null) {
        break missingId;
      }

      id = R.id.cb_location;
      CheckBox cbLocation = ViewBindings.findChildViewById(rootView, id);
      if (cbLocation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_room_title;
      FontEditText etRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (etRoomTitle == null) {
        break missingId;
      }

      id = R.id.flChatRoomBackground;
      FrameLayout flChatRoomBackground = ViewBindings.findChildViewById(rootView, id);
      if (flChatRoomBackground == null) {
        break missingId;
      }

      id = R.id.flKtvBackground;
      FrameLayout flKtvBackground = ViewBindings.findChildViewById(rootView, id);
      if (flKtvBackground == null) {
        break missingId;
      }

      id = R.id.fl_trans;
      FrameLayout flTrans = ViewBindings.findChildViewById(rootView, id);
      if (flTrans == null) {
        break missingId;
      }

      id = R.id.font_size_setting_view;
      FontSizeSettingView fontSizeSettingView = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSettingView == null) {
        break missingId;
      }

      id = R.id.iv_classify;
      ImageView ivClassify = ViewBindings.findChildViewById(rootView, id);
      if (ivClassify == null) {
        break missingId;
      }

      id = R.id.iv_edit_title;
      ImageView ivEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTitle == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.live_cover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.livepush_view_top_line;
      View livepushViewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (livepushViewTopLine == null) {
        break missingId;
      }

      id = R.id.ll_classify;
      LinearLayout llClassify = ViewBindings.findChildViewById(rootView, id);
      if (llClassify == null) {
        break missingId;
      }

      id = R.id.ll_classify_select;
      LinearLayout llClassifySelect = ViewBindings.findChildViewById(rootView, id);
      if (llClassifySelect == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_write_invite_code;
      LinearLayout llWriteInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (llWriteInviteCode == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.openLive;
      LiveButton openLive = ViewBindings.findChildViewById(rootView, id);
      if (openLive == null) {
        break missingId;
      }

      // No lookup: the root is cast directly, which throws ClassCastException at this point if the
      // layout's root is not a RelativeLayout; every lookup before this line has already succeeded
      // by then.
      RelativeLayout preLiveBg = (RelativeLayout) rootView;

      id = R.id.pre_live_layout;
      ConstraintLayout preLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (preLiveLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      TextureView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.pushSettingBottom;
      PushSettingBottomButtonView pushSettingBottom = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingBottom == null) {
        break missingId;
      }

      id = R.id.pushSettingKtv;
      PushSettingKtvView pushSettingKtv = ViewBindings.findChildViewById(rootView, id);
      if (pushSettingKtv == null) {
        break missingId;
      }

      id = R.id.release_flag;
      TextView releaseFlag = ViewBindings.findChildViewById(rootView, id);
      if (releaseFlag == null) {
        break missingId;
      }

      id = R.id.room_cover_add_layout;
      RelativeLayout roomCoverAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverAddLayout == null) {
        break missingId;
      }

      id = R.id.room_title;
      LinearLayout roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      id = R.id.tab_chat_room;
      FontTextView tabChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (tabChatRoom == null) {
        break missingId;
      }

      id = R.id.tab_ktv;
      FontTextView tabKtv = ViewBindings.findChildViewById(rootView, id);
      if (tabKtv == null) {
        break missingId;
      }

      id = R.id.title_cover_bg;
      ConstraintLayout titleCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (titleCoverBg == null) {
        break missingId;
      }

      id = R.id.tv_choose_cover;
      FontTextView tvChooseCover = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseCover == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      FontTextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_definition_bitrate;
      TextView tvDefinitionBitrate = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionBitrate == null) {
        break missingId;
      }

      id = R.id.tv_definition_flag;
      TextView tvDefinitionFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionFlag == null) {
        break missingId;
      }

      id = R.id.tv_write_invite_code;
      FontTextView tvWriteInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteInviteCode == null) {
        break missingId;
      }

      id = R.id.vpGesture;
      ViewPager2 vpGesture = ViewBindings.findChildViewById(rootView, id);
      if (vpGesture == null) {
        break missingId;
      }

      id = R.id.vp_home_game_banner;
      ViewPager vpHomeGameBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeGameBanner == null) {
        break missingId;
      }

      id = R.id.push_view_layout;
      View pushViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushViewLayout == null) {
        break missingId;
      }
      // The included view is wrapped at once, before the remaining ids are checked, and the
      // constructor receives this wrapper, not the raw view.
      PushViewLayoutBinding binding_pushViewLayout = PushViewLayoutBinding.bind(pushViewLayout);

      id = R.id.second_video_layout;
      View secondVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondVideoLayout == null) {
        break missingId;
      }
      // Same pattern for the second included layout: secondVideoLayout here is the raw view, and
      // binding_secondVideoLayout is the wrapper stored in the field.
      SecondVideoLayoutBinding binding_secondVideoLayout = SecondVideoLayoutBinding.bind(secondVideoLayout);

      id = R.id.push_guide_line_video_call_top;
      View pushGuideLineVideoCallTop = ViewBindings.findChildViewById(rootView, id);
      if (pushGuideLineVideoCallTop == null) {
        break missingId;
      }

      id = R.id.ll_definition;
      LinearLayout llDefinition = ViewBindings.findChildViewById(rootView, id);
      if (llDefinition == null) {
        break missingId;
      }

      id = R.id.tv_definition;
      FontTextView tvDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = R.id.tv_hardware_flag;
      FontTextView tvHardwareFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareFlag == null) {
        break missingId;
      }

      id = R.id.countdownTv;
      RoomFontTextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      // preLiveBg and the cast rootView are the same object, passed twice so that both getRoot and
      // the preLiveBg field reach it.
      return new LivePushLayoutBinding((RelativeLayout) rootView, audioRoom, blClassifyTip,
          cbLocation, divider, etRoomTitle, flChatRoomBackground, flKtvBackground, flTrans,
          fontSizeSettingView, ivClassify, ivEditTitle, ivFeedback, liveCover, livepushViewTopLine,
          llClassify, llClassifySelect, llLocation, llWriteInviteCode, magicIndicator, openLive,
          preLiveBg, preLiveLayout, previewView, pushSettingBottom, pushSettingKtv, releaseFlag,
          roomCoverAddLayout, roomTitle, tabChatRoom, tabKtv, titleCoverBg, tvChooseCover,
          tvClassify, tvDefinitionBitrate, tvDefinitionFlag, tvWriteInviteCode, vpGesture,
          vpHomeGameBanner, binding_pushViewLayout, binding_secondVideoLayout,
          pushGuideLineVideoCallTop, llDefinition, tvDefinition, tvHardwareFlag, countdownTv);
    }
    // id still holds the last value assigned before the break, which is the missing view's id;
    // getResourceName turns it into the package:id/name form, so a missing cb_location yields a
    // name ending in id/cb_location.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException carrying that name, so callers of
    // inflate or bind need no try block, but the exception propagates unless caught.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
