/*
 * Binds the popupwin_fans_level layout without looking up any child views, so the binding exposes
 * only its LinearLayout root. inflate builds the tree and bind wraps the root.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class PopupwinFansLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupwinFansLevelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwinFansLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwinFansLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the layout root; asking to attach with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.popupwin_fans_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwinFansLevelBinding bind(@NonNull View rootView) {
    // This null check is the only validation, since there are no child IDs to look up. The message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to LinearLayout without a check, so a root of another type throws
    // ClassCastException.
    return new PopupwinFansLevelBinding((LinearLayout) rootView);
  }
}
