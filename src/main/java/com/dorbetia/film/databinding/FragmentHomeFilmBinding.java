package com.dorbetia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

import com.dorbetia.film.R;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.widget.refresh.PullRefreshLayout;

public final class FragmentHomeFilmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final Space homeTopSpace;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final PullRefreshLayout refreshLayout;

  private FragmentHomeFilmBinding(@NonNull LinearLayout rootView, @NonNull CommonStateLayout layoutState, @NonNull Space homeTopSpace,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull PullRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.homeTopSpace = homeTopSpace;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_film, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFilmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.homeTopSpace;
      Space homeTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (homeTopSpace == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentHomeFilmBinding((LinearLayout) rootView, layoutState, homeTopSpace, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
