/*
 * Binds the dialog_noble_mount layout, a ConstraintLayout root holding a button and an animation
 * view. inflate hands the root to bind, which finds both children by id and builds the binding
 * only if both exist; otherwise it throws, naming the missing id.
 */
package com.dorbetia.honour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.honour.R;
import com.dorbetia.live.base.widget.FontButton;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class DialogNobleMountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontButton btOpenNoble;

  @NonNull
  public final BzAnimView bzivMount;

  /**
   * Private, so instances come only from bind, which passes both views non-null.
   */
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
    // Inflates without attaching; a true attachToParent then adds the root to parent, which must
    // not be null in that case.
    View root = inflater.inflate(R.layout.dialog_noble_mount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNobleMountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.bt_open_noble;
      FontButton btOpenNoble = ViewBindings.findChildViewById(rootView, id);
      if (btOpenNoble == null) {
        break missingId;
      }

      id = R.id.bziv_mount;
      BzAnimView bzivMount = ViewBindings.findChildViewById(rootView, id);
      if (bzivMount == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogNobleMountBinding((ConstraintLayout) rootView, btOpenNoble, bzivMount);
    }
    // Example: if bt_open_noble is found but bziv_mount is not, the second break leaves id at
    // R.id.bziv_mount and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
