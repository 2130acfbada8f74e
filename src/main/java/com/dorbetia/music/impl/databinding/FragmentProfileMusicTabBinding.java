/*
 * Gives typed access to the profile music tab's views: a state layout, a list, and a refresh
 * layout around it, all under a FrameLayout root. Both inflate overloads funnel into bind, which
 * returns an instance only when all three views are present.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.adapter.ZpRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.music.impl.R;

public final class FragmentProfileMusicTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZpRefreshLayout refreshLayout;

  private FragmentProfileMusicTabBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull RecyclerView recyclerView,
      @NonNull ZpRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMusicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileMusicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so that a null parent is allowed; attaching is done by
    // the explicit addView below when asked.
    View root = inflater.inflate(R.layout.fragment_profile_music_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMusicTabBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to the id of the view not found, and the code
    // after the block throws naming it.
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ZpRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; a root of any other type makes this cast throw a
      // ClassCastException.
      return new FragmentProfileMusicTabBinding((FrameLayout) rootView, layoutState, recyclerView,
          refreshLayout);
    }
    // Example: if recycler_view is missing, id stays at R.id.recycler_view and the message ends
    // with id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
