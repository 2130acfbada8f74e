/*
 * Wraps the item_live_my_fans_club layout, whose only exposed view is its LinearLayout root.
 * Because of that, bind performs no child lookups and never reports a missing view. Both inflate
 * overloads end in bind, and getRoot hands back that same root.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.push.R;

public final class ItemLiveMyFansClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLiveMyFansClubBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMyFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMyFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_my_fans_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMyFansClubBinding bind(@NonNull View rootView) {
    // This explicit null test is the only check. Casting null succeeds silently, so without it a
    // null argument would produce a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemLiveMyFansClubBinding((LinearLayout) rootView);
  }
}
