/*
 * Wraps a tips layout whose root is a LinearLayout holding one FontTextView. The two inflate
 * methods build the view tree and pass it to bind, and bind also takes a tree that was inflated
 * elsewhere. The result holds final references, so it keeps pointing at the same views for its
 * whole life.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ViewRoomGiftDialogParty2TipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView tvPartyTips;

  private ViewRoomGiftDialogParty2TipsBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView tvPartyTips) {
    this.rootView = rootView;
    this.tvPartyTips = tvPartyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomGiftDialogParty2TipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomGiftDialogParty2TipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // left to addView below. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_room_gift_dialog_party2_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomGiftDialogParty2TipsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.tv_party_tips;
      // The lookup result is assigned straight to FontTextView. A view with this ID of another
      // class throws ClassCastException instead of being reported as missing.
      FontTextView tvPartyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyTips == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewRoomGiftDialogParty2TipsBinding((LinearLayout) rootView, tvPartyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
