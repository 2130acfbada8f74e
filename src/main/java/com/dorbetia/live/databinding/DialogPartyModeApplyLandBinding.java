/*
 * Binds the dialog_party_mode_apply_land layout the same way as its non-land counterpart: only the
 * FrameLayout root is exposed. The binding holds no child references, so callers reach inner views
 * through getRoot(). inflate always routes through bind, which null-checks and casts the root.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class DialogPartyModeApplyLandBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogPartyModeApplyLandBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyModeApplyLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyModeApplyLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added explicitly. Passing attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_party_mode_apply_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyModeApplyLandBinding bind(@NonNull View rootView) {
    // The explicit null check makes a null argument fail here with the message rootView, instead
    // of producing a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout, for example another layout passed by mistake, fails here
    // with ClassCastException.
    return new DialogPartyModeApplyLandBinding((FrameLayout) rootView);
  }
}
