/*
 * Binds layout_live_push_set_fontsize: a ConstraintLayout root with an ImageView, a
 * GradientTransparentRecycleView and five FontTextViews. The inflate overloads build the tree and
 * forward it to bind, which finds all seven children by ID. bind constructs the binding only when
 * every child is present.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;
import com.dorbetia.live.widget.GradientTransparentRecycleView;

public final class LayoutLivePushSetFontsizeBinding implements ViewBinding {
  /**
   * Not public; callers get it through getRoot, which returns the ConstraintLayout type rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView fontSizeDesc;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final GradientTransparentRecycleView rvFontSize;

  @NonNull
  public final FontTextView tvLarge;

  @NonNull
  public final FontTextView tvMiddle;

  @NonNull
  public final FontTextView tvSmall;

  @NonNull
  public final FontTextView tvTitle;

  private LayoutLivePushSetFontsizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView fontSizeDesc, @NonNull ImageView ivBack,
      @NonNull GradientTransparentRecycleView rvFontSize, @NonNull FontTextView tvLarge,
      @NonNull FontTextView tvMiddle, @NonNull FontTextView tvSmall, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.fontSizeDesc = fontSizeDesc;
    this.ivBack = ivBack;
    this.rvFontSize = rvFontSize;
    this.tvLarge = tvLarge;
    this.tvMiddle = tvMiddle;
    this.tvSmall = tvSmall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLivePushSetFontsizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePushSetFontsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment under the flag. When the flag
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_live_push_set_fontsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePushSetFontsizeBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in this order: font_size_desc, iv_back, rv_font_size, tv_large, tv_middle,
    // tv_small, tv_title. Because id is updated before each search, a tree missing both tv_middle
    // and tv_title reports tv_middle, the first missing one, and tv_title is never looked up.
    missingId: {
      id = R.id.font_size_desc;
      FontTextView fontSizeDesc = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeDesc == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_font_size;
      GradientTransparentRecycleView rvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_large;
      FontTextView tvLarge = ViewBindings.findChildViewById(rootView, id);
      if (tvLarge == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      FontTextView tvMiddle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_small;
      FontTextView tvSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the tree came from this layout or from one
      // with the same root type.
      return new LayoutLivePushSetFontsizeBinding((ConstraintLayout) rootView, fontSizeDesc, ivBack,
          rvFontSize, tvLarge, tvMiddle, tvSmall, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
