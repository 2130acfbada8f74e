/*
 * Wraps the activity_lantarex_docsvr layout, whose LinearLayout root holds a FontTextView, a
 * SwipeRefreshLayout and an included toolbar layout. The toolbar is exposed as its own
 * IncludeLiveToolbarLightBinding rather than as a view. Its child views are therefore reached
 * through the toolbar field, not through fields of this class.
 */
package com.dorbetia.live.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.R;
import com.dorbetia.live.base.widget.FontTextView;

/**
 * Binds the views of activity_lantarex_docsvr; bind fails fast if any of the three required ids is
 * absent from the inflated tree.
 */
public final class ActivityLantarexDocsvrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView contentTv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Built by passing the included layout's root to IncludeLiveToolbarLightBinding.bind. The
   * toolbar's own views are therefore looked up by that class.
   */
  @NonNull
  public final IncludeLiveToolbarLightBinding toolbar;

  private ActivityLantarexDocsvrBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView contentTv, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull IncludeLiveToolbarLightBinding toolbar) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLantarexDocsvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLantarexDocsvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_lantarex_docsvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLantarexDocsvrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.content_tv;
      FontTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the include's root is handed on to the nested binding
      // instead of being stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar root was found. Any exception thrown by the nested bind passes
      // out of this method unchanged, since nothing here catches it.
      IncludeLiveToolbarLightBinding binding_toolbar = IncludeLiveToolbarLightBinding.bind(toolbar);

      return new ActivityLantarexDocsvrBinding((LinearLayout) rootView, contentTv, refreshLayout,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
