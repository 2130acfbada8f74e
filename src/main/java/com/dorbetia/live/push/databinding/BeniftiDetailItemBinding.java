/*
 * Turns the benifti_detail_item layout into a holder with typed references to its amount,
 * description and time text views under a ConstraintLayout root. The one-argument inflate
 * delegates to the three-argument one, which inflates the tree and hands its root to bind. bind
 * resolves each child by id and either returns the holder or throws naming the first id it could
 * not resolve, so a layout edit that drops a view fails at bind time instead of as a later null.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.push.R;

public final class BeniftiDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView timeTv;

  private BeniftiDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTv,
      @NonNull TextView descTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.descTv = descTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeniftiDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeniftiDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and the parent only supplies
    // layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.benifti_detail_item, parent, false);
    // parent must be non-null when this is true; the one-argument overload pairs null with false,
    // so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeniftiDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new BeniftiDetailItemBinding((ConstraintLayout) rootView, amountTv, descTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
