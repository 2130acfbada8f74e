/*
 * Binds the dialog_new_share layout. It exposes the FrameLayout root twice, as rootView and as
 * flRoot, alongside eight descendants: a back image, two LinearLayouts, a SharePosterView, three
 * ShareItemViews and a title FontTextView. inflate builds the tree and calls bind. bind casts the
 * root first, then looks up each descendant by ID in order, and throws naming the first ID it
 * cannot find. Because the constructor is private and used only after every lookup succeeds, every
 * field of a built instance is non-null.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.share.ShareItemView;
import com.dorbetia.live.widget.share.SharePosterView;

public final class DialogNewShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final SharePosterView sharePosterView;

  @NonNull
  public final ShareItemView sivMoment;

  @NonNull
  public final ShareItemView sivPoster;

  @NonNull
  public final ShareItemView sivSession;

  @NonNull
  public final FontTextView tvTitle;

  private DialogNewShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout layoutShare,
      @NonNull LinearLayout llBottom, @NonNull SharePosterView sharePosterView,
      @NonNull ShareItemView sivMoment, @NonNull ShareItemView sivPoster,
      @NonNull ShareItemView sivSession, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.layoutShare = layoutShare;
    this.llBottom = llBottom;
    this.sharePosterView = sharePosterView;
    this.sivMoment = sivMoment;
    this.sivPoster = sivPoster;
    this.sivSession = sivSession;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from XML; the caller must add it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching happens below, and
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewShareBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // findChildViewById searches only below the root and never matches the root itself, so the
      // root's own field is taken by a direct cast. That cast runs before any lookup, so a root
      // that is not a FrameLayout throws ClassCastException immediately.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.sharePosterView;
      SharePosterView sharePosterView = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterView == null) {
        break missingId;
      }

      // Three lookups share the ShareItemView type, so which field gets which view depends only on
      // these IDs and on the argument order in the constructor call.
      id = R.id.siv_moment;
      ShareItemView sivMoment = ViewBindings.findChildViewById(rootView, id);
      if (sivMoment == null) {
        break missingId;
      }

      id = R.id.siv_poster;
      ShareItemView sivPoster = ViewBindings.findChildViewById(rootView, id);
      if (sivPoster == null) {
        break missingId;
      }

      id = R.id.siv_session;
      ShareItemView sivSession = ViewBindings.findChildViewById(rootView, id);
      if (sivSession == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and flRoot receive the same object, so getRoot and flRoot always refer to one
      // view.
      return new DialogNewShareBinding((FrameLayout) rootView, flRoot, ivBack, layoutShare, llBottom,
          sharePosterView, sivMoment, sivPoster, sivSession, tvTitle);
    }
    // id still holds the ID of the first failed lookup; for example, if ll_bottom is absent,
    // iv_back and layout_share are found first and the message ends with id/ll_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
