/*
 * Binds the dialog_comm_share layout: a FrameLayout root with a back image, a bottom LinearLayout,
 * two ShareItemView children and a title text view. inflate builds the tree and calls bind, which
 * finds each of the five ids beneath the root. bind throws a NullPointerException with the first
 * missing id's name, and otherwise returns the binding with all fields set.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.widget.share.ShareItemView;

public final class DialogCommShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShareItemView sivMoment;

  @NonNull
  public final ShareItemView sivSession;

  @NonNull
  public final FontTextView tvTitle;

  private DialogCommShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llBottom, @NonNull ShareItemView sivMoment,
      @NonNull ShareItemView sivSession, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.sivMoment = sivMoment;
    this.sivSession = sivSession;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what gets bound; attaching, if requested,
    // is done explicitly afterwards.
    View root = inflater.inflate(R.layout.dialog_comm_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommShareBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // siv_moment and siv_session are both typed ShareItemView; a view of another class under
      // either id would fail this assignment at runtime with ClassCastException.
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

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogCommShareBinding((FrameLayout) rootView, ivBack, llBottom, sivMoment,
          sivSession, tvTitle);
    }
    // id still holds the failed lookup's id because each step assigns it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
