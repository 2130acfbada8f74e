/*
 * Binds the dialog_star_explain layout to typed fields: a LinearLayout root holding three
 * ImageViews and two FontTextViews. Both inflate overloads build the tree and hand it to bind.
 * bind finds each child by id and then either calls the private constructor or throws
 * NullPointerException naming the first view it did not find. Because bind is the constructor's
 * only caller, every field of an instance is set once and is non-null.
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

public final class DialogStarExplainBinding implements ViewBinding {
  /**
   * Returned by getRoot with its LinearLayout type; it is kept private, so the root is reached
   * only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final FontTextView tvExplain;

  @NonNull
  public final FontTextView tvTitle;

  private DialogStarExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMedal, @NonNull FontTextView tvExplain,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivMedal = ivMedal;
    this.tvExplain = tvExplain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStarExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no parent LayoutParams, and the view
    // comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStarExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply the root's LayoutParams while the attaching happens
    // below. If attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_star_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStarExplainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      id = R.id.iv_back;
      // The fixed order matters only for reporting: if iv_back and tv_title are both absent, the
      // block exits here and names iv_back.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      FontTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout fails this cast with ClassCastException.
      return new DialogStarExplainBinding((LinearLayout) rootView, ivBack, ivLogo, ivMedal,
          tvExplain, tvTitle);
    }
    // Example: if only iv_medal is absent, id still holds R.id.iv_medal, and the message ends with
    // its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
