/*
 * Binds the dialog_million_car_share layout, a LinearLayout root, into a holder with an image, two
 * ShareItemView entries, two inner LinearLayouts and a FontTextView title. inflate builds the tree
 * and forwards its root to bind. bind first takes the root as flRoot and then resolves six
 * children by id in order. A miss on any child ends in an exception that names it.
 */
package com.dorbetia.million.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.share.ShareItemView;
import com.dorbetia.million.R;

public final class DialogMillionCarShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot(). It is typed LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Looked up by the id sharePosterView, written in camel case as declared in the layout, not the
   * snake case the other ids use.
   */
  @NonNull
  public final ImageView sharePosterView;

  @NonNull
  public final ShareItemView sivMoment;

  @NonNull
  public final ShareItemView sivSession;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * The argument order in bind must match. layoutShare and llBottom share a type, as do sivMoment
   * and sivSession, so swapping either pair still compiles.
   */
  private DialogMillionCarShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flRoot, @NonNull LinearLayout layoutShare,
      @NonNull LinearLayout llBottom, @NonNull ImageView sharePosterView,
      @NonNull ShareItemView sivMoment, @NonNull ShareItemView sivSession,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.layoutShare = layoutShare;
    this.llBottom = llBottom;
    this.sharePosterView = sharePosterView;
    this.sivMoment = sivMoment;
    this.sivSession = sivSession;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMillionCarShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMillionCarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout params. An attachToParent of true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_million_car_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMillionCarShareBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout flRoot = (LinearLayout) rootView;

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
      ImageView sharePosterView = ViewBindings.findChildViewById(rootView, id);
      if (sharePosterView == null) {
        break missingId;
      }

      // Two ShareItemView lookups follow in order. If siv_moment is found and siv_session is not,
      // id holds R.id.siv_session when the block exits.
      id = R.id.siv_moment;
      ShareItemView sivMoment = ViewBindings.findChildViewById(rootView, id);
      if (sivMoment == null) {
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

      // Reached only when all six children resolve. rootView goes in twice, once as the private
      // root and once as flRoot.
      return new DialogMillionCarShareBinding((LinearLayout) rootView, flRoot, layoutShare, llBottom,
          sharePosterView, sivMoment, sivSession, tvTitle);
    }
    // id still holds the first failed lookup. getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
