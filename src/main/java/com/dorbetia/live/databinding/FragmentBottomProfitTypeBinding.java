/*
 * Wraps the fragment_bottom_profit_type layout, rooted in a ConstraintLayout, and exposes that
 * root twice, through getRoot and through clRoot, along with a divider View, a NavigationBar, a
 * RecyclerView and a bottom mask View. inflate produces the tree and bind fills the holder,
 * throwing if any of the four looked-up children is absent.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;

public final class FragmentBottomProfitTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clRoot refers to the same object as rootView; bind takes it from the root directly instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View divider;

  @NonNull
  public final NavigationBar layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View viewBottomMask;

  private FragmentBottomProfitTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull View divider, @NonNull NavigationBar layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull View viewBottomMask) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.divider = divider;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.viewBottomMask = viewBottomMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomProfitTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomProfitTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_profit_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomProfitTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four searched children are checked in order, divider, layout_top, recycler_view, then
    // view_bottom_mask; if recycler_view is missing, id stays at R.id.recycler_view,
    // view_bottom_mask is not searched, and the thrown message names recycler_view.
    missingId: {
      // This cast runs before any ID lookup, so a root of another type fails with
      // ClassCastException before any missing-view check; the root needs no ID lookup of its own.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_top;
      NavigationBar layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view_bottom_mask;
      View viewBottomMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomMask == null) {
        break missingId;
      }

      return new FragmentBottomProfitTypeBinding((ConstraintLayout) rootView, clRoot, divider,
          layoutTop, recyclerView, viewBottomMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
