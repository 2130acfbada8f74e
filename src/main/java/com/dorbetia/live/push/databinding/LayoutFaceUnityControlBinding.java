/*
 * Maps the beauty control panel layout to typed fields for its 20 child views: five
 * FontCompatCheckBox tabs inside a CheckGroup, a second CheckGroup holding two plain CheckBox
 * style options, a DiscreteSeekBar inside a LinearLayout, a RecyclerView, and the recover and
 * combination-makeup image and text views. inflate creates the layout without attaching it,
 * optionally adds it to a parent, then hands the root to bind. bind resolves every id in a fixed
 * order and builds the instance only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first id that is missing.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontCompatCheckBox;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.faceunity.ui.seekbar.DiscreteSeekBar;
import com.dorbetia.live.push.R;
import com.dorbetia.push.videofilter.faceunity.widget.CheckGroup;

public final class LayoutFaceUnityControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View beautyLine;

  @NonNull
  public final FontCompatCheckBox beautyRadioFaceShape;

  @NonNull
  public final FontCompatCheckBox beautyRadioFilter;

  /**
   * This field's type is the CheckGroup imported at the top of the file, from the videofilter
   * widget package. It holds the five beautyRadio check boxes.
   */
  @NonNull
  public final CheckGroup beautyRadioGroup;

  @NonNull
  public final FontCompatCheckBox beautyRadioMakeup;

  @NonNull
  public final FontCompatCheckBox beautyRadioSkinBeauty;

  @NonNull
  public final FontCompatCheckBox beautyRadioStyle;

  /**
   * Typed as plain View, so the layout can use any view class for this element without breaking
   * the lookup.
   */
  @NonNull
  public final View ivCombinationLine;

  @NonNull
  public final ImageView ivCombinationMakeup;

  @NonNull
  public final ImageView ivRecover;

  @NonNull
  public final FrameLayout layoutEdit;

  @NonNull
  public final FrameLayout layoutRecover;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final DiscreteSeekBar outerSeekBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CheckBox styleFilter;

  @NonNull
  public final CheckBox styleMakeup;

  /**
   * A different class that shares the simple name CheckGroup, so it has to be written fully
   * qualified. The imported name already refers to the videofilter widget class.
   */
  @NonNull
  public final com.dorbetia.live.faceunity.ui.checkbox.CheckGroup styleRadioGroup;

  @NonNull
  public final TextView tvCombinationMakeup;

  @NonNull
  public final FontTextView tvRecover;

  /**
   * Private constructor: the only way to get an instance is through bind, which guarantees that
   * every argument is non-null.
   */
  private LayoutFaceUnityControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull View beautyLine, @NonNull FontCompatCheckBox beautyRadioFaceShape,
      @NonNull FontCompatCheckBox beautyRadioFilter, @NonNull CheckGroup beautyRadioGroup,
      @NonNull FontCompatCheckBox beautyRadioMakeup,
      @NonNull FontCompatCheckBox beautyRadioSkinBeauty,
      @NonNull FontCompatCheckBox beautyRadioStyle, @NonNull View ivCombinationLine,
      @NonNull ImageView ivCombinationMakeup, @NonNull ImageView ivRecover,
      @NonNull FrameLayout layoutEdit, @NonNull FrameLayout layoutRecover,
      @NonNull LinearLayout llSeekBar, @NonNull DiscreteSeekBar outerSeekBar,
      @NonNull RecyclerView recyclerView, @NonNull CheckBox styleFilter,
      @NonNull CheckBox styleMakeup,
      @NonNull com.dorbetia.live.faceunity.ui.checkbox.CheckGroup styleRadioGroup,
      @NonNull TextView tvCombinationMakeup, @NonNull FontTextView tvRecover) {
    this.rootView = rootView;
    this.beautyLine = beautyLine;
    this.beautyRadioFaceShape = beautyRadioFaceShape;
    this.beautyRadioFilter = beautyRadioFilter;
    this.beautyRadioGroup = beautyRadioGroup;
    this.beautyRadioMakeup = beautyRadioMakeup;
    this.beautyRadioSkinBeauty = beautyRadioSkinBeauty;
    this.beautyRadioStyle = beautyRadioStyle;
    this.ivCombinationLine = ivCombinationLine;
    this.ivCombinationMakeup = ivCombinationMakeup;
    this.ivRecover = ivRecover;
    this.layoutEdit = layoutEdit;
    this.layoutRecover = layoutRecover;
    this.llSeekBar = llSeekBar;
    this.outerSeekBar = outerSeekBar;
    this.recyclerView = recyclerView;
    this.styleFilter = styleFilter;
    this.styleMakeup = styleMakeup;
    this.styleRadioGroup = styleRadioGroup;
    this.tvCombinationMakeup = tvCombinationMakeup;
    this.tvRecover = tvRecover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFaceUnityControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFaceUnityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated panel rather than the parent. When
    // attachToParent is set, it is added to the parent explicitly on the next line.
    View root = inflater.inflate(R.layout.layout_face_unity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFaceUnityControlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The 20 lookups share one labeled block. The first null result breaks out, and id keeps that
    // view's id for the message. For example, if only tv_recover is missing, the 19 earlier
    // lookups succeed and the exception names tv_recover.
    missingId: {
      id = R.id.beauty_line;
      // findChildViewById searches beneath rootView, so an id that also appears in another layout
      // cannot be matched from outside this panel.
      View beautyLine = ViewBindings.findChildViewById(rootView, id);
      if (beautyLine == null) {
        break missingId;
      }

      id = R.id.beauty_radio_face_shape;
      FontCompatCheckBox beautyRadioFaceShape = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioFaceShape == null) {
        break missingId;
      }

      id = R.id.beauty_radio_filter;
      FontCompatCheckBox beautyRadioFilter = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioFilter == null) {
        break missingId;
      }

      id = R.id.beauty_radio_group;
      // The declared type must match the element in the layout file; a different class under this
      // id gives a ClassCastException instead of the missing-view exception.
      CheckGroup beautyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioGroup == null) {
        break missingId;
      }

      id = R.id.beauty_radio_makeup;
      FontCompatCheckBox beautyRadioMakeup = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioMakeup == null) {
        break missingId;
      }

      id = R.id.beauty_radio_skin_beauty;
      FontCompatCheckBox beautyRadioSkinBeauty = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioSkinBeauty == null) {
        break missingId;
      }

      id = R.id.beauty_radio_style;
      FontCompatCheckBox beautyRadioStyle = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioStyle == null) {
        break missingId;
      }

      id = R.id.iv_combination_line;
      View ivCombinationLine = ViewBindings.findChildViewById(rootView, id);
      if (ivCombinationLine == null) {
        break missingId;
      }

      id = R.id.iv_combination_makeup;
      ImageView ivCombinationMakeup = ViewBindings.findChildViewById(rootView, id);
      if (ivCombinationMakeup == null) {
        break missingId;
      }

      id = R.id.iv_recover;
      ImageView ivRecover = ViewBindings.findChildViewById(rootView, id);
      if (ivRecover == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      FrameLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layout_recover;
      FrameLayout layoutRecover = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecover == null) {
        break missingId;
      }

      id = R.id.ll_seek_bar;
      LinearLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      // outer_seek_bar is looked up on its own, separate from ll_seek_bar. Both must exist, even
      // if the bar is nested inside that LinearLayout.
      id = R.id.outer_seek_bar;
      DiscreteSeekBar outerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (outerSeekBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.style_filter;
      CheckBox styleFilter = ViewBindings.findChildViewById(rootView, id);
      if (styleFilter == null) {
        break missingId;
      }

      id = R.id.style_makeup;
      CheckBox styleMakeup = ViewBindings.findChildViewById(rootView, id);
      if (styleMakeup == null) {
        break missingId;
      }

      // The same lookup call returns the fully qualified CheckGroup type; the target type is
      // inferred from the variable it is assigned to.
      id = R.id.style_radio_group;
      com.dorbetia.live.faceunity.ui.checkbox.CheckGroup styleRadioGroup =
          ViewBindings.findChildViewById(rootView, id);
      if (styleRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_combination_makeup;
      TextView tvCombinationMakeup = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinationMakeup == null) {
        break missingId;
      }

      id = R.id.tv_recover;
      FontTextView tvRecover = ViewBindings.findChildViewById(rootView, id);
      if (tvRecover == null) {
        break missingId;
      }

      // Arguments must be in constructor parameter order. Several are of the same type, such as
      // the five FontCompatCheckBox values, so swapping two would still compile but wire the wrong
      // view to a field.
      return new LayoutFaceUnityControlBinding((ConstraintLayout) rootView, beautyLine,
          beautyRadioFaceShape, beautyRadioFilter, beautyRadioGroup, beautyRadioMakeup,
          beautyRadioSkinBeauty, beautyRadioStyle, ivCombinationLine, ivCombinationMakeup,
          ivRecover, layoutEdit, layoutRecover, llSeekBar, outerSeekBar, recyclerView, styleFilter,
          styleMakeup, styleRadioGroup, tvCombinationMakeup, tvRecover);
    }
    // Only reached through a break, so id always holds a real R.id value from the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
