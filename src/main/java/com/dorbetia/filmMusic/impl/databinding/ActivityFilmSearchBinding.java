/*
 * Wraps the activity_film_search layout: a ConstraintLayout root holding two
 * FragmentContainerViews and a SearchToolbar. inflate creates the tree and passes it to bind. bind
 * resolves the three children in order and throws if any is missing, so a returned binding always
 * has all fields non-null.
 */
package com.dorbetia.filmMusic.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.filmMusic.impl.R;
import com.dorbetia.live.base.zpbaseui.widget.SearchToolbar;

public final class ActivityFilmSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView filmSearchResult;

  @NonNull
  public final FragmentContainerView filmSearchTips;

  @NonNull
  public final SearchToolbar searchBar;

  private ActivityFilmSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView filmSearchResult,
      @NonNull FragmentContainerView filmSearchTips, @NonNull SearchToolbar searchBar) {
    this.rootView = rootView;
    this.filmSearchResult = filmSearchResult;
    this.filmSearchTips = filmSearchTips;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilmSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilmSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the root's layout params while the returned
    // view stays the inflated root. If attachment is asked for, addView follows, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_film_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilmSearchBinding bind(@NonNull View rootView) {
    int id;
    // If searchBar is missing after both containers were found, the block is left with id equal to
    // R.id.searchBar, and the exception names that resource.
    missingId: {
      id = R.id.filmSearchResult;
      FragmentContainerView filmSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (filmSearchResult == null) {
        break missingId;
      }

      id = R.id.filmSearchTips;
      FragmentContainerView filmSearchTips = ViewBindings.findChildViewById(rootView, id);
      if (filmSearchTips == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchToolbar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new ActivityFilmSearchBinding((ConstraintLayout) rootView, filmSearchResult,
          filmSearchTips, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
