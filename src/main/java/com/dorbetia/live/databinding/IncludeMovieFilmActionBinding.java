/*
 * Keeps typed references to the two orientation buttons and the top line view of the
 * include_movie_film_action layout, whose root must be a ConstraintLayout. Both inflate methods
 * create the layout and hand it to bind, and bind can also wrap a view inflated elsewhere. Each
 * child is looked up once there, so later reads of the public fields need no search of the view
 * tree.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;

public final class IncludeMovieFilmActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLand;

  @NonNull
  public final ImageView btnPotrait;

  @NonNull
  public final View landRoomTopLine;

  /**
   * Private, so every instance comes from bind after all three children were found non-null.
   */
  private IncludeMovieFilmActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLand, @NonNull ImageView btnPotrait, @NonNull View landRoomTopLine) {
    this.rootView = rootView;
    this.btnLand = btnLand;
    this.btnPotrait = btnPotrait;
    this.landRoomTopLine = landRoomTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMovieFilmActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMovieFilmActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters; attaching
    // happens below, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_movie_film_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMovieFilmActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnLand;
      ImageView btnLand = ViewBindings.findChildViewById(rootView, id);
      if (btnLand == null) {
        break missingId;
      }

      id = R.id.btnPotrait;
      ImageView btnPotrait = ViewBindings.findChildViewById(rootView, id);
      if (btnPotrait == null) {
        break missingId;
      }

      id = R.id.land_room_top_line;
      View landRoomTopLine = ViewBindings.findChildViewById(rootView, id);
      if (landRoomTopLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new IncludeMovieFilmActionBinding((ConstraintLayout) rootView, btnLand, btnPotrait,
          landRoomTopLine);
    }
    // id still holds the lookup that failed: if btnPotrait is absent, the message names its
    // resource even when land_room_top_line is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
