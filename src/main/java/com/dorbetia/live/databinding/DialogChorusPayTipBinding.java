/*
 * Binds the dialog_chorus_pay_tip layout, whose root is a FrameLayout, to nine required child
 * views: text views, a LiveButton, a LinearLayout panel, two images and a LiveLoadingView. inflate
 * creates the tree from the layout resource and passes its root to bind, which resolves each id in
 * turn. bind returns a fully populated binding or throws a NullPointerException carrying the
 * resource name of the first id not found.
 */
package com.dorbetia.live.databinding;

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

import com.dorbetia.live.R;
import com.dorbetia.live.base.design.widget.LiveButton;
import com.dorbetia.live.base.design.widget.LiveLoadingView;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * Every field is non-null once constructed, since bind checks each lookup before calling the
 * private constructor.
 */
public final class DialogChorusPayTipBinding implements ViewBinding {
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

  private DialogChorusPayTipBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView btnNegtive, @NonNull LiveButton btnPositive,
      @NonNull LinearLayout buttonPanel, @NonNull ImageView ivDiamond, @NonNull ImageView ivPayGift,
      @NonNull LiveLoadingView loadingProgress, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvDiamond, @NonNull FontTextView tvTitle) {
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
  public static DialogChorusPayTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, so no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChorusPayTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root even when a parent
    // is given; the parent then only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_chorus_pay_tip, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps bind working on the layout root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChorusPayTipBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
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

      // Each id is searched beneath rootView, so placing the two buttons inside buttonPanel would
      // not change their lookups.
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

      // Lookups run in field order. With tvDiamond and tv_title both missing, the error names
      // tvDiamond, since tv_title is never reached.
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

      // Requires a FrameLayout root; any other root class fails this cast.
      return new DialogChorusPayTipBinding((FrameLayout) rootView, btnNegtive, btnPositive,
          buttonPanel, ivDiamond, ivPayGift, loadingProgress, tvContent, tvDiamond, tvTitle);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message shows a
    // name such as id/tv_title rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
