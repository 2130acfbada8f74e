/*
 * Binds the dialog_noble_mount layout, exposing a FontButton and a BzAnimView under a
 * ConstraintLayout root. inflate builds the tree and attaches it to the parent only on request.
 * bind looks up both children and throws NullPointerException naming the missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class DialogNobleMountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton btOpenNoble;

  @NonNull
  public final BzAnimView bzivMount;

  private DialogNobleMountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontButton btOpenNoble, @NonNull BzAnimView bzivMount) {
    this.rootView = rootView;
    this.btOpenNoble = btOpenNoble;
    this.bzivMount = bzivMount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNobleMountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNobleMountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params derived from the parent.
    // The return value stays the root itself, which bind must receive.
    View root = inflater.inflate(R.layout.dialog_noble_mount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleMountBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // bt_open_noble is checked first, so if both views are missing the message names
    // bt_open_noble.
    missingId: {
      id = R.id.bt_open_noble;
      FontButton btOpenNoble = rootView.findViewById(id);
      if (btOpenNoble == null) {
        break missingId;
      }

      id = R.id.bziv_mount;
      BzAnimView bzivMount = rootView.findViewById(id);
      if (bzivMount == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout as the top-level view.
      return new DialogNobleMountBinding((ConstraintLayout) rootView, btOpenNoble, bzivMount);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
