/*
 * Gives typed access to the 35 child views of the item_base_income_header layout: seven point
 * markers, titles, collapse and description containers, a Space, four audio description texts and
 * sixteen numbered description texts, all under a ConstraintLayout root. Both inflate methods
 * build the layout and end in bind, which resolves every id in turn and either returns a fully
 * populated holder or throws for the first missing child. The constructor is private and only bind
 * calls it, so every public field of an instance is non-null and callers can set texts and
 * visibility directly without further lookups.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemBaseIncomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivPoint1 through ivPoint7 are held as plain View, so only View methods are available on them
   * without a cast, whatever subclass the layout uses.
   */
  @NonNull
  public final View ivPoint1;

  @NonNull
  public final View ivPoint2;

  @NonNull
  public final View ivPoint3;

  @NonNull
  public final View ivPoint4;

  @NonNull
  public final View ivPoint5;

  @NonNull
  public final View ivPoint6;

  @NonNull
  public final View ivPoint7;

  @NonNull
  public final ImageView ivTitle1;

  @NonNull
  public final LinearLayout llCollapse;

  /**
   * Typed as ConstraintLayout like the root, but found by its own id lookup in bind.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llDesc;

  /**
   * This is androidx.legacy.widget.Space, not android.widget.Space; the import fixes which class
   * the layout's view must be.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final FontTextView title1;

  @NonNull
  public final FontTextView tvAudioDesc1;

  @NonNull
  public final FontTextView tvAudioDesc2;

  @NonNull
  public final FontTextView tvAudioDesc3;

  @NonNull
  public final FontTextView tvAudioDesc4;

  /**
   * tvDesc1 to tvDesc16 are separate fields rather than an array, so code that updates all of them
   * must name each one.
   */
  @NonNull
  public final FontTextView tvDesc1;

  @NonNull
  public final FontTextView tvDesc10;

  @NonNull
  public final FontTextView tvDesc11;

  @NonNull
  public final FontTextView tvDesc12;

  @NonNull
  public final FontTextView tvDesc13;

  @NonNull
  public final FontTextView tvDesc14;

  @NonNull
  public final FontTextView tvDesc15;

  @NonNull
  public final FontTextView tvDesc16;

  @NonNull
  public final FontTextView tvDesc2;

  @NonNull
  public final FontTextView tvDesc3;

  @NonNull
  public final FontTextView tvDesc4;

  @NonNull
  public final FontTextView tvDesc5;

  @NonNull
  public final FontTextView tvDesc6;

  @NonNull
  public final FontTextView tvDesc7;

  @NonNull
  public final FontTextView tvDesc8;

  @NonNull
  public final FontTextView tvDesc9;

  @NonNull
  public final FontTextView tvTitle2;

  @NonNull
  public final FontTextView tvTitle3;

  /**
   * Private, with one parameter per field in declaration order; bind is the only caller and passes
   * them in the same order, so adding a view means changing the field list, this signature and the
   * return in bind together.
   */
  private ItemBaseIncomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View ivPoint1,
      @NonNull View ivPoint2, @NonNull View ivPoint3, @NonNull View ivPoint4,
      @NonNull View ivPoint5, @NonNull View ivPoint6, @NonNull View ivPoint7,
      @NonNull ImageView ivTitle1, @NonNull LinearLayout llCollapse,
      @NonNull ConstraintLayout llContainer, @NonNull LinearLayout llDesc, @NonNull Space space,
      @NonNull FontTextView title1, @NonNull FontTextView tvAudioDesc1,
      @NonNull FontTextView tvAudioDesc2, @NonNull FontTextView tvAudioDesc3,
      @NonNull FontTextView tvAudioDesc4, @NonNull FontTextView tvDesc1,
      @NonNull FontTextView tvDesc10, @NonNull FontTextView tvDesc11,
      @NonNull FontTextView tvDesc12, @NonNull FontTextView tvDesc13,
      @NonNull FontTextView tvDesc14, @NonNull FontTextView tvDesc15,
      @NonNull FontTextView tvDesc16, @NonNull FontTextView tvDesc2, @NonNull FontTextView tvDesc3,
      @NonNull FontTextView tvDesc4, @NonNull FontTextView tvDesc5, @NonNull FontTextView tvDesc6,
      @NonNull FontTextView tvDesc7, @NonNull FontTextView tvDesc8, @NonNull FontTextView tvDesc9,
      @NonNull FontTextView tvTitle2, @NonNull FontTextView tvTitle3) {
    this.rootView = rootView;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.ivPoint5 = ivPoint5;
    this.ivPoint6 = ivPoint6;
    this.ivPoint7 = ivPoint7;
    this.ivTitle1 = ivTitle1;
    this.llCollapse = llCollapse;
    this.llContainer = llContainer;
    this.llDesc = llDesc;
    this.space = space;
    this.title1 = title1;
    this.tvAudioDesc1 = tvAudioDesc1;
    this.tvAudioDesc2 = tvAudioDesc2;
    this.tvAudioDesc3 = tvAudioDesc3;
    this.tvAudioDesc4 = tvAudioDesc4;
    this.tvDesc1 = tvDesc1;
    this.tvDesc10 = tvDesc10;
    this.tvDesc11 = tvDesc11;
    this.tvDesc12 = tvDesc12;
    this.tvDesc13 = tvDesc13;
    this.tvDesc14 = tvDesc14;
    this.tvDesc15 = tvDesc15;
    this.tvDesc16 = tvDesc16;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvDesc6 = tvDesc6;
    this.tvDesc7 = tvDesc7;
    this.tvDesc8 = tvDesc8;
    this.tvDesc9 = tvDesc9;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout, which is the view the inflate methods attach to parent.
    return rootView;
  }

  @NonNull
  public static ItemBaseIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout parameters for the root from its XML
    // attributes, so use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false; the root still gets layout parameters from
    // parent, and the addView below attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_base_income_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseIncomeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the field order, sorted by id name: ivPoint1 through ivPoint7 come first, and
    // one missing marker stops the search before any text view is checked.
    missingId: {
      id = R.id.iv_point_1;
      View ivPoint1 = ViewBindings.findChildViewById(rootView, id);
      // Absence shows up as a null result, not an exception, so each check must come before the
      // next lookup overwrites id.
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_point_2;
      View ivPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_point_3;
      View ivPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint3 == null) {
        break missingId;
      }

      id = R.id.iv_point_4;
      View ivPoint4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint4 == null) {
        break missingId;
      }

      id = R.id.iv_point_5;
      View ivPoint5 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint5 == null) {
        break missingId;
      }

      id = R.id.iv_point_6;
      View ivPoint6 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint6 == null) {
        break missingId;
      }

      id = R.id.iv_point_7;
      View ivPoint7 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint7 == null) {
        break missingId;
      }

      id = R.id.iv_title_1;
      ImageView ivTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle1 == null) {
        break missingId;
      }

      id = R.id.ll_collapse;
      LinearLayout llCollapse = ViewBindings.findChildViewById(rootView, id);
      if (llCollapse == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.space;
      // If the view with this id is of another class, this assignment throws ClassCastException
      // rather than the NullPointerException at the end.
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.title_1;
      FontTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tv_audio_desc1;
      FontTextView tvAudioDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_audio_desc2;
      FontTextView tvAudioDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_audio_desc3;
      FontTextView tvAudioDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_audio_desc4;
      FontTextView tvAudioDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      FontTextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      // tv_desc10 to tv_desc16 are checked right after tv_desc1 and before tv_desc2, so with
      // tv_desc2 and tv_desc12 both absent the exception names tv_desc12.
      id = R.id.tv_desc10;
      FontTextView tvDesc10 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc10 == null) {
        break missingId;
      }

      id = R.id.tv_desc11;
      FontTextView tvDesc11 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc11 == null) {
        break missingId;
      }

      id = R.id.tv_desc12;
      FontTextView tvDesc12 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc12 == null) {
        break missingId;
      }

      id = R.id.tv_desc13;
      FontTextView tvDesc13 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc13 == null) {
        break missingId;
      }

      id = R.id.tv_desc14;
      FontTextView tvDesc14 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc14 == null) {
        break missingId;
      }

      id = R.id.tv_desc15;
      FontTextView tvDesc15 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc15 == null) {
        break missingId;
      }

      id = R.id.tv_desc16;
      FontTextView tvDesc16 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc16 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      FontTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc3;
      FontTextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_desc4;
      FontTextView tvDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.tv_desc5;
      FontTextView tvDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc5 == null) {
        break missingId;
      }

      id = R.id.tv_desc6;
      FontTextView tvDesc6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc6 == null) {
        break missingId;
      }

      id = R.id.tv_desc7;
      FontTextView tvDesc7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc7 == null) {
        break missingId;
      }

      id = R.id.tv_desc8;
      FontTextView tvDesc8 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc8 == null) {
        break missingId;
      }

      id = R.id.tv_desc9;
      FontTextView tvDesc9 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc9 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      FontTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      FontTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed; the ConstraintLayout cast throws
      // ClassCastException if the root is another type.
      return new ItemBaseIncomeHeaderBinding((ConstraintLayout) rootView, ivPoint1, ivPoint2,
          ivPoint3, ivPoint4, ivPoint5, ivPoint6, ivPoint7, ivTitle1, llCollapse, llContainer,
          llDesc, space, title1, tvAudioDesc1, tvAudioDesc2, tvAudioDesc3, tvAudioDesc4, tvDesc1,
          tvDesc10, tvDesc11, tvDesc12, tvDesc13, tvDesc14, tvDesc15, tvDesc16, tvDesc2, tvDesc3,
          tvDesc4, tvDesc5, tvDesc6, tvDesc7, tvDesc8, tvDesc9, tvTitle2, tvTitle3);
    }
    // id holds the last id tried, which is the missing one; getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
