/*
 * Holds typed references to the karaoke action controller layout. The root is a LinearLayout, and
 * it contains an animation background and its rounded mask, an action frame, mute and order icons,
 * a control row, a rounded order row, and two FontTextView labels. Inflating goes through the
 * layout resource, then bind resolves all nine children by id in a fixed order. The private
 * constructor is reached only after every lookup succeeds, so the public fields are never null in
 * a returned binding.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerImageView;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

public final class ViewKtvActionControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the lookup accepts whatever view type carries the bg_anim id.
   */
  @NonNull
  public final View bgAnim;

  @NonNull
  public final RoundCornerImageView bgAnimMask;

  @NonNull
  public final RoundCornerFrameLayout flAction;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivOrder;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final RoundCornerLinearLayout llOrder;

  @NonNull
  public final FontTextView tvAction;

  @NonNull
  public final FontTextView tvDesc;

  private ViewKtvActionControllerBinding(@NonNull LinearLayout rootView, @NonNull View bgAnim,
      @NonNull RoundCornerImageView bgAnimMask, @NonNull RoundCornerFrameLayout flAction,
      @NonNull ImageView ivMute, @NonNull ImageView ivOrder, @NonNull LinearLayout llControl,
      @NonNull RoundCornerLinearLayout llOrder, @NonNull FontTextView tvAction,
      @NonNull FontTextView tvDesc) {
    this.rootView = rootView;
    this.bgAnim = bgAnim;
    this.bgAnimMask = bgAnimMask;
    this.flAction = flAction;
    this.ivMute = ivMute;
    this.ivOrder = ivOrder;
    this.llControl = llControl;
    this.llOrder = llOrder;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKtvActionControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKtvActionControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, with attachment left to the addView below.
    // A null parent with attachToParent true therefore fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_ktv_action_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKtvActionControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in declaration order, and each writes its id first so that a break leaves
    // id pointing at the view that was not found. For instance, if bg_anim and bg_anim_mask
    // resolve but fl_action does not, the exception names fl_action and the six later ids are
    // never searched.
    missingId: {
      id = R.id.bg_anim;
      View bgAnim = ViewBindings.findChildViewById(rootView, id);
      if (bgAnim == null) {
        break missingId;
      }

      id = R.id.bg_anim_mask;
      RoundCornerImageView bgAnimMask = ViewBindings.findChildViewById(rootView, id);
      if (bgAnimMask == null) {
        break missingId;
      }

      id = R.id.fl_action;
      RoundCornerFrameLayout flAction = ViewBindings.findChildViewById(rootView, id);
      if (flAction == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_order;
      ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivOrder == null) {
        break missingId;
      }

      id = R.id.ll_control;
      // This ll_control lookup is a nested LinearLayout inside the root, so it is separate from
      // getRoot even though both have the same type.
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.ll_order;
      RoundCornerLinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.tv_action;
      FontTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one or
      // ClassCastException is thrown. The arguments follow the constructor's parameter order,
      // which matches the order of the lookups.
      return new ViewKtvActionControllerBinding((LinearLayout) rootView, bgAnim, bgAnimMask,
          flAction, ivMute, ivOrder, llControl, llOrder, tvAction, tvDesc);
    }
    // Reached only after a break, so it turns the stored integer id into a package:type/entry name
    // and reports the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
