/*
 * Wraps the view tree of the label_official_room layout so callers reach its views through final
 * fields instead of repeated lookups. The inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind looks up each required child by ID and hands all of
 * them to the private constructor. The root must be a LinearLayout; it is returned by getRoot and
 * is also exposed as llRoot. If any child ID is absent, bind throws, so a binding object only
 * exists when every field refers to a real view.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.view.CountNumberView;
import com.dorbetia.live.base.widget.FontTextView;

public final class LabelOfficialRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNotice;

  @NonNull
  public final FrameLayout flPanelContent;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFollowStatus;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final ImageView ivNoble;

  @NonNull
  public final ImageView ivOfficialLogo;

  @NonNull
  public final ImageView ivOpenUp;

  @NonNull
  public final LinearLayout llOpenUp;

  /**
   * Same object as the root view; bind takes it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlSteamerInfo;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final CountNumberView tvHotCountAnim;

  @NonNull
  public final FontTextView tvName;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private LabelOfficialRoomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flNotice,
      @NonNull FrameLayout flPanelContent, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivFollowStatus, @NonNull ImageView ivHotIcon, @NonNull ImageView ivNoble,
      @NonNull ImageView ivOfficialLogo, @NonNull ImageView ivOpenUp,
      @NonNull LinearLayout llOpenUp, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlSteamerInfo, @NonNull FontTextView tvDesc,
      @NonNull CountNumberView tvHotCountAnim, @NonNull FontTextView tvName) {
    this.rootView = rootView;
    this.flNotice = flNotice;
    this.flPanelContent = flPanelContent;
    this.ivAvatar = ivAvatar;
    this.ivFollowStatus = ivFollowStatus;
    this.ivHotIcon = ivHotIcon;
    this.ivNoble = ivNoble;
    this.ivOfficialLogo = ivOfficialLogo;
    this.ivOpenUp = ivOpenUp;
    this.llOpenUp = llOpenUp;
    this.llRoot = llRoot;
    this.rlSteamerInfo = rlSteamerInfo;
    this.tvDesc = tvDesc;
    this.tvHotCountAnim = tvHotCountAnim;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelOfficialRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is built without a parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelOfficialRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can still create layout params for
    // the root from the parent, while returning the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.label_official_room, parent, false);
    // parent is marked nullable but is dereferenced here, so a true attachToParent requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelOfficialRoomBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below the block can
    // name exactly which view was absent.
    int id;
    // Each null lookup breaks out of this labeled block, and only the return inside it avoids the
    // throw below. Lookups run in a fixed order, so only the first absent ID is reported: if both
    // iv_avatar and tv_name are missing, the message names iv_avatar.
    missingId: {
      id = R.id.fl_notice;
      FrameLayout flNotice = ViewBindings.findChildViewById(rootView, id);
      if (flNotice == null) {
        break missingId;
      }

      id = R.id.fl_panel_content;
      FrameLayout flPanelContent = ViewBindings.findChildViewById(rootView, id);
      if (flPanelContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow_status;
      ImageView ivFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowStatus == null) {
        break missingId;
      }

      id = R.id.iv_hot_icon;
      ImageView ivHotIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHotIcon == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView ivNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.iv_official_logo;
      ImageView ivOfficialLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialLogo == null) {
        break missingId;
      }

      id = R.id.iv_open_up;
      ImageView ivOpenUp = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenUp == null) {
        break missingId;
      }

      id = R.id.ll_open_up;
      LinearLayout llOpenUp = ViewBindings.findChildViewById(rootView, id);
      if (llOpenUp == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot break out of the block; a root of another type
      // fails here with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_steamer_info;
      RelativeLayout rlSteamerInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlSteamerInfo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hot_count_anim;
      CountNumberView tvHotCountAnim = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCountAnim == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LabelOfficialRoomBinding((LinearLayout) rootView, flNotice, flPanelContent,
          ivAvatar, ivFollowStatus, ivHotIcon, ivNoble, ivOfficialLogo, ivOpenUp, llOpenUp, llRoot,
          rlSteamerInfo, tvDesc, tvHotCountAnim, tvName);
    }
    // Turns the numeric ID into its full resource name, so the message shows a readable name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
