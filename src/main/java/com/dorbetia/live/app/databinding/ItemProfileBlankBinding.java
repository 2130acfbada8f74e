/*
 * Wraps the item_profile_blank layout, whose root FrameLayout is the only view it exposes. inflate
 * builds the view and bind wraps it, with no child lookups.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.app.R;

public final class ItemProfileBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemProfileBlankBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBlankBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException carrying the parameter
    // name, because the @NonNull annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProfileBlankBinding((FrameLayout) rootView);
  }
}
