/*
 * Binds the item_weibo_personal_info_gender layout, a FrameLayout root with a FontTextView with id
 * tv_text. Both inflate overloads send the inflated root to bind. bind checks that tv_text exists
 * and stores both views in final fields, or throws naming the missing id.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.weibo.R;

public final class ItemWeiboPersonalInfoGenderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FontTextView tvText;

  private ItemWeiboPersonalInfoGenderBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboPersonalInfoGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with a null parent no layout params are built from the root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboPersonalInfoGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; if attachToParent is true,
    // addView runs next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weibo_personal_info_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboPersonalInfoGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_text;
      // Searched for beneath the root; if it is absent the block exits with id equal to
      // R.id.tv_text.
      FontTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemWeiboPersonalInfoGenderBinding((FrameLayout) rootView, tvText);
    }
    // Only reached after the failed tv_text lookup; getResourceName gives the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
