/*
 * Wraps the grid_pager_recyclerview layout, whose root view is itself the RecyclerView, so getRoot
 * and recyclerView return the same object. The inflate overloads inflate the layout and hand the
 * root to bind, which does no child lookup and only casts.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.R;

public final class GridPagerRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private GridPagerRecyclerviewBinding(@NonNull RecyclerView rootView,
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
  public static GridPagerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridPagerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.grid_pager_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridPagerRecyclerviewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly despite the annotation, because casting null would succeed and
    // yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerView = (RecyclerView) rootView;
    return new GridPagerRecyclerviewBinding((RecyclerView) rootView, recyclerView);
  }
}
