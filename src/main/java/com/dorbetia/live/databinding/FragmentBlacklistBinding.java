/*
 * Holds typed references to the FrameLayout root of the fragment_blacklist layout and to its three
 * required children: a CommonStateLayout, a PullRefreshLayout and a RecyclerView. Both inflate
 * overloads end in bind, which looks up each child by ID and builds the holder only when all three
 * are found, so a caller gets either a complete binding or an exception.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentBlacklistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final PullRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentBlacklistBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull PullRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false, so a given parent only supplies layout
    // parameters and bind receives the layout's own root rather than the parent; attaching happens
    // on the next lines, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlacklistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first miss breaks out of this block with id still
    // holding that child's ID; for example, if layout_state is found but pullRefreshLayout is not,
    // recycler_view is never searched and the exception names pullRefreshLayout.
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.pullRefreshLayout;
      PullRefreshLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentBlacklistBinding((FrameLayout) rootView, layoutState, pullRefreshLayout,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
