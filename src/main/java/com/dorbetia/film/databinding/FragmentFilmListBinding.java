package com.dorbetia.film.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.film.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;

public final class FragmentFilmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAllScreening;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFilmListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAllScreening, @NonNull CommonStateLayout layoutState,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutAllScreening = layoutAllScreening;
    this.layoutState = layoutState;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_film_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilmListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutAllScreening;
      LinearLayout layoutAllScreening = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllScreening == null) {
        break missingId;
      }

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

      return new FragmentFilmListBinding((LinearLayout) rootView, layoutAllScreening, layoutState,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
