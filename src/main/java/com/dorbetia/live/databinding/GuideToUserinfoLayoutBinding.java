/*
 * Binds the guide_to_userinfo_layout tree, which has a ConstraintLayout root, to five typed,
 * non-null view fields. Both inflate methods inflate that layout and pass it to bind. A caller may
 * also call bind directly on a view inflated elsewhere. bind looks up each id in turn and only
 * constructs the object if all five exist; the first missing id is turned into an exception that
 * carries its resource name.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.shadow.ShadowCircleMaskView;

public final class GuideToUserinfoLayoutBinding implements ViewBinding {
  /**
   * The tree root handed to bind, typed as ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView clickAvatar;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final FontTextView guideUserinfo;

  /**
   * This field is held as a plain View, so any view type under this id passes the lookup.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final ShadowCircleMaskView maskView;

  /**
   * Only reachable through bind, after every lookup has succeeded.
   */
  private GuideToUserinfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView clickAvatar, @NonNull ImageView guideIcon,
      @NonNull FontTextView guideUserinfo, @NonNull View lineBottom,
      @NonNull ShadowCircleMaskView maskView) {
    this.rootView = rootView;
    this.clickAvatar = clickAvatar;
    this.guideIcon = guideIcon;
    this.guideUserinfo = guideUserinfo;
    this.lineBottom = lineBottom;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent variant: the returned root is unattached and lacks container layout params.
   */
  @NonNull
  public static GuideToUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideToUserinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the returned view for bind. A non-null parent still
    // sets its layout params, and attaching is handled just below.
    View root = inflater.inflate(R.layout.guide_to_userinfo_layout, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideToUserinfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.click_avatar;
      FontTextView clickAvatar = rootView.findViewById(id);
      if (clickAvatar == null) {
        break missingId;
      }

      id = R.id.guide_icon;
      ImageView guideIcon = rootView.findViewById(id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.guide_userinfo;
      FontTextView guideUserinfo = rootView.findViewById(id);
      if (guideUserinfo == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.mask_view;
      // The result is cast to ShadowCircleMaskView on assignment, so a different view type here
      // throws ClassCastException.
      ShadowCircleMaskView maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      // This succeeds only when the bound tree's root is a ConstraintLayout.
      return new GuideToUserinfoLayoutBinding((ConstraintLayout) rootView, clickAvatar, guideIcon,
          guideUserinfo, lineBottom, maskView);
    }
    // Reached only when a required view is missing; id holds its resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.dorbetia.live:id/mask_view"
    // when mask_view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
