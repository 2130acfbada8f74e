/*
 * Wraps a layout_film_mics tree whose root is a ConstraintLayout with seven FilmSeatView children,
 * and exposes each seat as a final field. Both inflate overloads build the tree and pass it to
 * bind. bind looks the seats up by id from seat0 to seat6 and creates the binding only when all
 * seven are present. The binding is immutable after construction, so callers read the seats
 * without further lookups.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.film.widget.FilmSeatView;

public final class LayoutFilmMicsBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts whatever view it gets to ConstraintLayout, so a root of
   * any other type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilmSeatView seat0;

  @NonNull
  public final FilmSeatView seat1;

  @NonNull
  public final FilmSeatView seat2;

  @NonNull
  public final FilmSeatView seat3;

  @NonNull
  public final FilmSeatView seat4;

  @NonNull
  public final FilmSeatView seat5;

  @NonNull
  public final FilmSeatView seat6;

  private LayoutFilmMicsBinding(@NonNull ConstraintLayout rootView, @NonNull FilmSeatView seat0,
      @NonNull FilmSeatView seat1, @NonNull FilmSeatView seat2, @NonNull FilmSeatView seat3,
      @NonNull FilmSeatView seat4, @NonNull FilmSeatView seat5, @NonNull FilmSeatView seat6) {
    this.rootView = rootView;
    this.seat0 = seat0;
    this.seat1 = seat1;
    this.seat2 = seat2;
    this.seat3 = seat3;
    this.seat4 = seat4;
    this.seat5 = seat5;
    this.seat6 = seat6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilmMicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the tree stays detached, and the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilmMicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, while the
    // addView below does the attaching. With attachToParent true and a null parent, that addView
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_film_mics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilmMicsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each step stores the id before it searches, so id still holds the failing one when the break
    // runs. For example, if seat0 to seat2 exist but seat3 does not, the message names seat3 and
    // seats 4 to 6 are never searched.
    missingId: {
      id = R.id.seat0;
      FilmSeatView seat0 = ViewBindings.findChildViewById(rootView, id);
      if (seat0 == null) {
        break missingId;
      }

      id = R.id.seat1;
      FilmSeatView seat1 = ViewBindings.findChildViewById(rootView, id);
      if (seat1 == null) {
        break missingId;
      }

      id = R.id.seat2;
      FilmSeatView seat2 = ViewBindings.findChildViewById(rootView, id);
      if (seat2 == null) {
        break missingId;
      }

      id = R.id.seat3;
      FilmSeatView seat3 = ViewBindings.findChildViewById(rootView, id);
      if (seat3 == null) {
        break missingId;
      }

      id = R.id.seat4;
      FilmSeatView seat4 = ViewBindings.findChildViewById(rootView, id);
      if (seat4 == null) {
        break missingId;
      }

      id = R.id.seat5;
      FilmSeatView seat5 = ViewBindings.findChildViewById(rootView, id);
      if (seat5 == null) {
        break missingId;
      }

      id = R.id.seat6;
      FilmSeatView seat6 = ViewBindings.findChildViewById(rootView, id);
      if (seat6 == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups returned non-null, so every field of the
      // binding is set.
      return new LayoutFilmMicsBinding((ConstraintLayout) rootView, seat0, seat1, seat2, seat3,
          seat4, seat5, seat6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
