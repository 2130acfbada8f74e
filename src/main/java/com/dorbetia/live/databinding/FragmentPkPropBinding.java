/*
 * Wraps the fragment_pk_prop layout, whose root view is itself the RecyclerView exposed as rvProp,
 * so getRoot and rvProp hold the same object. Callers either inflate the layout through inflate,
 * which ends in bind, or pass an already inflated view straight to bind.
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

public final class FragmentPkPropBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvProp;

  private FragmentPkPropBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvProp) {
    this.rootView = rootView;
    this.rvProp = rvProp;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkPropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkPropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is handled
    // below. If attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_pk_prop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkPropBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvProp = (RecyclerView) rootView;

    return new FragmentPkPropBinding((RecyclerView) rootView, rvProp);
  }
}
