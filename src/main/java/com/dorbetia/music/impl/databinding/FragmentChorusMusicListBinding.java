/*
 * Binds the four required children of the fragment_chorus_music_list layout: a state layout, a
 * loading frame, a RecyclerView and a refresh layout. inflate builds the view tree from the layout
 * resource and passes its root to bind, which looks each child up by ID and returns a binding only
 * when all are found. The root must be a ConstraintLayout for the final cast in bind to succeed.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.adapter.ZpRefreshLayout;
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout;
import com.dorbetia.music.impl.R;

public final class FragmentChorusMusicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonStateLayout contentState;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ZpRefreshLayout refreshLayout;

  private FragmentChorusMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonStateLayout contentState, @NonNull FrameLayout loadingProgress,
      @NonNull RecyclerView recyclerView, @NonNull ZpRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentState = contentState;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChorusMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChorusMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches it next, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chorus_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChorusMusicListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-name order, so if both recyclerView and refresh_layout are absent, id
    // still holds R.id.recyclerView at the break and that name is reported.
    missingId: {
      id = R.id.content_state;
      CommonStateLayout contentState = ViewBindings.findChildViewById(rootView, id);
      if (contentState == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      ZpRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentChorusMusicListBinding((ConstraintLayout) rootView, contentState,
          loadingProgress, recyclerView, refreshLayout);
    }
    // Only reached through a break; a successful bind returns inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
