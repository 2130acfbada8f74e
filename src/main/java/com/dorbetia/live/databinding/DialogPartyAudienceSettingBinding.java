/*
 * Binds the views of the dialog_party_audience_setting layout to typed final fields so callers can
 * reach them without repeated lookups. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or by calling bind directly on a root that was inflated
 * elsewhere. bind finds every required child by id in a fixed order and builds the object only
 * when all of them are present. Otherwise it throws, so a returned binding never holds a null
 * view.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * Holds one reference for each required child view plus the root; the private constructor sets
 * each of them once and none is ever reassigned.
 */
public final class DialogPartyAudienceSettingBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which returns it as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivFuBeautify;

  @NonNull
  public final ImageView ivFuEffect;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutCamera;

  @NonNull
  public final LinearLayout layoutFuBeautify;

  @NonNull
  public final LinearLayout layoutFuEffect;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FontTextView tvAudio;

  @NonNull
  public final FontTextView tvCamera;

  @NonNull
  public final LiveButton tvDisconnect;

  @NonNull
  public final FontTextView tvFuBeautify;

  @NonNull
  public final FontTextView tvFuEffect;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogPartyAudienceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudio, @NonNull ImageView ivCamera, @NonNull ImageView ivFuBeautify,
      @NonNull ImageView ivFuEffect, @NonNull LinearLayout layoutAudio,
      @NonNull LinearLayout layoutCamera, @NonNull LinearLayout layoutFuBeautify,
      @NonNull LinearLayout layoutFuEffect, @NonNull ProgressBar loading,
      @NonNull FontTextView tvAudio, @NonNull FontTextView tvCamera,
      @NonNull LiveButton tvDisconnect, @NonNull FontTextView tvFuBeautify,
      @NonNull FontTextView tvFuEffect, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivCamera = ivCamera;
    this.ivFuBeautify = ivFuBeautify;
    this.ivFuEffect = ivFuEffect;
    this.layoutAudio = layoutAudio;
    this.layoutCamera = layoutCamera;
    this.layoutFuBeautify = layoutFuBeautify;
    this.layoutFuEffect = layoutFuEffect;
    this.loading = loading;
    this.tvAudio = tvAudio;
    this.tvCamera = tvCamera;
    this.tvDisconnect = tvDisconnect;
    this.tvFuBeautify = tvFuBeautify;
    this.tvFuEffect = tvFuEffect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyAudienceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached, so the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyAudienceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is attached only by the addView
    // below; a non-null parent still supplies the root's layout params. If attachToParent is true
    // while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_party_audience_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyAudienceSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a search first returns null, the
    // break leaves id naming exactly the missing view. Lookups run in field order and stop at the
    // first miss, so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_fu_beautify;
      ImageView ivFuBeautify = ViewBindings.findChildViewById(rootView, id);
      if (ivFuBeautify == null) {
        break missingId;
      }

      id = R.id.iv_fu_effect;
      ImageView ivFuEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivFuEffect == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_camera;
      LinearLayout layoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (layoutCamera == null) {
        break missingId;
      }

      id = R.id.layout_fu_beautify;
      LinearLayout layoutFuBeautify = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuBeautify == null) {
        break missingId;
      }

      id = R.id.layout_fu_effect;
      LinearLayout layoutFuEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutFuEffect == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      FontTextView tvAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      FontTextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_disconnect;
      LiveButton tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tv_fu_beautify;
      FontTextView tvFuBeautify = ViewBindings.findChildViewById(rootView, id);
      if (tvFuBeautify == null) {
        break missingId;
      }

      id = R.id.tv_fu_effect;
      FontTextView tvFuEffect = ViewBindings.findChildViewById(rootView, id);
      if (tvFuEffect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root view throws
      // ClassCastException here, even when every child was found.
      return new DialogPartyAudienceSettingBinding((ConstraintLayout) rootView, ivAudio, ivCamera,
          ivFuBeautify, ivFuEffect, layoutAudio, layoutCamera, layoutFuBeautify, layoutFuEffect,
          loading, tvAudio, tvCamera, tvDisconnect, tvFuBeautify, tvFuEffect, tvTitle);
    }
    // Reached only through a break. For example, if iv_audio is found but iv_camera is not, id
    // still holds R.id.iv_camera and the message ends with its resource name, in the form
    // package:id/iv_camera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
