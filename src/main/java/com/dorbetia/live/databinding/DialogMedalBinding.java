/*
 * Binds the medal dialog layout: inflate reads R.layout.dialog_medal, can add the root to a
 * parent, and calls bind, which requires six child views by id. On success the private constructor
 * keeps the views in final fields, so every field of a returned binding is non-null. The first
 * missing id, in lookup order, ends in a NullPointerException that names it.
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

public final class DialogMedalBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top-level view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final FontTextView tvContent1;

  @NonNull
  public final FontTextView tvContent2;

  @NonNull
  public final FontTextView tvTitle1;

  @NonNull
  public final FontTextView tvTitle2;

  private DialogMedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMedal, @NonNull FontTextView tvContent1,
      @NonNull FontTextView tvContent2, @NonNull FontTextView tvTitle1,
      @NonNull FontTextView tvTitle2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMedal = ivMedal;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied and the caller
    // attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root, not parent. Attaching happens
    // by hand on the next lines, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Any null lookup breaks out of this block to the error path. For example, if iv_close is
    // present and iv_medal is absent, id holds R.id.iv_medal when the break happens.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_content_1;
      FontTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      FontTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      FontTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      FontTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the LinearLayout cast comes last.
      return new DialogMedalBinding((LinearLayout) rootView, ivClose, ivMedal, tvContent1,
          tvContent2, tvTitle1, tvTitle2);
    }
    // Converts the failed id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
