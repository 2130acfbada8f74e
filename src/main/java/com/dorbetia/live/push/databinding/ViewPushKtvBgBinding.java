/*
 * Holds the inflated KTV background layout, which exposes only its ConstraintLayout root and no
 * child views. inflate never lets the inflater attach, adds the view to the parent itself when
 * asked, and then passes it to bind for the cast.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;

public final class ViewPushKtvBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewPushKtvBgBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushKtvBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPushKtvBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_push_ktv_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPushKtvBgBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException even though the parameter is marked
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ViewPushKtvBgBinding((ConstraintLayout) rootView);
  }
}
