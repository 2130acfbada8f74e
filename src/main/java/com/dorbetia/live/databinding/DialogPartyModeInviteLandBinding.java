/*
 * Binds the dialog_party_mode_invite_land layout, whose root element is a PartyModeInviteLandView.
 * Because getRoot returns that concrete type, callers can use its own methods without a cast.
 * There are no child fields: inflate creates the view, optionally attaches it, and bind checks for
 * null and casts.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.party.widget.PartyModeInviteLandView;

public final class DialogPartyModeInviteLandBinding implements ViewBinding {
  @NonNull
  private final PartyModeInviteLandView rootView;

  private DialogPartyModeInviteLandBinding(@NonNull PartyModeInviteLandView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PartyModeInviteLandView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyModeInviteLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyModeInviteLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_party_mode_invite_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyModeInviteLandBinding bind(@NonNull View rootView) {
    // This null test is the only validation, since no children are looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, so this binding fits only a layout
    // whose root is that custom view.
    return new DialogPartyModeInviteLandBinding((PartyModeInviteLandView) rootView);
  }
}
