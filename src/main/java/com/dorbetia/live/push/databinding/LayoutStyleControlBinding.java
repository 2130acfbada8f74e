/*
 * Binds the views of the layout_style_control layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the result to
 * bind; callers can also call bind directly on a view tree that is already inflated. bind looks up
 * sixteen child views by id in a fixed order and takes the root itself as the seventeenth. It
 * builds the binding only when all of them are present and otherwise throws before any instance
 * exists, so every public field of a built binding is non-null. An instance holds nothing but
 * these final view references.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.faceunity.ui.checkbox.CheckBoxCompat;
import com.dorbetia.live.faceunity.ui.checkbox.CheckGroup;
import com.dorbetia.live.faceunity.ui.seekbar.DiscreteSeekBar;
import com.dorbetia.live.push.R;

public final class LayoutStyleControlBinding implements ViewBinding {
  /**
   * Holds the same object as llRoot. It is kept separately so that getRoot can return it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBoxCompat beautyRadioFaceShape;

  @NonNull
  public final CheckGroup beautyRadioGroup;

  @NonNull
  public final CheckBoxCompat beautyRadioSkinBeauty;

  @NonNull
  public final DiscreteSeekBar beautySeekBar;

  @NonNull
  public final LinearLayout cytSub;

  @NonNull
  public final LinearLayout fytBottomView;

  @NonNull
  public final ImageView ivBeautyBack;

  @NonNull
  public final View ivLine;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llSwitchBeautyShape;

  @NonNull
  public final LinearLayout llSwitchBeautySkin;

  @NonNull
  public final LinearLayout lytStyleRecover;

  @NonNull
  public final RecyclerView recyclerBeautyView;

  @NonNull
  public final SwitchCompat switchBeautyShape;

  @NonNull
  public final SwitchCompat switchBeautySkin;

  @NonNull
  public final TextView tvSwitchBeautyShape;

  @NonNull
  public final TextView tvSwitchBeautySkin;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found. The constructor only stores references and checks nothing itself.
   */
  private LayoutStyleControlBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBoxCompat beautyRadioFaceShape, @NonNull CheckGroup beautyRadioGroup,
      @NonNull CheckBoxCompat beautyRadioSkinBeauty, @NonNull DiscreteSeekBar beautySeekBar,
      @NonNull LinearLayout cytSub, @NonNull LinearLayout fytBottomView,
      @NonNull ImageView ivBeautyBack, @NonNull View ivLine, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llSwitchBeautyShape, @NonNull LinearLayout llSwitchBeautySkin,
      @NonNull LinearLayout lytStyleRecover, @NonNull RecyclerView recyclerBeautyView,
      @NonNull SwitchCompat switchBeautyShape, @NonNull SwitchCompat switchBeautySkin,
      @NonNull TextView tvSwitchBeautyShape, @NonNull TextView tvSwitchBeautySkin) {
    this.rootView = rootView;
    this.beautyRadioFaceShape = beautyRadioFaceShape;
    this.beautyRadioGroup = beautyRadioGroup;
    this.beautyRadioSkinBeauty = beautyRadioSkinBeauty;
    this.beautySeekBar = beautySeekBar;
    this.cytSub = cytSub;
    this.fytBottomView = fytBottomView;
    this.ivBeautyBack = ivBeautyBack;
    this.ivLine = ivLine;
    this.llRoot = llRoot;
    this.llSwitchBeautyShape = llSwitchBeautyShape;
    this.llSwitchBeautySkin = llSwitchBeautySkin;
    this.lytStyleRecover = lytStyleRecover;
    this.recyclerBeautyView = recyclerBeautyView;
    this.switchBeautyShape = switchBeautyShape;
    this.switchBeautySkin = switchBeautySkin;
    this.tvSwitchBeautyShape = tvSwitchBeautyShape;
    this.tvSwitchBeautySkin = tvSwitchBeautySkin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere. The caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static LayoutStyleControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStyleControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent's type without adding the view. Because of this, the inflater returns the layout's
    // own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.layout_style_control, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStyleControlBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break out of this labelled block skips the constructor and falls through to the
    // exception below, so no partly filled binding can be built.
    missingId: {
      id = R.id.beauty_radio_face_shape;
      CheckBoxCompat beautyRadioFaceShape = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioFaceShape == null) {
        break missingId;
      }

      id = R.id.beauty_radio_group;
      CheckGroup beautyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioGroup == null) {
        break missingId;
      }

      id = R.id.beauty_radio_skin_beauty;
      CheckBoxCompat beautyRadioSkinBeauty = ViewBindings.findChildViewById(rootView, id);
      if (beautyRadioSkinBeauty == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar;
      DiscreteSeekBar beautySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (beautySeekBar == null) {
        break missingId;
      }

      id = R.id.cyt_sub;
      LinearLayout cytSub = ViewBindings.findChildViewById(rootView, id);
      if (cytSub == null) {
        break missingId;
      }

      id = R.id.fyt_bottom_view;
      LinearLayout fytBottomView = ViewBindings.findChildViewById(rootView, id);
      if (fytBottomView == null) {
        break missingId;
      }

      id = R.id.iv_beauty_back;
      ImageView ivBeautyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyBack == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // llRoot is the root view itself, taken by an unchecked cast rather than a lookup, so it is
      // the same object that getRoot returns. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining ids are checked.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_switch_beauty_shape;
      LinearLayout llSwitchBeautyShape = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchBeautyShape == null) {
        break missingId;
      }

      id = R.id.ll_switch_beauty_skin;
      LinearLayout llSwitchBeautySkin = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchBeautySkin == null) {
        break missingId;
      }

      id = R.id.lyt_style_recover;
      LinearLayout lytStyleRecover = ViewBindings.findChildViewById(rootView, id);
      if (lytStyleRecover == null) {
        break missingId;
      }

      id = R.id.recycler_beauty_view;
      RecyclerView recyclerBeautyView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBeautyView == null) {
        break missingId;
      }

      id = R.id.switch_beauty_shape;
      SwitchCompat switchBeautyShape = ViewBindings.findChildViewById(rootView, id);
      if (switchBeautyShape == null) {
        break missingId;
      }

      id = R.id.switch_beauty_skin;
      SwitchCompat switchBeautySkin = ViewBindings.findChildViewById(rootView, id);
      if (switchBeautySkin == null) {
        break missingId;
      }

      id = R.id.tv_switch_beauty_shape;
      TextView tvSwitchBeautyShape = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchBeautyShape == null) {
        break missingId;
      }

      id = R.id.tv_switch_beauty_skin;
      TextView tvSwitchBeautySkin = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchBeautySkin == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. rootView is cast again for the root
      // field, so the root field and llRoot refer to one view.
      return new LayoutStyleControlBinding((LinearLayout) rootView, beautyRadioFaceShape,
          beautyRadioGroup, beautyRadioSkinBeauty, beautySeekBar, cytSub, fytBottomView,
          ivBeautyBack, ivLine, llRoot, llSwitchBeautyShape, llSwitchBeautySkin, lytStyleRecover,
          recyclerBeautyView, switchBeautyShape, switchBeautySkin, tvSwitchBeautyShape,
          tvSwitchBeautySkin);
    }
    // For example, if beauty_seek_bar is absent, the three earlier lookups pass and id still holds
    // R.id.beauty_seek_bar. The message then ends with that id's full resource name in
    // package:type/entry form. Only the first missing id in lookup order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
