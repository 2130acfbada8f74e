/*
 * Binds the dialog_party_mode_apply layout, exposing only its FrameLayout root and no child
 * fields. inflate builds the tree unattached, adds it to the parent when asked, and passes it to
 * bind. bind wraps the root after a null check.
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

public final class DialogPartyModeApplyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogPartyModeApplyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyModeApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyModeApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_party_mode_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyModeApplyBinding bind(@NonNull View rootView) {
    // With no child lookups to fail on, this explicit test is the only check. It throws a
    // NullPointerException naming rootView rather than letting the cast pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the passed view is not a FrameLayout.
    return new DialogPartyModeApplyBinding((FrameLayout) rootView);
  }
}
