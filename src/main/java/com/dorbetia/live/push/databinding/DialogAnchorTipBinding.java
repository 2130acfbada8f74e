/*
 * Wraps the dialog_anchor_tip layout, a ConstraintLayout whose only required child is a
 * FragmentContainerView, and exposes that container to callers. inflate passes the new tree to
 * bind, which returns the holder or throws if the container is absent.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.push.R;

public final class DialogAnchorTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentAnchorTip;

  private DialogAnchorTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentAnchorTip) {
    this.rootView = rootView;
    this.fragmentAnchorTip = fragmentAnchorTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the inflated root itself; attaching is then done by hand when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_anchor_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_anchor_tip;
      FragmentContainerView fragmentAnchorTip = ViewBindings.findChildViewById(rootView, id);
      // With a single lookup, any failure here reports fragment_anchor_tip.
      if (fragmentAnchorTip == null) {
        break missingId;
      }

      // A root other than ConstraintLayout fails this cast with ClassCastException.
      return new DialogAnchorTipBinding((ConstraintLayout) rootView, fragmentAnchorTip);
    }
    // getResourceName gives the readable name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
