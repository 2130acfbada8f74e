/*
 * Wraps the poster layout's view tree in one object that holds direct references to its fifteen
 * named views plus the ConstraintLayout root. Callers get an instance either through an inflate
 * overload, which always ends in bind, or by passing an already inflated tree straight to bind.
 * bind resolves every view once, so later code reads fields instead of repeating lookups. It fails
 * fast with the resource name of the first view it cannot find. The instance holds no state beyond
 * these final references.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.base.widget.round.RoundAngleFrameLayout;

public final class PosterLayoutBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FontTextView downloadTips;

  @NonNull
  public final FontTextView idTv;

  @NonNull
  public final FontTextView nickNameTv;

  @NonNull
  public final ImageView nicknameBg;

  @NonNull
  public final RoundAngleFrameLayout posterContent;

  @NonNull
  public final FrameLayout posterLayout;

  @NonNull
  public final View posterMask;

  @NonNull
  public final RoundAngleFrameLayout posterRootLayout;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ConstraintLayout roundLayout;

  @NonNull
  public final FontTextView sloganTv;

  @NonNull
  public final View strokeView;

  /**
   * Private, so every instance is built by bind, which has already checked that each argument was
   * found before this runs.
   */
  private PosterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
      @NonNull ImageView bottomImg, @NonNull ImageView cover, @NonNull FontTextView downloadTips,
      @NonNull FontTextView idTv, @NonNull FontTextView nickNameTv, @NonNull ImageView nicknameBg,
      @NonNull RoundAngleFrameLayout posterContent, @NonNull FrameLayout posterLayout,
      @NonNull View posterMask, @NonNull RoundAngleFrameLayout posterRootLayout,
      @NonNull ImageView qrCode, @NonNull ConstraintLayout roundLayout,
      @NonNull FontTextView sloganTv, @NonNull View strokeView) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.bottomImg = bottomImg;
    this.cover = cover;
    this.downloadTips = downloadTips;
    this.idTv = idTv;
    this.nickNameTv = nickNameTv;
    this.nicknameBg = nicknameBg;
    this.posterContent = posterContent;
    this.posterLayout = posterLayout;
    this.posterMask = posterMask;
    this.posterRootLayout = posterRootLayout;
    this.qrCode = qrCode;
    this.roundLayout = roundLayout;
    this.sloganTv = sloganTv;
    this.strokeView = strokeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the XML root's layout params are dropped and
   * whoever adds the view later must supply their own.
   */
  @NonNull
  public static PosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates poster_layout against parent so the root's layout params are built for that parent,
   * but always with attach false. That way inflate returns the layout root itself, not the parent,
   * and that root is what bind receives. Attaching is done separately by addView, so
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static PosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poster_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by ID in a fixed order, writing the ID into id before every lookup. The
   * first null breaks out of the labeled block, so id then names exactly the first missing view.
   * Example: if bg_img is found but bottom_img is not, the break leaves id equal to
   * R.id.bottom_img and the remaining lookups never run. The root must be a ConstraintLayout, or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static PosterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_img;
      // findChildViewById searches below the root, not the root itself, and returns null when no
      // view carries the ID. The result is cast to the declared type, so a view of another class
      // under this ID throws ClassCastException.
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.bottom_img;
      ImageView bottomImg = ViewBindings.findChildViewById(rootView, id);
      if (bottomImg == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.download_tips;
      FontTextView downloadTips = ViewBindings.findChildViewById(rootView, id);
      if (downloadTips == null) {
        break missingId;
      }

      id = R.id.id_tv;
      FontTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      FontTextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.nickname_bg;
      ImageView nicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (nicknameBg == null) {
        break missingId;
      }

      id = R.id.poster_content;
      RoundAngleFrameLayout posterContent = ViewBindings.findChildViewById(rootView, id);
      if (posterContent == null) {
        break missingId;
      }

      id = R.id.poster_layout;
      FrameLayout posterLayout = ViewBindings.findChildViewById(rootView, id);
      if (posterLayout == null) {
        break missingId;
      }

      id = R.id.poster_mask;
      View posterMask = ViewBindings.findChildViewById(rootView, id);
      if (posterMask == null) {
        break missingId;
      }

      id = R.id.poster_root_layout;
      RoundAngleFrameLayout posterRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (posterRootLayout == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.round_layout;
      ConstraintLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.slogan_tv;
      FontTextView sloganTv = ViewBindings.findChildViewById(rootView, id);
      if (sloganTv == null) {
        break missingId;
      }

      id = R.id.stroke_view;
      View strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new PosterLayoutBinding((ConstraintLayout) rootView, bgImg, bottomImg, cover,
          downloadTips, idTv, nickNameTv, nicknameBg, posterContent, posterLayout, posterMask,
          posterRootLayout, qrCode, roundLayout, sloganTv, strokeView);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the view in the layout rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
