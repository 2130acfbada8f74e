/*
 * Holds only the root of the attend_award_empty_item layout, declared as a plain View. The layout
 * may therefore use any view class at its root, and it exposes no child views to code.
 */
package com.dorbetia.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.setting.R;

public final class AttendAwardEmptyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AttendAwardEmptyItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendAwardEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendAwardEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attend_award_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any non-null view without a cast or lookup, so a mismatched root class cannot make
   * this fail. Null gives a NullPointerException with the message "rootView".
   */
  @NonNull
  public static AttendAwardEmptyItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AttendAwardEmptyItemBinding(rootView);
  }
}
