/*
 * Wraps the item_weibo_select_poi_not_set layout, whose only bound view is its FrameLayout root.
 * Both inflate overloads end in bind, which checks the root for null and casts it before building
 * the binding.
 */
package com.dorbetia.weibo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.weibo.R;

public final class ItemWeiboSelectPoiNotSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWeiboSelectPoiNotSetBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeiboSelectPoiNotSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and its layout attributes give no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeiboSelectPoiNotSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root itself; a true attachToParent then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weibo_select_poi_not_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeiboSelectPoiNotSetBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so this test makes a null root throw at
    // once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemWeiboSelectPoiNotSetBinding((FrameLayout) rootView);
  }
}
