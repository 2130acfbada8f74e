/*
 * Wraps an inflated guide-demo layout whose root is a NestedScrollView and exposes 24 of its
 * descendants as typed, non-null public fields: three EditTexts, one LinearLayout, ten
 * RadioButtons, four RadioGroups and six TextViews. Callers either inflate the layout through one
 * of the two inflate overloads or hand an existing view tree to bind. Both paths end in bind,
 * which finds every required view by id and only then calls the private constructor. A tree
 * lacking any of those ids yields no instance, only a NullPointerException naming the first id not
 * found.
 */
package com.dorbetia.baseui.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.baseui.demo.R;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree passed to bind.
 */
public final class FragmentCommonGuideDemoBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, which returns it as a
   * NestedScrollView rather than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * These three EditText fields, like all public fields below, are non-null once an instance
   * exists, because bind refuses to build one if any lookup returns null.
   */
  @NonNull
  public final EditText edtArrowMargin;

  @NonNull
  public final EditText edtContentMargin;

  @NonNull
  public final EditText edtPaddingHorizontal;

  @NonNull
  public final LinearLayout layoutDemo;

  /**
   * Each of the ten RadioButton fields is found by its own id anywhere under the root; bind does
   * not check that a button sits inside any particular RadioGroup.
   */
  @NonNull
  public final RadioButton rbArrowConstraintToAnchor;

  @NonNull
  public final RadioButton rbArrowConstraintToParent;

  @NonNull
  public final RadioButton rbArrowEnd;

  @NonNull
  public final RadioButton rbArrowHorizontal;

  @NonNull
  public final RadioButton rbArrowStart;

  @NonNull
  public final RadioButton rbContentConstraintToArrow;

  @NonNull
  public final RadioButton rbContentConstraintToParent;

  @NonNull
  public final RadioButton rbContentEnd;

  @NonNull
  public final RadioButton rbContentHorizontal;

  @NonNull
  public final RadioButton rbContentStart;

  /**
   * The four RadioGroups are looked up separately from their buttons, so callers can read a
   * group's checked id or attach listeners to it directly.
   */
  @NonNull
  public final RadioGroup rgArrowConstraint;

  @NonNull
  public final RadioGroup rgArrowConstraintSide;

  @NonNull
  public final RadioGroup rgContentConstraint;

  @NonNull
  public final RadioGroup rgContentConstraintSide;

  /**
   * A view of another type at one of these ids makes bind fail with a ClassCastException at the
   * assignment, not with a missing-view error.
   */
  @NonNull
  public final TextView textView0;

  @NonNull
  public final TextView textView01;

  @NonNull
  public final TextView tvBottom0;

  @NonNull
  public final TextView tvBottom1;

  @NonNull
  public final TextView tvDemo0;

  @NonNull
  public final TextView tvDemo1;

  /**
   * Private, so bind is the only way to build an instance; bind must pass its locals in exactly
   * this order, since many parameters share a type and a swap would still compile but bind the
   * wrong widgets.
   */
  private FragmentCommonGuideDemoBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edtArrowMargin, @NonNull EditText edtContentMargin,
      @NonNull EditText edtPaddingHorizontal, @NonNull LinearLayout layoutDemo,
      @NonNull RadioButton rbArrowConstraintToAnchor,
      @NonNull RadioButton rbArrowConstraintToParent, @NonNull RadioButton rbArrowEnd,
      @NonNull RadioButton rbArrowHorizontal, @NonNull RadioButton rbArrowStart,
      @NonNull RadioButton rbContentConstraintToArrow,
      @NonNull RadioButton rbContentConstraintToParent, @NonNull RadioButton rbContentEnd,
      @NonNull RadioButton rbContentHorizontal, @NonNull RadioButton rbContentStart,
      @NonNull RadioGroup rgArrowConstraint, @NonNull RadioGroup rgArrowConstraintSide,
      @NonNull RadioGroup rgContentConstraint, @NonNull RadioGroup rgContentConstraintSide,
      @NonNull TextView textView0, @NonNull TextView textView01, @NonNull TextView tvBottom0,
      @NonNull TextView tvBottom1, @NonNull TextView tvDemo0, @NonNull TextView tvDemo1) {
    this.rootView = rootView;
    this.edtArrowMargin = edtArrowMargin;
    this.edtContentMargin = edtContentMargin;
    this.edtPaddingHorizontal = edtPaddingHorizontal;
    this.layoutDemo = layoutDemo;
    this.rbArrowConstraintToAnchor = rbArrowConstraintToAnchor;
    this.rbArrowConstraintToParent = rbArrowConstraintToParent;
    this.rbArrowEnd = rbArrowEnd;
    this.rbArrowHorizontal = rbArrowHorizontal;
    this.rbArrowStart = rbArrowStart;
    this.rbContentConstraintToArrow = rbContentConstraintToArrow;
    this.rbContentConstraintToParent = rbContentConstraintToParent;
    this.rbContentEnd = rbContentEnd;
    this.rbContentHorizontal = rbContentHorizontal;
    this.rbContentStart = rbContentStart;
    this.rgArrowConstraint = rgArrowConstraint;
    this.rgArrowConstraintSide = rgArrowConstraintSide;
    this.rgContentConstraint = rgContentConstraint;
    this.rgContentConstraintSide = rgContentConstraintSide;
    this.textView0 = textView0;
    this.textView01 = textView01;
    this.tvBottom0 = tvBottom0;
    this.tvBottom1 = tvBottom1;
    this.tvDemo0 = tvDemo0;
    this.tvDemo1 = tvDemo1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent, LayoutInflater cannot build
   * layout params for the root, so the root's layout_ attributes from the XML are not applied
   * until a container assigns params.
   */
  @NonNull
  public static FragmentCommonGuideDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonGuideDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so a non-null
    // parent only supplies layout params for the root and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_common_guide_demo, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if bind throws for a missing view, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, including one inflated elsewhere; it does no
   * inflating itself and only searches the views below rootView.
   */
  @NonNull
  public static FragmentCommonGuideDemoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id whose lookup
      // failed; the code after the block relies on that.
      id = R.id.edt_arrow_margin;
      // findChildViewById returns null rather than throwing when nothing under rootView has this
      // id, which is why every lookup is followed by a null check.
      EditText edtArrowMargin = ViewBindings.findChildViewById(rootView, id);
      if (edtArrowMargin == null) {
        break missingId;
      }

      id = R.id.edt_content_margin;
      EditText edtContentMargin = ViewBindings.findChildViewById(rootView, id);
      if (edtContentMargin == null) {
        break missingId;
      }

      id = R.id.edt_padding_horizontal;
      EditText edtPaddingHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (edtPaddingHorizontal == null) {
        break missingId;
      }

      id = R.id.layout_demo;
      LinearLayout layoutDemo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDemo == null) {
        break missingId;
      }

      id = R.id.rb_arrow_constraint_to_anchor;
      RadioButton rbArrowConstraintToAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rbArrowConstraintToAnchor == null) {
        break missingId;
      }

      id = R.id.rb_arrow_constraint_to_parent;
      RadioButton rbArrowConstraintToParent = ViewBindings.findChildViewById(rootView, id);
      if (rbArrowConstraintToParent == null) {
        break missingId;
      }

      id = R.id.rb_arrow_end;
      RadioButton rbArrowEnd = ViewBindings.findChildViewById(rootView, id);
      if (rbArrowEnd == null) {
        break missingId;
      }

      id = R.id.rb_arrow_horizontal;
      RadioButton rbArrowHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rbArrowHorizontal == null) {
        break missingId;
      }

      id = R.id.rb_arrow_start;
      RadioButton rbArrowStart = ViewBindings.findChildViewById(rootView, id);
      if (rbArrowStart == null) {
        break missingId;
      }

      id = R.id.rb_content_constraint_to_arrow;
      RadioButton rbContentConstraintToArrow = ViewBindings.findChildViewById(rootView, id);
      if (rbContentConstraintToArrow == null) {
        break missingId;
      }

      id = R.id.rb_content_constraint_to_parent;
      RadioButton rbContentConstraintToParent = ViewBindings.findChildViewById(rootView, id);
      if (rbContentConstraintToParent == null) {
        break missingId;
      }

      id = R.id.rb_content_end;
      RadioButton rbContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (rbContentEnd == null) {
        break missingId;
      }

      id = R.id.rb_content_horizontal;
      RadioButton rbContentHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rbContentHorizontal == null) {
        break missingId;
      }

      id = R.id.rb_content_start;
      RadioButton rbContentStart = ViewBindings.findChildViewById(rootView, id);
      if (rbContentStart == null) {
        break missingId;
      }

      id = R.id.rg_arrow_constraint;
      RadioGroup rgArrowConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rgArrowConstraint == null) {
        break missingId;
      }

      id = R.id.rg_arrow_constraint_side;
      RadioGroup rgArrowConstraintSide = ViewBindings.findChildViewById(rootView, id);
      if (rgArrowConstraintSide == null) {
        break missingId;
      }

      id = R.id.rg_content_constraint;
      RadioGroup rgContentConstraint = ViewBindings.findChildViewById(rootView, id);
      if (rgContentConstraint == null) {
        break missingId;
      }

      id = R.id.rg_content_constraint_side;
      RadioGroup rgContentConstraintSide = ViewBindings.findChildViewById(rootView, id);
      if (rgContentConstraintSide == null) {
        break missingId;
      }

      id = R.id.textView0;
      TextView textView0 = ViewBindings.findChildViewById(rootView, id);
      if (textView0 == null) {
        break missingId;
      }

      id = R.id.textView01;
      TextView textView01 = ViewBindings.findChildViewById(rootView, id);
      if (textView01 == null) {
        break missingId;
      }

      id = R.id.tvBottom0;
      TextView tvBottom0 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom0 == null) {
        break missingId;
      }

      id = R.id.tvBottom1;
      TextView tvBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom1 == null) {
        break missingId;
      }

      id = R.id.tv_demo_0;
      TextView tvDemo0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDemo0 == null) {
        break missingId;
      }

      id = R.id.tv_demo_1;
      TextView tvDemo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDemo1 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a NestedScrollView.
      return new FragmentCommonGuideDemoBinding((NestedScrollView) rootView, edtArrowMargin,
          edtContentMargin, edtPaddingHorizontal, layoutDemo, rbArrowConstraintToAnchor,
          rbArrowConstraintToParent, rbArrowEnd, rbArrowHorizontal, rbArrowStart,
          rbContentConstraintToArrow, rbContentConstraintToParent, rbContentEnd,
          rbContentHorizontal, rbContentStart, rgArrowConstraint, rgArrowConstraintSide,
          rgContentConstraint, rgContentConstraintSide, textView0, textView01, tvBottom0, tvBottom1,
          tvDemo0, tvDemo1);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so a
    // tree lacking rb_arrow_end, with the first six lookups succeeding, reports "Missing required
    // view with ID: <package>:id/rb_arrow_end".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; views later in the lookup order are never checked
    // once one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
