/*
 * Binds the social_dialog_confirm layout: a ConstraintLayout root, exposed through both getRoot
 * and the root field, plus cancel, confirm, explain, extraInfo and title text views, a close
 * ImageView and a ProgressBar. inflate creates the tree and passes it to bind. bind checks seven
 * children in declaration order and constructs the binding only when every one is found. Otherwise
 * it throws NullPointerException carrying the resource name of the first id that failed.
 */
package com.lorrelix.social.xjfad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.weibo.widget.CTextView;
import com.lorrelix.social.xjfad.R;

public final class SocialDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CTextView cancel;

  @NonNull
  public final ImageView close;

  @NonNull
  public final CTextView confirm;

  @NonNull
  public final CTextView explain;

  @NonNull
  public final CTextView extraInfo;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, set by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CTextView title;

  private SocialDialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull CTextView cancel,
      @NonNull ImageView close, @NonNull CTextView confirm, @NonNull CTextView explain,
      @NonNull CTextView extraInfo, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout root, @NonNull CTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.explain = explain;
    this.extraInfo = extraInfo;
    this.progressBar = progressBar;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to here. Attachment,
    // when requested, goes through parent.addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.social_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialDialogConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at a break id names exactly the view that
      // was missing. For example, if cancel, close and confirm exist but explain does not, the
      // message names explain.
      id = R.id.cancel;
      CTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      CTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.explain;
      CTextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.extra_info;
      CTextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so root is taken by a cast here. A root
      // that is not a ConstraintLayout throws ClassCastException before title is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      CTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SocialDialogConfirmBinding((ConstraintLayout) rootView, cancel, close, confirm,
          explain, extraInfo, progressBar, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
