/*
 * Binds the popup_anim_show layout, whose ConstraintLayout root must hold one BzAnimView with ID
 * animView. inflate builds the view tree and hands its root to bind, which looks up that child and
 * either builds the binding or throws an exception naming the missing ID.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.animview.BzAnimView;

public final class PopupAnimShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BzAnimView animView;

  private PopupAnimShowBinding(@NonNull ConstraintLayout rootView, @NonNull BzAnimView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAnimShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAnimShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always receives the inflated root. Attaching happens
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.popup_anim_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAnimShowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // There is only one required child, so the block has a single exit: a null lookup breaks to
    // the exception below, with id still R.id.animView.
    missingId: {
      id = R.id.animView;
      BzAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout fails with
      // ClassCastException even though animView was found.
      return new PopupAnimShowBinding((ConstraintLayout) rootView, animView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
