/*
 * Gives callers typed access to the beauty-box layout: its root ConstraintLayout, one ImageView
 * and one FontTextView. Both inflate overloads create the layout unattached, add it to the parent
 * only when asked, then pass the root to bind. bind does every id lookup and is the only path to
 * the private constructor. If either required id is absent from the inflated tree, it throws a
 * NullPointerException naming that id, so a broken layout fails here instead of at first use.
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

public final class LayoutBeautyBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beautyBoxImg;

  @NonNull
  public final FontTextView beautyBoxText;

  private LayoutBeautyBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beautyBoxImg,
      @NonNull FontTextView beautyBoxText) {
    this.rootView = rootView;
    this.beautyBoxImg = beautyBoxImg;
    this.beautyBoxText = beautyBoxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeautyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, because an attached inflate would
    // return the parent instead. The parent is still used for layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_beauty_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeautyBoxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any lookup that finds nothing breaks out of this labeled block, skipping the return, so
    // control reaches the throw below with id still set to the view that was not found.
    missingId: {
      id = R.id.beauty_box_img;
      ImageView beautyBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (beautyBoxImg == null) {
        break missingId;
      }

      id = R.id.beauty_box_text;
      FontTextView beautyBoxText = ViewBindings.findChildViewById(rootView, id);
      if (beautyBoxText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new LayoutBeautyBoxBinding((ConstraintLayout) rootView, beautyBoxImg, beautyBoxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
