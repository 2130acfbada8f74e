/*
 * Binds the view_room_exo_player layout, a FrameLayout root whose single tracked child is an
 * included layout bound through ViewRoomPlayerLoadingAfkBinding. bind finds the include by its ID
 * and passes that view to the nested binding's bind. A missing include therefore fails here, while
 * problems inside it surface from the nested call.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class ViewRoomExoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding rather than a view, so callers reach the included layout's children
   * through it.
   */
  @NonNull
  public final ViewRoomPlayerLoadingAfkBinding includeLoadingAfk;

  private ViewRoomExoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ViewRoomPlayerLoadingAfkBinding includeLoadingAfk) {
    this.rootView = rootView;
    this.includeLoadingAfk = includeLoadingAfk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomExoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_loading_afk;
      // Looked up as plain View because an include's ID is applied to the included layout's root,
      // whatever its class.
      View includeLoadingAfk = ViewBindings.findChildViewById(rootView, id);
      if (includeLoadingAfk == null) {
        break missingId;
      }
      ViewRoomPlayerLoadingAfkBinding binding_includeLoadingAfk = ViewRoomPlayerLoadingAfkBinding.bind(includeLoadingAfk);

      return new ViewRoomExoPlayerBinding((FrameLayout) rootView, binding_includeLoadingAfk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
