/*
 * Binds the film live end-tip dialog layout: a FrameLayout root with a ConstraintLayout named
 * content and four FontTextViews for the title, the content text and the yes and no choices.
 * inflate builds the tree from R.layout.dialog_film_live_end_tip and calls bind. bind looks up the
 * five ids in a fixed order and builds the binding only when all of them resolve; otherwise it
 * throws, naming the first missing id.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class DialogFilmLiveEndTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * content is a child container found by id, distinct from the FrameLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvNo;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvYes;

  private DialogFilmLiveEndTipBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvNo, @NonNull FontTextView tvTitle, @NonNull FontTextView tvYes) {
    this.rootView = rootView;
    this.content = content;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilmLiveEndTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilmLiveEndTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The root is attached just below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_film_live_end_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilmLiveEndTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks to the throw after this block, so the constructor never sees a
    // null view.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // These ids are camelCase (tvContent, tvNo, tvTitle, tvYes), and the R.id names must match
      // them exactly as written.
      id = R.id.tvContent;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNo;
      FontTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYes;
      FontTextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast expects the layout root to be a
      // FrameLayout.
      return new DialogFilmLiveEndTipBinding((FrameLayout) rootView, content, tvContent, tvNo,
          tvTitle, tvYes);
    }
    // For a missing yes button, the four earlier ids have passed, id equals R.id.tvYes, and the
    // message ends in "id/tvYes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
