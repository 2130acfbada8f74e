/*
 * Wraps the fragment_live_search_user layout, whose root is itself the RecyclerView, so the
 * binding holds one view under two names. bind does no ID lookup and cannot fail with a
 * missing-view error; it only checks the root for null and casts it.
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

import java.util.Objects;

public final class FragmentLiveSearchUserBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as the private root returned by getRoot().
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLiveSearchUserBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSearchUserBinding bind(@NonNull View rootView) {
    // The only check is for null, which throws with the message rootView; a root of another type
    // fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FragmentLiveSearchUserBinding((RecyclerView) rootView, recyclerView);
  }
}
