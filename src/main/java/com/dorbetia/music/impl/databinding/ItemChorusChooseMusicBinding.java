/*
 * Binds one row of a song list used for choosing a chorus track, giving typed access to its cover,
 * song and singer names, duration and action button. Callers either inflate a new row, typically
 * with the list as parent and attachToParent false, or bind an existing row view. Each inflate
 * path reaches bind, which looks up seven views by id and builds the object only when all are
 * found. If any view is missing, bind throws instead, so an instance never holds a null field.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;
import com.dorbetia.sawa.base.zpbaseui.widget.corner.RoundCornerFrameLayout;

/**
 * The public fields are final and fixed at construction, so a holder may keep this object for a
 * row and reuse its references each time the row shows a new item.
 */
public final class ItemChorusChooseMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerFrameLayout buttonAction;

  @NonNull
  public final RoundCornerFrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final FontTextView tvAction;

  @NonNull
  public final FontTextView tvDuration;

  @NonNull
  public final FontTextView tvSingerName;

  @NonNull
  public final FontTextView tvSongName;

  /**
   * Private; bind is the only caller and passes it views it has already checked for null, so the
   * object always matches a complete row layout.
   */
  private ItemChorusChooseMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerFrameLayout buttonAction, @NonNull RoundCornerFrameLayout flCover,
      @NonNull ImageView ivCover, @NonNull FontTextView tvAction, @NonNull FontTextView tvDuration,
      @NonNull FontTextView tvSingerName, @NonNull FontTextView tvSongName) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.tvAction = tvAction;
    this.tvDuration = tvDuration;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChorusChooseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChorusChooseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent false and a list as parent, the row gets
    // the list's layout params but stays detached for the list to add itself.
    View root = inflater.inflate(R.layout.item_chorus_choose_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChorusChooseMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break from any check leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.buttonAction;
      RoundCornerFrameLayout buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.flCover;
      RoundCornerFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvAction;
      FontTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      FontTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      FontTextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      FontTextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // Reached only once all seven lookups succeed. The cast throws a ClassCastException if the
      // row root is not a ConstraintLayout.
      return new ItemChorusChooseMusicBinding((ConstraintLayout) rootView, buttonAction, flCover,
          ivCover, tvAction, tvDuration, tvSingerName, tvSongName);
    }
    // Example: a row layout without tvDuration stops after tvAction succeeds, and the message then
    // ends with id/tvDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
