/*
 * Maps the effect control panel layout to typed fields for its 14 child views. These are five
 * FontCompatCheckBox effect tabs in a CheckGroup wrapped by a HorizontalScrollView, a
 * DiscreteSeekBar, a RecyclerView, a tips FrameLayout with its TextView, a recover image, a
 * divider, and a nested ConstraintLayout. inflate creates the layout without attaching it,
 * optionally adds it to a parent, and then calls bind. bind resolves the ids in declaration order
 * and returns an instance only when all 14 are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontCompatCheckBox;
import com.dorbetia.live.faceunity.ui.seekbar.DiscreteSeekBar;
import com.dorbetia.live.push.R;
import com.dorbetia.push.videofilter.faceunity.widget.CheckGroup;

public final class LayoutFuEffectControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View beautyLine;

  @NonNull
  public final DiscreteSeekBar beautySeekBar;

  @NonNull
  public final FontCompatCheckBox effectRadioExpression;

  @NonNull
  public final FontCompatCheckBox effectRadioFaceWarp;

  @NonNull
  public final FontCompatCheckBox effectRadioGesture;

  /**
   * Uses the CheckGroup from the videofilter widget package, the same class as the beauty radio
   * group in the face control binding.
   */
  @NonNull
  public final CheckGroup effectRadioGroup;

  /**
   * The scroll view holding the effect tabs gets its own field, separate from the CheckGroup
   * inside it.
   */
  @NonNull
  public final HorizontalScrollView effectRadioGroupWrap;

  @NonNull
  public final FontCompatCheckBox effectRadioPortraitSegment;

  @NonNull
  public final FontCompatCheckBox effectRadioSticker;

  @NonNull
  public final FrameLayout layoutTips;

  @NonNull
  public final ImageView outerRecover;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTips;

  /**
   * A ConstraintLayout nested inside the panel, distinct from rootView even though the two share a
   * type.
   */
  @NonNull
  public final ConstraintLayout viewStyleControl;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private LayoutFuEffectControlBinding(@NonNull ConstraintLayout rootView, @NonNull View beautyLine,
      @NonNull DiscreteSeekBar beautySeekBar, @NonNull FontCompatCheckBox effectRadioExpression,
      @NonNull FontCompatCheckBox effectRadioFaceWarp, @NonNull FontCompatCheckBox effectRadioGesture,
      @NonNull CheckGroup effectRadioGroup, @NonNull HorizontalScrollView effectRadioGroupWrap,
      @NonNull FontCompatCheckBox effectRadioPortraitSegment,
      @NonNull FontCompatCheckBox effectRadioSticker, @NonNull FrameLayout layoutTips,
      @NonNull ImageView outerRecover, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTips, @NonNull ConstraintLayout viewStyleControl) {
    this.rootView = rootView;
    this.beautyLine = beautyLine;
    this.beautySeekBar = beautySeekBar;
    this.effectRadioExpression = effectRadioExpression;
    this.effectRadioFaceWarp = effectRadioFaceWarp;
    this.effectRadioGesture = effectRadioGesture;
    this.effectRadioGroup = effectRadioGroup;
    this.effectRadioGroupWrap = effectRadioGroupWrap;
    this.effectRadioPortraitSegment = effectRadioPortraitSegment;
    this.effectRadioSticker = effectRadioSticker;
    this.layoutTips = layoutTips;
    this.outerRecover = outerRecover;
    this.recyclerView = recyclerView;
    this.tvTips = tvTips;
    this.viewStyleControl = viewStyleControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuEffectControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuEffectControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the panel's own root rather than the parent.
    // Attaching, when requested, is done on the next line.
    View root = inflater.inflate(R.layout.layout_fu_effect_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuEffectControlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out here, and id keeps the failed id. For example, if
    // effect_radio_sticker is missing, the eight earlier lookups succeed and the message ends in
    // id/effect_radio_sticker.
    missingId: {
      // beauty_line is also used by the face control binding. The search only covers this
      // rootView's descendants, so sharing an id across layouts cannot return the other layout's
      // view.
      id = R.id.beauty_line;
      View beautyLine = ViewBindings.findChildViewById(rootView, id);
      if (beautyLine == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar;
      DiscreteSeekBar beautySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekBar == null) {
        break missingId;
      }

      id = R.id.effect_radio_expression;
      FontCompatCheckBox effectRadioExpression = ViewBindings.findChildViewById(rootView, id);
      if (effectRadioExpression == null) {
        break missingId;
      }

      id = R.id.effect_radio_face_warp;
      FontCompatCheckBox effectRadioFaceWarp = ViewBindings.findChildViewById(rootView, id);
      if (effectRadioFaceWarp == null) {
        break missingId;
      }

      id = R.id.effect_radio_gesture;
      FontCompatCheckBox effectRadioGesture = ViewBindings.findChildViewById(rootView, id);
      if (effectRadioGesture == null) {
        break missingId;
      }

      id = R.id.effect_radio_group;
      CheckGroup effectRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (effectRadioGroup == null) {
        break missingId;
      }

      id = R.id.effect_radio_group_wrap;
      HorizontalScrollView effectRadioGroupWrap = ViewBindings.findChildViewById(rootView, id);
      if (effectRadioGroupWrap == null) {
        break missingId;
      }

      id = R.id.effect_radio_portrait_segment;
      FontCompatCheckBox effectRadioPortraitSegment = ViewBindings.findChildViewById(rootView, id);
      if (effectRadioPortraitSegment == null) {
        break missingId;
      }

      id = R.id.effect_radio_sticker;
      FontCompatCheckBox effectRadioSticker = ViewBindings.findChildViewById(rootView, id);
      if (effectRadioSticker == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      FrameLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.outer_recover;
      ImageView outerRecover = ViewBindings.findChildViewById(rootView, id);
      if (outerRecover == null) {
        break missingId;
      }

      // recycler_view is shared with the face control layout in the same way; the lookup stays
      // within this panel's tree.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The declared ConstraintLayout type must match this element in the layout file, or a
      // ClassCastException occurs instead of the missing-view path.
      id = R.id.view_style_control;
      ConstraintLayout viewStyleControl = ViewBindings.findChildViewById(rootView, id);
      if (viewStyleControl == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout. Arguments follow
      // constructor order, and the five check boxes share a type, so a swap would compile but
      // misassign fields.
      return new LayoutFuEffectControlBinding((ConstraintLayout) rootView, beautyLine, beautySeekBar,
          effectRadioExpression, effectRadioFaceWarp, effectRadioGesture, effectRadioGroup,
          effectRadioGroupWrap, effectRadioPortraitSegment, effectRadioSticker, layoutTips,
          outerRecover, recyclerView, tvTips, viewStyleControl);
    }
    // The raw id becomes a package:id/name string so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
