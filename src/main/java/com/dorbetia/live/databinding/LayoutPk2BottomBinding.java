/*
 * Binds layout_pk_2_bottom to 26 typed child views plus its ConstraintLayout root. Both inflate
 * overloads build the tree and pass it to bind, which looks up each child by id and hands them all
 * to the private constructor. The children are 21 ImageViews, two LinearLayouts, two FrameLayouts
 * and one FontTextView. The left and right sides each have the same ten image ids and one
 * LinearLayout, while ivPkEntry, layoutPkPropEntry, layoutRightAvatarRankSecond and propSubTitle
 * have no counterpart. Each field name repeats its layout id, so searching for an id finds both
 * its lookup in bind and its field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class LayoutPk2BottomBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These three left avatar images are mirrored by the ivRightAvatarRank fields, which are found
   * under their own ids.
   */
  @NonNull
  public final ImageView ivLeftAvatarRankFirst;

  @NonNull
  public final ImageView ivLeftAvatarRankSecond;

  @NonNull
  public final ImageView ivLeftAvatarRankThird;

  @NonNull
  public final ImageView ivLeftMvp;

  @NonNull
  public final ImageView ivLeftRankFirst;

  /**
   * The Mini images are separate views from ivLeftRankFirst to ivLeftRankThird, each with its own
   * id, so both sets must exist in the tree for bind to succeed.
   */
  @NonNull
  public final ImageView ivLeftRankMiniFirst;

  @NonNull
  public final ImageView ivLeftRankMiniSecond;

  @NonNull
  public final ImageView ivLeftRankMiniThird;

  @NonNull
  public final ImageView ivLeftRankSecond;

  @NonNull
  public final ImageView ivLeftRankThird;

  /**
   * The only bound image with no left or right counterpart.
   */
  @NonNull
  public final ImageView ivPkEntry;

  @NonNull
  public final ImageView ivRightAvatarRankFirst;

  @NonNull
  public final ImageView ivRightAvatarRankSecond;

  @NonNull
  public final ImageView ivRightAvatarRankThird;

  @NonNull
  public final ImageView ivRightMvp;

  @NonNull
  public final ImageView ivRightRankFirst;

  @NonNull
  public final ImageView ivRightRankMiniFirst;

  @NonNull
  public final ImageView ivRightRankMiniSecond;

  @NonNull
  public final ImageView ivRightRankMiniThird;

  @NonNull
  public final ImageView ivRightRankSecond;

  @NonNull
  public final ImageView ivRightRankThird;

  /**
   * Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout layoutLeftRank;

  @NonNull
  public final FrameLayout layoutPkPropEntry;

  /**
   * Only the right side has a FrameLayout under a second-avatar id; the left avatar images are
   * bound only as ImageViews.
   */
  @NonNull
  public final FrameLayout layoutRightAvatarRankSecond;

  @NonNull
  public final LinearLayout layoutRightRank;

  /**
   * Typed as the FontTextView class from the base widget package, so the view under
   * R.id.propSubTitle must be of that class.
   */
  @NonNull
  public final FontTextView propSubTitle;

  /**
   * Parameter order here must match the argument order at the return in bind. Since most
   * parameters are ImageView, a swapped pair would still compile and silently put the wrong views
   * in the fields.
   */
  private LayoutPk2BottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLeftAvatarRankFirst, @NonNull ImageView ivLeftAvatarRankSecond,
      @NonNull ImageView ivLeftAvatarRankThird, @NonNull ImageView ivLeftMvp,
      @NonNull ImageView ivLeftRankFirst, @NonNull ImageView ivLeftRankMiniFirst,
      @NonNull ImageView ivLeftRankMiniSecond, @NonNull ImageView ivLeftRankMiniThird,
      @NonNull ImageView ivLeftRankSecond, @NonNull ImageView ivLeftRankThird,
      @NonNull ImageView ivPkEntry, @NonNull ImageView ivRightAvatarRankFirst,
      @NonNull ImageView ivRightAvatarRankSecond, @NonNull ImageView ivRightAvatarRankThird,
      @NonNull ImageView ivRightMvp, @NonNull ImageView ivRightRankFirst,
      @NonNull ImageView ivRightRankMiniFirst, @NonNull ImageView ivRightRankMiniSecond,
      @NonNull ImageView ivRightRankMiniThird, @NonNull ImageView ivRightRankSecond,
      @NonNull ImageView ivRightRankThird, @NonNull LinearLayout layoutLeftRank,
      @NonNull FrameLayout layoutPkPropEntry, @NonNull FrameLayout layoutRightAvatarRankSecond,
      @NonNull LinearLayout layoutRightRank, @NonNull FontTextView propSubTitle) {
    this.rootView = rootView;
    this.ivLeftAvatarRankFirst = ivLeftAvatarRankFirst;
    this.ivLeftAvatarRankSecond = ivLeftAvatarRankSecond;
    this.ivLeftAvatarRankThird = ivLeftAvatarRankThird;
    this.ivLeftMvp = ivLeftMvp;
    this.ivLeftRankFirst = ivLeftRankFirst;
    this.ivLeftRankMiniFirst = ivLeftRankMiniFirst;
    this.ivLeftRankMiniSecond = ivLeftRankMiniSecond;
    this.ivLeftRankMiniThird = ivLeftRankMiniThird;
    this.ivLeftRankSecond = ivLeftRankSecond;
    this.ivLeftRankThird = ivLeftRankThird;
    this.ivPkEntry = ivPkEntry;
    this.ivRightAvatarRankFirst = ivRightAvatarRankFirst;
    this.ivRightAvatarRankSecond = ivRightAvatarRankSecond;
    this.ivRightAvatarRankThird = ivRightAvatarRankThird;
    this.ivRightMvp = ivRightMvp;
    this.ivRightRankFirst = ivRightRankFirst;
    this.ivRightRankMiniFirst = ivRightRankMiniFirst;
    this.ivRightRankMiniSecond = ivRightRankMiniSecond;
    this.ivRightRankMiniThird = ivRightRankMiniThird;
    this.ivRightRankSecond = ivRightRankSecond;
    this.ivRightRankThird = ivRightRankThird;
    this.layoutLeftRank = layoutLeftRank;
    this.layoutPkPropEntry = layoutPkPropEntry;
    this.layoutRightAvatarRankSecond = layoutRightAvatarRankSecond;
    this.layoutRightRank = layoutRightRank;
    this.propSubTitle = propSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPk2BottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPk2BottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params, while the attach happens through
    // addView below. A null parent together with attachToParent true would fail on that call.
    View root = inflater.inflate(R.layout.layout_pk_2_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 26 ids in field order and stops at the first miss. When several ids are absent,
   * only the earliest one in this sequence is named in the exception.
   */
  @NonNull
  public static LayoutPk2BottomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break out of this labeled block leaves id pointing at the absent view and skips the
    // return.
    missingId: {
      id = R.id.ivLeftAvatarRankFirst;
      // findChildViewById is generic, so its result is cast to ImageView at this assignment. A
      // view of an unrelated class under this id throws ClassCastException instead of reaching the
      // missing-view message.
      ImageView ivLeftAvatarRankFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatarRankFirst == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatarRankSecond;
      ImageView ivLeftAvatarRankSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatarRankSecond == null) {
        break missingId;
      }

      id = R.id.ivLeftAvatarRankThird;
      ImageView ivLeftAvatarRankThird = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatarRankThird == null) {
        break missingId;
      }

      id = R.id.ivLeftMvp;
      ImageView ivLeftMvp = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMvp == null) {
        break missingId;
      }

      id = R.id.ivLeftRankFirst;
      ImageView ivLeftRankFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankFirst == null) {
        break missingId;
      }

      id = R.id.ivLeftRankMiniFirst;
      ImageView ivLeftRankMiniFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankMiniFirst == null) {
        break missingId;
      }

      id = R.id.ivLeftRankMiniSecond;
      ImageView ivLeftRankMiniSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankMiniSecond == null) {
        break missingId;
      }

      id = R.id.ivLeftRankMiniThird;
      ImageView ivLeftRankMiniThird = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankMiniThird == null) {
        break missingId;
      }

      id = R.id.ivLeftRankSecond;
      ImageView ivLeftRankSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankSecond == null) {
        break missingId;
      }

      id = R.id.ivLeftRankThird;
      ImageView ivLeftRankThird = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRankThird == null) {
        break missingId;
      }

      id = R.id.ivPkEntry;
      ImageView ivPkEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivPkEntry == null) {
        break missingId;
      }

      id = R.id.ivRightAvatarRankFirst;
      ImageView ivRightAvatarRankFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatarRankFirst == null) {
        break missingId;
      }

      id = R.id.ivRightAvatarRankSecond;
      ImageView ivRightAvatarRankSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatarRankSecond == null) {
        break missingId;
      }

      id = R.id.ivRightAvatarRankThird;
      ImageView ivRightAvatarRankThird = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatarRankThird == null) {
        break missingId;
      }

      id = R.id.ivRightMvp;
      ImageView ivRightMvp = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMvp == null) {
        break missingId;
      }

      id = R.id.ivRightRankFirst;
      ImageView ivRightRankFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankFirst == null) {
        break missingId;
      }

      id = R.id.ivRightRankMiniFirst;
      ImageView ivRightRankMiniFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankMiniFirst == null) {
        break missingId;
      }

      id = R.id.ivRightRankMiniSecond;
      ImageView ivRightRankMiniSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankMiniSecond == null) {
        break missingId;
      }

      id = R.id.ivRightRankMiniThird;
      ImageView ivRightRankMiniThird = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankMiniThird == null) {
        break missingId;
      }

      id = R.id.ivRightRankSecond;
      ImageView ivRightRankSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankSecond == null) {
        break missingId;
      }

      id = R.id.ivRightRankThird;
      ImageView ivRightRankThird = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRankThird == null) {
        break missingId;
      }

      id = R.id.layoutLeftRank;
      // The same implicit cast applies here, but to LinearLayout.
      LinearLayout layoutLeftRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftRank == null) {
        break missingId;
      }

      id = R.id.layoutPkPropEntry;
      // Cast to FrameLayout at the assignment; layoutRightAvatarRankSecond below gets the same
      // cast.
      FrameLayout layoutPkPropEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkPropEntry == null) {
        break missingId;
      }

      id = R.id.layoutRightAvatarRankSecond;
      FrameLayout layoutRightAvatarRankSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightAvatarRankSecond == null) {
        break missingId;
      }

      id = R.id.layoutRightRank;
      LinearLayout layoutRightRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightRank == null) {
        break missingId;
      }

      id = R.id.propSubTitle;
      // The last lookup; its result is cast to FontTextView.
      FontTextView propSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (propSubTitle == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast of the root to ConstraintLayout can still
      // throw if the layout root is another class.
      return new LayoutPk2BottomBinding((ConstraintLayout) rootView, ivLeftAvatarRankFirst,
          ivLeftAvatarRankSecond, ivLeftAvatarRankThird, ivLeftMvp, ivLeftRankFirst,
          ivLeftRankMiniFirst, ivLeftRankMiniSecond, ivLeftRankMiniThird, ivLeftRankSecond,
          ivLeftRankThird, ivPkEntry, ivRightAvatarRankFirst, ivRightAvatarRankSecond,
          ivRightAvatarRankThird, ivRightMvp, ivRightRankFirst, ivRightRankMiniFirst,
          ivRightRankMiniSecond, ivRightRankMiniThird, ivRightRankSecond, ivRightRankThird,
          layoutLeftRank, layoutPkPropEntry, layoutRightAvatarRankSecond, layoutRightRank,
          propSubTitle);
    }
    // Example: if only layoutPkPropEntry and propSubTitle are absent, the scan breaks at
    // layoutPkPropEntry. id is then R.id.layoutPkPropEntry, and propSubTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
