/*
 * Binds eleven views from layout_music_drainage that are placed directly inside a caller-supplied
 * parent, rather than under a separately inflated root. inflate adds the layout's views to parent
 * and then binds parent itself, so getRoot returns that parent as a plain View. bind checks
 * bgShrink first and layoutShrink last, and throws naming the first id not found.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.music.drainage.MusicDrainageView;
import com.dorbetia.music.drainage.MusicShrinkBgView;
import com.dorbetia.music.impl.R;

public final class LayoutMusicDrainageBinding implements ViewBinding {
  /**
   * Typed View because it is whichever view the caller passed or the parent given to inflate; bind
   * makes no cast, so any view containing all eleven ids can be bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MusicShrinkBgView bgShrink;

  @NonNull
  public final LinearLayout content;

  /**
   * The five MusicDrainageView fields are each found by their own id, and bind requires all five.
   */
  @NonNull
  public final MusicDrainageView itemEndBottom;

  @NonNull
  public final MusicDrainageView itemEndTop;

  @NonNull
  public final MusicDrainageView itemStartBottom;

  @NonNull
  public final MusicDrainageView itemStartTop;

  @NonNull
  public final MusicDrainageView itemTopCenter;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ConstraintLayout layoutShrink;

  private LayoutMusicDrainageBinding(@NonNull View rootView,
      @NonNull MusicShrinkBgView bgShrink, @NonNull LinearLayout content,
      @NonNull MusicDrainageView itemEndBottom, @NonNull MusicDrainageView itemEndTop,
      @NonNull MusicDrainageView itemStartBottom, @NonNull MusicDrainageView itemStartTop,
      @NonNull MusicDrainageView itemTopCenter, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivState,
      @NonNull ConstraintLayout layoutShrink) {
    this.rootView = rootView;
    this.bgShrink = bgShrink;
    this.content = content;
    this.itemEndBottom = itemEndBottom;
    this.itemEndTop = itemEndTop;
    this.itemStartBottom = itemStartBottom;
    this.itemStartTop = itemStartTop;
    this.itemTopCenter = itemTopCenter;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivState = ivState;
    this.layoutShrink = layoutShrink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a two-argument form exists: the inflated views are attached straight to parent, so a
   * parent is required.
   */
  @NonNull
  public static LayoutMusicDrainageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before inflating, because the non-null
    // annotation is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Calling this twice on one parent adds
    // a second set, and bind would then return whichever match it reaches first among parent's
    // children.
    inflater.inflate(R.layout.layout_music_drainage, parent);
    // parent is bound, not a new root, so the fields are found among the views just added to it
    // and getRoot returns parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutMusicDrainageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bgShrink;
      MusicShrinkBgView bgShrink = ViewBindings.findChildViewById(rootView, id);
      if (bgShrink == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.itemEndBottom;
      MusicDrainageView itemEndBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemEndBottom == null) {
        break missingId;
      }

      id = R.id.itemEndTop;
      MusicDrainageView itemEndTop = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTop == null) {
        break missingId;
      }

      id = R.id.itemStartBottom;
      MusicDrainageView itemStartBottom = ViewBindings.findChildViewById(rootView, id);
      if (itemStartBottom == null) {
        break missingId;
      }

      id = R.id.itemStartTop;
      MusicDrainageView itemStartTop = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTop == null) {
        break missingId;
      }

      id = R.id.itemTopCenter;
      MusicDrainageView itemTopCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemTopCenter == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.layoutShrink;
      ConstraintLayout layoutShrink = ViewBindings.findChildViewById(rootView, id);
      if (layoutShrink == null) {
        break missingId;
      }

      // rootView is passed without a cast because the field is typed View.
      return new LayoutMusicDrainageBinding(rootView, bgShrink, content, itemEndBottom, itemEndTop,
          itemStartBottom, itemStartTop, itemTopCenter, ivIcon1, ivIcon2, ivState, layoutShrink);
    }
    // Reports the first id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
