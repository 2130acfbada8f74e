/*
 * Binds a seat container whose three children are themselves bound layouts, so it holds their
 * binding objects rather than raw views. inflate puts the layout's views straight into the given
 * parent and binds that parent, so the parent becomes the root. bind finds each included child by
 * id and hands it to that child's own bind, stopping at the first absent id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

import java.util.Objects;

public final class ViewSeatBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so any view passed to inflate or bind can serve as the
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewSeatEmptyBinding viewEmpty;

  @NonNull
  public final ViewSeatRequestBinding viewSeatRequest;

  @NonNull
  public final ViewSeatVideoLiveBinding viewVideoLive;

  private ViewSeatBinding(@NonNull View rootView, @NonNull ViewSeatEmptyBinding viewEmpty,
      @NonNull ViewSeatRequestBinding viewSeatRequest,
      @NonNull ViewSeatVideoLiveBinding viewVideoLive) {
    this.rootView = rootView;
    this.viewEmpty = viewEmpty;
    this.viewSeatRequest = viewSeatRequest;
    this.viewVideoLive = viewVideoLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent before any inflation,
    // because the layout is attached into parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // separate addView call follows.
    inflater.inflate(R.layout.view_seat, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSeatBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.view_empty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing view_empty is reported here
      // under its own id.
      ViewSeatEmptyBinding binding_viewEmpty = ViewSeatEmptyBinding.bind(viewEmpty);

      id = R.id.view_seat_request;
      View viewSeatRequest = ViewBindings.findChildViewById(rootView, id);
      if (viewSeatRequest == null) {
        break missingId;
      }
      ViewSeatRequestBinding binding_viewSeatRequest = ViewSeatRequestBinding.bind(viewSeatRequest);

      id = R.id.view_video_live;
      View viewVideoLive = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoLive == null) {
        break missingId;
      }
      ViewSeatVideoLiveBinding binding_viewVideoLive = ViewSeatVideoLiveBinding.bind(viewVideoLive);

      return new ViewSeatBinding(rootView, binding_viewEmpty, binding_viewSeatRequest,
          binding_viewVideoLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
