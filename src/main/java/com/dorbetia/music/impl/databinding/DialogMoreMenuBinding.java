/*
 * Binds the dialog_more_menu layout to typed fields, following the same inflate-then-bind flow as
 * the other bindings. The inflate overloads produce the layout root and pass it to bind. bind
 * looks up nine child IDs in order, and then either calls the private constructor with all of them
 * or throws a NullPointerException naming the first missing ID. A ConstraintLayout root is exposed
 * through getRoot, and each child field is final and non-null once construction succeeds.
 */
package com.dorbetia.music.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.music.impl.R;

public final class DialogMoreMenuBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as ConstraintLayout, so callers get the layout's root
   * type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout closeOrigin;

  @NonNull
  public final ImageView closeOriginIcon;

  @NonNull
  public final FontTextView closeOriginText;

  @NonNull
  public final ImageView loopIcon;

  @NonNull
  public final FontTextView loopText;

  @NonNull
  public final LinearLayout report;

  /**
   * 单曲循环
   */
  @NonNull
  public final LinearLayout singleLoop;

  @NonNull
  public final FontTextView titleTv;

  /**
   * Only bind calls this constructor, after its null checks; the three ImageView and three
   * FontTextView parameters share types, so their order must match the assignments.
   */
  private DialogMoreMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull LinearLayout closeOrigin, @NonNull ImageView closeOriginIcon,
      @NonNull FontTextView closeOriginText, @NonNull ImageView loopIcon,
      @NonNull FontTextView loopText, @NonNull LinearLayout report,
      @NonNull LinearLayout singleLoop, @NonNull FontTextView titleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.closeOrigin = closeOrigin;
    this.closeOriginIcon = closeOriginIcon;
    this.closeOriginText = closeOriginText;
    this.loopIcon = loopIcon;
    this.loopText = loopText;
    this.report = report;
    this.singleLoop = singleLoop;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; inflating
   * with attachToRoot false keeps root as the layout's own top view.
   */
  @NonNull
  public static DialogMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first of the nine IDs that had
    // no matching descendant; for example, a tree missing only loop_icon reports loop_icon, even
    // if later IDs are absent too.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_origin;
      LinearLayout closeOrigin = ViewBindings.findChildViewById(rootView, id);
      if (closeOrigin == null) {
        break missingId;
      }

      id = R.id.close_origin_icon;
      ImageView closeOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeOriginIcon == null) {
        break missingId;
      }

      id = R.id.close_origin_text;
      FontTextView closeOriginText = ViewBindings.findChildViewById(rootView, id);
      if (closeOriginText == null) {
        break missingId;
      }

      id = R.id.loop_icon;
      ImageView loopIcon = ViewBindings.findChildViewById(rootView, id);
      if (loopIcon == null) {
        break missingId;
      }

      id = R.id.loop_text;
      FontTextView loopText = ViewBindings.findChildViewById(rootView, id);
      if (loopText == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.single_loop;
      LinearLayout singleLoop = ViewBindings.findChildViewById(rootView, id);
      if (singleLoop == null) {
        break missingId;
      }

      id = R.id.title_tv;
      FontTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, even
      // when all nine children were found.
      return new DialogMoreMenuBinding((ConstraintLayout) rootView, closeBtn, closeOrigin,
          closeOriginIcon, closeOriginText, loopIcon, loopText, report, singleLoop, titleTv);
    }
    // getResourceName converts the failing numeric id into its resource name, so the message names
    // a layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
