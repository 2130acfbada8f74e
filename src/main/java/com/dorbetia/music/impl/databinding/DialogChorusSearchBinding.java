/*
 * Inflates the chorus search dialog layout and binds its seven required child views to final
 * fields, one of them an included tip layout wrapped in its own nested binding. Both inflate
 * overloads end in bind. bind looks each child up by id in a fixed order, then either builds the
 * binding in one constructor call or throws naming the first missing id. The root must be a
 * FrameLayout, because bind casts it without a check.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.live.base.zpbaseui.widget.NavigationBar;
import com.dorbetia.live.base.zpbaseui.widget.SearchToolbar;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerLinearLayout;

/**
 * Instances are immutable: every reference is set once in the private constructor, and only bind
 * creates them.
 */
public final class DialogChorusSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonStateLayout layoutState;

  @NonNull
  public final RoundCornerLinearLayout llContainer;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final NavigationBar navigation;

  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final SearchToolbar searchBar;

  /**
   * Wraps the included tip layout's root in its own binding, so that layout's children are reached
   * through this field rather than directly.
   */
  @NonNull
  public final ViewSearchTipBinding viewSearchTip;

  private DialogChorusSearchBinding(@NonNull FrameLayout rootView,
      @NonNull CommonStateLayout layoutState, @NonNull RoundCornerLinearLayout llContainer,
      @NonNull FrameLayout loadingProgress, @NonNull NavigationBar navigation,
      @NonNull LoadMoreRecyclerView recyclerView, @NonNull SearchToolbar searchBar,
      @NonNull ViewSearchTipBinding viewSearchTip) {
    this.rootView = rootView;
    this.layoutState = layoutState;
    this.llContainer = llContainer;
    this.loadingProgress = loadingProgress;
    this.navigation = navigation;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.viewSearchTip = viewSearchTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChorusSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChorusSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent's type
    // without attaching the root. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_chorus_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChorusSearchBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id so the error below can name it.
    int id;
    missingId: {
      id = R.id.layout_state;
      CommonStateLayout layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }

      id = R.id.ll_container;
      RoundCornerLinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.navigation;
      NavigationBar navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchToolbar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.view_search_tip;
      View viewSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchTip == null) {
        break missingId;
      }
      // Runs only after the include's root has been found, and turns that root view into its
      // nested binding.
      ViewSearchTipBinding binding_viewSearchTip = ViewSearchTipBinding.bind(viewSearchTip);

      return new DialogChorusSearchBinding((FrameLayout) rootView, layoutState, llContainer,
          loadingProgress, navigation, recyclerView, searchBar, binding_viewSearchTip);
    }
    // Reached only by a break, and id still holds the last id tried. For example, if layout_state
    // is found but ll_container is not, the message names ll_container and the later ids are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
