/*
 * Inflates or wraps the widget_table_view layout, whose NestedScrollView root holds the
 * LinearLayouts container and table_container and the LoadMoreFooterView load_more. bind resolves
 * those three by id and reuses the root as the scrollView field. It either returns a fully set
 * binding or throws naming the first id not found.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.load.LoadMoreFooterView;

public final class WidgetTableViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LoadMoreFooterView loadMore;

  /**
   * The same object as the root: bind casts rootView into this field rather than looking up a
   * child, so scrollView and getRoot are interchangeable.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tableContainer;

  private WidgetTableViewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout container, @NonNull LoadMoreFooterView loadMore,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout tableContainer) {
    this.rootView = rootView;
    this.container = container;
    this.loadMore = loadMore;
    this.scrollView = scrollView;
    this.tableContainer = tableContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no parent layout params and is left detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTableViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be named in the error below.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.load_more;
      LoadMoreFooterView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      // No id is set here because this is the root itself; a root that is not a NestedScrollView
      // throws ClassCastException before table_container is looked up.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.table_container;
      LinearLayout tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }

      return new WidgetTableViewBinding((NestedScrollView) rootView, container, loadMore,
          scrollView, tableContainer);
    }
    // For example, with container and load_more present but table_container absent, id holds
    // R.id.table_container and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
