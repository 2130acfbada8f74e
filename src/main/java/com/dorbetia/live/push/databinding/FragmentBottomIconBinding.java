/*
 * Binds the fragment_bottom_icon layout, a ConstraintLayout root holding one RecyclerView, to a
 * typed field. inflate builds the tree and hands it to bind, which either returns the binding or
 * throws naming the missing id.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.push.R;

public final class FragmentBottomIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bottomIconList;

  private FragmentBottomIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bottomIconList) {
    this.rootView = rootView;
    this.bottomIconList = bottomIconList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params; the root is added to it just
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomIconBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // With a single lookup, the only id this block can report is bottom_icon_list.
    missingId: {
      id = R.id.bottom_icon_list;
      RecyclerView bottomIconList = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the list is
      // found.
      return new FragmentBottomIconBinding((ConstraintLayout) rootView, bottomIconList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
