/*
 * Binds the FlexboxLayout root of the view_user_brand_wall layout to fourteen typed child views.
 * The two inflate methods build the tree and call bind, which can also receive a root inflated
 * elsewhere. bind resolves each id in field order, and on the first miss it throws with that id's
 * resource name, so a returned instance has no null field. Numbered views such as ivAward1 to
 * ivAward3 and ivMedal1 to ivMedal3 are separate fields, each with its own lookup and its own
 * failure case.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.FlipLevelView;
import com.google.android.flexbox.FlexboxLayout;

public final class ViewUserBrandWallBinding implements ViewBinding {
  /**
   * Root kept private and reached through getRoot; bind casts it to FlexboxLayout.
   */
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlipLevelView anchorLevel;

  @NonNull
  public final FrameLayout flFans;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View giftWallRedPoint;

  @NonNull
  public final ImageView ivAward1;

  @NonNull
  public final ImageView ivAward2;

  @NonNull
  public final ImageView ivAward3;

  @NonNull
  public final ImageView ivFansIcon;

  @NonNull
  public final ImageView ivMedal1;

  @NonNull
  public final ImageView ivMedal2;

  @NonNull
  public final ImageView ivMedal3;

  @NonNull
  public final FrameLayout llMedal;

  @NonNull
  public final FontTextView tvFansExp;

  @NonNull
  public final FontTextView tvFansName;

  @NonNull
  public final FlipLevelView userLevel;

  /**
   * Private and called only by bind once all fourteen views are found, so each final field is set
   * exactly once and is non-null.
   */
  private ViewUserBrandWallBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlipLevelView anchorLevel, @NonNull FrameLayout flFans,
      @NonNull View giftWallRedPoint, @NonNull ImageView ivAward1, @NonNull ImageView ivAward2,
      @NonNull ImageView ivAward3, @NonNull ImageView ivFansIcon, @NonNull ImageView ivMedal1,
      @NonNull ImageView ivMedal2, @NonNull ImageView ivMedal3, @NonNull FrameLayout llMedal,
      @NonNull FontTextView tvFansExp, @NonNull FontTextView tvFansName,
      @NonNull FlipLevelView userLevel) {
    this.rootView = rootView;
    this.anchorLevel = anchorLevel;
    this.flFans = flFans;
    this.giftWallRedPoint = giftWallRedPoint;
    this.ivAward1 = ivAward1;
    this.ivAward2 = ivAward2;
    this.ivAward3 = ivAward3;
    this.ivFansIcon = ivFansIcon;
    this.ivMedal1 = ivMedal1;
    this.ivMedal2 = ivMedal2;
    this.ivMedal3 = ivMedal3;
    this.llMedal = llMedal;
    this.tvFansExp = tvFansExp;
    this.tvFansName = tvFansName;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserBrandWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: nothing is attached, and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserBrandWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the inflated root is returned. The parent, if any,
    // only shapes the root's layout params before addView attaches it.
    View root = inflater.inflate(R.layout.view_user_brand_wall, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent causes a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserBrandWallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Fourteen lookups run in field order and stop at the first null. For example, with ivAward1
    // and ivAward2 present but ivAward3 absent, id is left as R.id.ivAward3 after five successful
    // lookups, and the remaining eight are skipped.
    missingId: {
      id = R.id.anchorLevel;
      FlipLevelView anchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevel == null) {
        break missingId;
      }

      id = R.id.flFans;
      FrameLayout flFans = ViewBindings.findChildViewById(rootView, id);
      if (flFans == null) {
        break missingId;
      }

      id = R.id.giftWallRedPoint;
      View giftWallRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (giftWallRedPoint == null) {
        break missingId;
      }

      id = R.id.ivAward1;
      ImageView ivAward1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAward1 == null) {
        break missingId;
      }

      id = R.id.ivAward2;
      ImageView ivAward2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAward2 == null) {
        break missingId;
      }

      id = R.id.ivAward3;
      ImageView ivAward3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAward3 == null) {
        break missingId;
      }

      id = R.id.ivFansIcon;
      ImageView ivFansIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFansIcon == null) {
        break missingId;
      }

      id = R.id.ivMedal1;
      ImageView ivMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal1 == null) {
        break missingId;
      }

      id = R.id.ivMedal2;
      ImageView ivMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal2 == null) {
        break missingId;
      }

      id = R.id.ivMedal3;
      ImageView ivMedal3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal3 == null) {
        break missingId;
      }

      id = R.id.llMedal;
      FrameLayout llMedal = ViewBindings.findChildViewById(rootView, id);
      if (llMedal == null) {
        break missingId;
      }

      id = R.id.tvFansExp;
      FontTextView tvFansExp = ViewBindings.findChildViewById(rootView, id);
      if (tvFansExp == null) {
        break missingId;
      }

      id = R.id.tvFansName;
      FontTextView tvFansName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.userLevel;
      FlipLevelView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; a root that is not a FlexboxLayout throws
      // ClassCastException at the cast.
      return new ViewUserBrandWallBinding((FlexboxLayout) rootView, anchorLevel, flFans,
          giftWallRedPoint, ivAward1, ivAward2, ivAward3, ivFansIcon, ivMedal1, ivMedal2, ivMedal3,
          llMedal, tvFansExp, tvFansName, userLevel);
    }
    // Resolves the failing id to its package:type/entry name, for example one ending in
    // id/ivAward3 for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
