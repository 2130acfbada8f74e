/*
 * Wraps a layout whose root is itself a RecyclerView, so the binding's root and its punishmentList
 * field refer to the same view. The inflate overloads create the tree, and bind checks for null
 * before casting.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.R;

public final class PunishPageLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView punishmentList;

  private PunishPageLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView punishmentList) {
    this.rootView = rootView;
    this.punishmentList = punishmentList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PunishPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunishPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.punish_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunishPageLayoutBinding bind(@NonNull View rootView) {
    // There is no child to look up here. The only failures are a null argument, reported as a
    // NullPointerException with the message rootView, and a root that is not a RecyclerView, which
    // throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root, not a child, so it is taken by cast instead of findChildViewById.
    RecyclerView punishmentList = (RecyclerView) rootView;

    return new PunishPageLayoutBinding((RecyclerView) rootView, punishmentList);
  }
}
