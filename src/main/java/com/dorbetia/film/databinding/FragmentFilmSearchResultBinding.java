package com.dorbetia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.film.R;
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentFilmSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final LoadMoreRecyclerView rvLoadmore;

  private FragmentFilmSearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull LoadMoreRecyclerView rvLoadmore) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.rvLoadmore = rvLoadmore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilmSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilmSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_film_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilmSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.rv_loadmore;
      LoadMoreRecyclerView rvLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (rvLoadmore == null) {
        break missingId;
      }

      return new FragmentFilmSearchResultBinding((FrameLayout) rootView, layoutState, rvLoadmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
