/*
 * Binds the views of the dialog_order_song_pay_tip layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by ID, casts the root to FrameLayout and builds the
 * instance through the private constructor. If any child is absent, bind throws instead of
 * returning a partial binding, so every field of a returned instance refers to a view from that
 * inflated tree.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class DialogOrderSongPayTipBinding implements ViewBinding {
  /**
   * The layout root given to bind, reached only through getRoot, whose return type narrows
   * ViewBinding's View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView btnNegtive;

  @NonNull
  public final LiveButton btnPositive;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivPayGift;

  @NonNull
  public final LiveLoadingView loadingProgress;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvDiamond;

  @NonNull
  public final FontTextView tvTitle;

  private DialogOrderSongPayTipBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView btnNegtive, @NonNull LiveButton btnPositive,
      @NonNull LinearLayout buttonPanel, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivPayGift, @NonNull LiveLoadingView loadingProgress,
      @NonNull FontTextView tvContent, @NonNull FontTextView tvDiamond,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegtive = btnNegtive;
    this.btnPositive = btnPositive;
    this.buttonPanel = buttonPanel;
    this.ivDiamond = ivDiamond;
    this.ivPayGift = ivPayGift;
    this.loadingProgress = loadingProgress;
    this.tvContent = tvContent;
    this.tvDiamond = tvDiamond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderSongPayTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderSongPayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params here; addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_order_song_pay_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderSongPayTipBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; a failed lookup breaks with it still set, so the error names
    // the first missing view in this check order.
    int id;
    missingId: {
      id = R.id.btn_negtive;
      FontTextView btnNegtive = ViewBindings.findChildViewById(rootView, id);
      if (btnNegtive == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      LiveButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.ivPayGift;
      ImageView ivPayGift = ViewBindings.findChildViewById(rootView, id);
      if (ivPayGift == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      LiveLoadingView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      FontTextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a FrameLayout; the child lookups above
      // never examine the root.
      return new DialogOrderSongPayTipBinding((FrameLayout) rootView, btnNegtive, btnPositive,
          buttonPanel, ivDiamond, ivPayGift, loadingProgress, tvContent, tvDiamond, tvTitle);
    }
    // Example: if btn_negtive and tv_title are both absent, the first check breaks with id equal
    // to R.id.btn_negtive, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
