/*
 * Wraps the view tree inflated from layout_beauty_control in one object whose final fields point
 * straight at 44 child views and at the ConstraintLayout root, so callers look each view up only
 * once. Both inflate overloads build the tree from the layout resource and pass it to bind. bind
 * can also be called directly on a tree that was inflated elsewhere. bind looks up every id in a
 * fixed order and builds the object only when all of them are found. The private constructor
 * leaves bind as the only way to get an instance. The first id that is not found stops binding
 * with a NullPointerException that names that resource.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.base.widget.FontCompatCheckBox;
import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;
import com.dorbetia.push.videofilter.faceunity.widget.BeautyBox;
import com.dorbetia.push.videofilter.faceunity.widget.BeautyBoxGroup;
import com.dorbetia.push.videofilter.faceunity.widget.CheckGroup;
import com.dorbetia.live.faceunity.ui.seekbar.DiscreteSeekBar;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the single view
 * tree given to bind; inflating again gives a new binding instead of updating this one.
 */
public final class LayoutBeautyControlBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a layout whose
   * top element has another type fails with ClassCastException, and only after all child lookups
   * have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The 24 BeautyBox fields from here on are in alphabetical order by name. That order matches
   * both the constructor parameters and the lookups in bind, and each field holds the view found
   * under the R.id.beauty_box_* id with the same snake_case name.
   */
  @NonNull
  public final BeautyBox beautyBoxBlurLevel;

  @NonNull
  public final BeautyBox beautyBoxCanthus;

  @NonNull
  public final BeautyBox beautyBoxCheekNarrow;

  @NonNull
  public final BeautyBox beautyBoxCheekSmall;

  @NonNull
  public final BeautyBox beautyBoxCheekThinning;

  @NonNull
  public final BeautyBox beautyBoxCheekV;

  @NonNull
  public final BeautyBox beautyBoxColorLevel;

  @NonNull
  public final BeautyBox beautyBoxEyeBright;

  @NonNull
  public final BeautyBox beautyBoxEyeEnlarge;

  @NonNull
  public final BeautyBox beautyBoxEyeRotate;

  @NonNull
  public final BeautyBox beautyBoxEyeSpace;

  @NonNull
  public final BeautyBox beautyBoxHeavyBlur;

  @NonNull
  public final BeautyBox beautyBoxIntensityChin;

  @NonNull
  public final BeautyBox beautyBoxIntensityForehead;

  @NonNull
  public final BeautyBox beautyBoxIntensityMouth;

  @NonNull
  public final BeautyBox beautyBoxIntensityNose;

  @NonNull
  public final BeautyBox beautyBoxLongNose;

  @NonNull
  public final BeautyBox beautyBoxNasolabial;

  @NonNull
  public final BeautyBox beautyBoxPhiltrum;

  @NonNull
  public final BeautyBox beautyBoxPouch;

  @NonNull
  public final BeautyBox beautyBoxRedLevel;

  @NonNull
  public final BeautyBox beautyBoxSkinDetect;

  @NonNull
  public final BeautyBox beautyBoxSmile;

  @NonNull
  public final BeautyBox beautyBoxToothWhiten;

  /**
   * beauty_face_shape_checked_line, beauty_face_shape_line and beauty_line are typed as plain
   * View, so callers get no subclass methods from them without a cast of their own.
   */
  @NonNull
  public final View beautyFaceShapeCheckedLine;

  @NonNull
  public final View beautyFaceShapeLine;

  /**
   * The two BeautyBoxGroup fields are looked up by id like the boxes; the binding keeps no record
   * of which boxes sit inside which group.
   */
  @NonNull
  public final BeautyBoxGroup beautyGroupFaceShape;

  @NonNull
  public final BeautyBoxGroup beautyGroupSkinBeauty;

  @NonNull
  public final View beautyLine;

  /**
   * Four FontCompatCheckBox fields and the CheckGroup in beautyRadioGroup are only stored here,
   * and nothing in this class connects their checked state.
   */
  @NonNull
  public final FontCompatCheckBox beautyRadioFaceBeauty;

  @NonNull
  public final FontCompatCheckBox beautyRadioFaceShape;

  @NonNull
  public final FontCompatCheckBox beautyRadioFilter;

  @NonNull
  public final CheckGroup beautyRadioGroup;

  @NonNull
  public final FontCompatCheckBox beautyRadioSkinBeauty;

  @NonNull
  public final DiscreteSeekBar beautySeekBar;

  @NonNull
  public final RelativeLayout faceShapeRadioLayout;

  @NonNull
  public final HorizontalScrollView faceShapeSelectBlock;

  /**
   * This class sets no adapter and no layout manager on filterRecycleView, fuEffectRecycler or
   * rvFaceMakeup; whoever uses the binding has to supply them.
   */
  @NonNull
  public final RecyclerView filterRecycleView;

  /**
   * flFaceShapeItems and the two HorizontalScrollView fields are bound as containers only. bind
   * finds the other views anywhere below the root, so a view does not have to be a direct child of
   * one of these containers to be bound.
   */
  @NonNull
  public final FrameLayout flFaceShapeItems;

  @NonNull
  public final RecyclerView fuEffectRecycler;

  @NonNull
  public final ImageView ivRecoverFaceShape;

  @NonNull
  public final RecyclerView rvFaceMakeup;

  @NonNull
  public final HorizontalScrollView skinBeautySelectBlock;

  @NonNull
  public final FontTextView tvRecoverFaceShape;

  private LayoutBeautyControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull BeautyBox beautyBoxBlurLevel, @NonNull BeautyBox beautyBoxCanthus,
      @NonNull BeautyBox beautyBoxCheekNarrow, @NonNull BeautyBox beautyBoxCheekSmall,
      @NonNull BeautyBox beautyBoxCheekThinning, @NonNull BeautyBox beautyBoxCheekV,
      @NonNull BeautyBox beautyBoxColorLevel, @NonNull BeautyBox beautyBoxEyeBright,
      @NonNull BeautyBox beautyBoxEyeEnlarge, @NonNull BeautyBox beautyBoxEyeRotate,
      @NonNull BeautyBox beautyBoxEyeSpace, @NonNull BeautyBox beautyBoxHeavyBlur,
      @NonNull BeautyBox beautyBoxIntensityChin, @NonNull BeautyBox beautyBoxIntensityForehead,
      @NonNull BeautyBox beautyBoxIntensityMouth, @NonNull BeautyBox beautyBoxIntensityNose,
      @NonNull BeautyBox beautyBoxLongNose, @NonNull BeautyBox beautyBoxNasolabial,
      @NonNull BeautyBox beautyBoxPhiltrum, @NonNull BeautyBox beautyBoxPouch,
      @NonNull BeautyBox beautyBoxRedLevel, @NonNull BeautyBox beautyBoxSkinDetect,
      @NonNull BeautyBox beautyBoxSmile, @NonNull BeautyBox beautyBoxToothWhiten,
      @NonNull View beautyFaceShapeCheckedLine, @NonNull View beautyFaceShapeLine,
      @NonNull BeautyBoxGroup beautyGroupFaceShape, @NonNull BeautyBoxGroup beautyGroupSkinBeauty,
      @NonNull View beautyLine, @NonNull FontCompatCheckBox beautyRadioFaceBeauty,
      @NonNull FontCompatCheckBox beautyRadioFaceShape, @NonNull FontCompatCheckBox beautyRadioFilter,
      @NonNull CheckGroup beautyRadioGroup, @NonNull FontCompatCheckBox beautyRadioSkinBeauty,
      @NonNull DiscreteSeekBar beautySeekBar, @NonNull RelativeLayout faceShapeRadioLayout,
      @NonNull HorizontalScrollView faceShapeSelectBlock, @NonNull RecyclerView filterRecycleView,
      @NonNull FrameLayout flFaceShapeItems, @NonNull RecyclerView fuEffectRecycler,
      @NonNull ImageView ivRecoverFaceShape, @NonNull RecyclerView rvFaceMakeup,
      @NonNull HorizontalScrollView skinBeautySelectBlock, @NonNull FontTextView tvRecoverFaceShape) {
    // These lines only assign; no view is touched or checked here, because bind has already
    // checked each reference.
    this.rootView = rootView;
    this.beautyBoxBlurLevel = beautyBoxBlurLevel;
    this.beautyBoxCanthus = beautyBoxCanthus;
    this.beautyBoxCheekNarrow = beautyBoxCheekNarrow;
    this.beautyBoxCheekSmall = beautyBoxCheekSmall;
    this.beautyBoxCheekThinning = beautyBoxCheekThinning;
    this.beautyBoxCheekV = beautyBoxCheekV;
    this.beautyBoxColorLevel = beautyBoxColorLevel;
    this.beautyBoxEyeBright = beautyBoxEyeBright;
    this.beautyBoxEyeEnlarge = beautyBoxEyeEnlarge;
    this.beautyBoxEyeRotate = beautyBoxEyeRotate;
    this.beautyBoxEyeSpace = beautyBoxEyeSpace;
    this.beautyBoxHeavyBlur = beautyBoxHeavyBlur;
    this.beautyBoxIntensityChin = beautyBoxIntensityChin;
    this.beautyBoxIntensityForehead = beautyBoxIntensityForehead;
    this.beautyBoxIntensityMouth = beautyBoxIntensityMouth;
    this.beautyBoxIntensityNose = beautyBoxIntensityNose;
    this.beautyBoxLongNose = beautyBoxLongNose;
    this.beautyBoxNasolabial = beautyBoxNasolabial;
    this.beautyBoxPhiltrum = beautyBoxPhiltrum;
    this.beautyBoxPouch = beautyBoxPouch;
    this.beautyBoxRedLevel = beautyBoxRedLevel;
    this.beautyBoxSkinDetect = beautyBoxSkinDetect;
    this.beautyBoxSmile = beautyBoxSmile;
    this.beautyBoxToothWhiten = beautyBoxToothWhiten;
    this.beautyFaceShapeCheckedLine = beautyFaceShapeCheckedLine;
    this.beautyFaceShapeLine = beautyFaceShapeLine;
    this.beautyGroupFaceShape = beautyGroupFaceShape;
    this.beautyGroupSkinBeauty = beautyGroupSkinBeauty;
    this.beautyLine = beautyLine;
    this.beautyRadioFaceBeauty = beautyRadioFaceBeauty;
    this.beautyRadioFaceShape = beautyRadioFaceShape;
    this.beautyRadioFilter = beautyRadioFilter;
    this.beautyRadioGroup = beautyRadioGroup;
    this.beautyRadioSkinBeauty = beautyRadioSkinBeauty;
    this.beautySeekBar = beautySeekBar;
    this.faceShapeRadioLayout = faceShapeRadioLayout;
    this.faceShapeSelectBlock = faceShapeSelectBlock;
    this.filterRecycleView = filterRecycleView;
    this.flFaceShapeItems = flFaceShapeItems;
    this.fuEffectRecycler = fuEffectRecycler;
    this.ivRecoverFaceShape = ivRecoverFaceShape;
    this.rvFaceMakeup = rvFaceMakeup;
    this.skinBeautySelectBlock = skinBeautySelectBlock;
    this.tvRecoverFaceShape = tvRecoverFaceShape;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, with a return type narrower than
   * the ViewBinding interface's View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent the inflater has no ViewGroup to make layout
   * params from, so the root's layout_* attributes in the XML are not applied.
   */
  @NonNull
  public static LayoutBeautyControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so both entry points share one inflation path and the
    // same checks in bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBeautyControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and not parent. When
    // parent is given it still supplies layout params built from the root's layout_* attributes,
    // and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_beauty_control, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; addView appends the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view, such as one taken from a parent layout's own inflation. The view must be a
   * ConstraintLayout and must hold all 44 ids in its subtree, because findViewById searches the
   * view itself and all of its descendants.
   */
  @NonNull
  public static LayoutBeautyControlBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path after the block and skips the
    // return. Control reaches the constructor call only when every lookup succeeds.
    missingId: {
      id = R.id.beauty_box_blur_level;
      // findViewById returns the first matching view in the subtree. If the id exists but belongs
      // to a view of another class, the cast in this assignment throws ClassCastException instead
      // of taking the missing-id path.
      BeautyBox beautyBoxBlurLevel = rootView.findViewById(id);
      if (beautyBoxBlurLevel == null) {
        break missingId;
      }

      id = R.id.beauty_box_canthus;
      BeautyBox beautyBoxCanthus = rootView.findViewById(id);
      // For example, if beauty_box_canthus is absent, this lookup returns null and id still equals
      // R.id.beauty_box_canthus. The break then skips every later lookup, and the message names
      // canthus even if other views are missing too.
      if (beautyBoxCanthus == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheek_narrow;
      BeautyBox beautyBoxCheekNarrow = rootView.findViewById(id);
      if (beautyBoxCheekNarrow == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheek_small;
      BeautyBox beautyBoxCheekSmall = rootView.findViewById(id);
      if (beautyBoxCheekSmall == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheek_thinning;
      BeautyBox beautyBoxCheekThinning = rootView.findViewById(id);
      if (beautyBoxCheekThinning == null) {
        break missingId;
      }

      id = R.id.beauty_box_cheek_v;
      BeautyBox beautyBoxCheekV = rootView.findViewById(id);
      if (beautyBoxCheekV == null) {
        break missingId;
      }

      id = R.id.beauty_box_color_level;
      BeautyBox beautyBoxColorLevel = rootView.findViewById(id);
      if (beautyBoxColorLevel == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_bright;
      BeautyBox beautyBoxEyeBright = rootView.findViewById(id);
      if (beautyBoxEyeBright == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_enlarge;
      BeautyBox beautyBoxEyeEnlarge = rootView.findViewById(id);
      if (beautyBoxEyeEnlarge == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_rotate;
      BeautyBox beautyBoxEyeRotate = rootView.findViewById(id);
      if (beautyBoxEyeRotate == null) {
        break missingId;
      }

      id = R.id.beauty_box_eye_space;
      BeautyBox beautyBoxEyeSpace = rootView.findViewById(id);
      if (beautyBoxEyeSpace == null) {
        break missingId;
      }

      id = R.id.beauty_box_heavy_blur;
      BeautyBox beautyBoxHeavyBlur = rootView.findViewById(id);
      if (beautyBoxHeavyBlur == null) {
        break missingId;
      }

      id = R.id.beauty_box_intensity_chin;
      BeautyBox beautyBoxIntensityChin = rootView.findViewById(id);
      if (beautyBoxIntensityChin == null) {
        break missingId;
      }

      id = R.id.beauty_box_intensity_forehead;
      BeautyBox beautyBoxIntensityForehead = rootView.findViewById(id);
      if (beautyBoxIntensityForehead == null) {
        break missingId;
      }

      id = R.id.beauty_box_intensity_mouth;
      BeautyBox beautyBoxIntensityMouth = rootView.findViewById(id);
      if (beautyBoxIntensityMouth == null) {
        break missingId;
      }

      id = R.id.beauty_box_intensity_nose;
      BeautyBox beautyBoxIntensityNose = rootView.findViewById(id);
      if (beautyBoxIntensityNose == null) {
        break missingId;
      }

      id = R.id.beauty_box_long_nose;
      BeautyBox beautyBoxLongNose = rootView.findViewById(id);
      if (beautyBoxLongNose == null) {
        break missingId;
      }

      id = R.id.beauty_box_nasolabial;
      BeautyBox beautyBoxNasolabial = rootView.findViewById(id);
      if (beautyBoxNasolabial == null) {
        break missingId;
      }

      id = R.id.beauty_box_philtrum;
      BeautyBox beautyBoxPhiltrum = rootView.findViewById(id);
      if (beautyBoxPhiltrum == null) {
        break missingId;
      }

      id = R.id.beauty_box_pouch;
      BeautyBox beautyBoxPouch = rootView.findViewById(id);
      if (beautyBoxPouch == null) {
        break missingId;
      }

      id = R.id.beauty_box_red_level;
      BeautyBox beautyBoxRedLevel = rootView.findViewById(id);
      if (beautyBoxRedLevel == null) {
        break missingId;
      }

      id = R.id.beauty_box_skin_detect;
      BeautyBox beautyBoxSkinDetect = rootView.findViewById(id);
      if (beautyBoxSkinDetect == null) {
        break missingId;
      }

      id = R.id.beauty_box_smile;
      BeautyBox beautyBoxSmile = rootView.findViewById(id);
      if (beautyBoxSmile == null) {
        break missingId;
      }

      id = R.id.beauty_box_tooth_whiten;
      BeautyBox beautyBoxToothWhiten = rootView.findViewById(id);
      if (beautyBoxToothWhiten == null) {
        break missingId;
      }

      // The remaining 20 lookups follow the same alphabetical order as the fields. When several
      // views are missing, that order decides which id gets reported.
      id = R.id.beauty_face_shape_checked_line;
      View beautyFaceShapeCheckedLine = rootView.findViewById(id);
      if (beautyFaceShapeCheckedLine == null) {
        break missingId;
      }

      id = R.id.beauty_face_shape_line;
      View beautyFaceShapeLine = rootView.findViewById(id);
      if (beautyFaceShapeLine == null) {
        break missingId;
      }

      id = R.id.beauty_group_face_shape;
      BeautyBoxGroup beautyGroupFaceShape = rootView.findViewById(id);
      if (beautyGroupFaceShape == null) {
        break missingId;
      }

      id = R.id.beauty_group_skin_beauty;
      BeautyBoxGroup beautyGroupSkinBeauty = rootView.findViewById(id);
      if (beautyGroupSkinBeauty == null) {
        break missingId;
      }

      id = R.id.beauty_line;
      View beautyLine = rootView.findViewById(id);
      if (beautyLine == null) {
        break missingId;
      }

      id = R.id.beauty_radio_face_beauty;
      FontCompatCheckBox beautyRadioFaceBeauty = rootView.findViewById(id);
      if (beautyRadioFaceBeauty == null) {
        break missingId;
      }

      id = R.id.beauty_radio_face_shape;
      FontCompatCheckBox beautyRadioFaceShape = rootView.findViewById(id);
      if (beautyRadioFaceShape == null) {
        break missingId;
      }

      id = R.id.beauty_radio_filter;
      FontCompatCheckBox beautyRadioFilter = rootView.findViewById(id);
      if (beautyRadioFilter == null) {
        break missingId;
      }

      id = R.id.beauty_radio_group;
      CheckGroup beautyRadioGroup = rootView.findViewById(id);
      if (beautyRadioGroup == null) {
        break missingId;
      }

      id = R.id.beauty_radio_skin_beauty;
      FontCompatCheckBox beautyRadioSkinBeauty = rootView.findViewById(id);
      if (beautyRadioSkinBeauty == null) {
        break missingId;
      }

      id = R.id.beauty_seek_bar;
      DiscreteSeekBar beautySeekBar = rootView.findViewById(id);
      if (beautySeekBar == null) {
        break missingId;
      }

      id = R.id.face_shape_radio_layout;
      RelativeLayout faceShapeRadioLayout = rootView.findViewById(id);
      if (faceShapeRadioLayout == null) {
        break missingId;
      }

      id = R.id.face_shape_select_block;
      HorizontalScrollView faceShapeSelectBlock = rootView.findViewById(id);
      if (faceShapeSelectBlock == null) {
        break missingId;
      }

      id = R.id.filter_recycle_view;
      RecyclerView filterRecycleView = rootView.findViewById(id);
      if (filterRecycleView == null) {
        break missingId;
      }

      id = R.id.fl_face_shape_items;
      FrameLayout flFaceShapeItems = rootView.findViewById(id);
      if (flFaceShapeItems == null) {
        break missingId;
      }

      id = R.id.fu_effect_recycler;
      RecyclerView fuEffectRecycler = rootView.findViewById(id);
      if (fuEffectRecycler == null) {
        break missingId;
      }

      id = R.id.iv_recover_face_shape;
      ImageView ivRecoverFaceShape = rootView.findViewById(id);
      if (ivRecoverFaceShape == null) {
        break missingId;
      }

      id = R.id.rv_face_makeup;
      RecyclerView rvFaceMakeup = rootView.findViewById(id);
      if (rvFaceMakeup == null) {
        break missingId;
      }

      id = R.id.skin_beauty_select_block;
      HorizontalScrollView skinBeautySelectBlock = rootView.findViewById(id);
      if (skinBeautySelectBlock == null) {
        break missingId;
      }

      id = R.id.tv_recover_face_shape;
      FontTextView tvRecoverFaceShape = rootView.findViewById(id);
      if (tvRecoverFaceShape == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout comes last, so a wrong root type is reported only
      // when every child id has been found.
      return new LayoutBeautyControlBinding((ConstraintLayout) rootView, beautyBoxBlurLevel,
          beautyBoxCanthus, beautyBoxCheekNarrow, beautyBoxCheekSmall, beautyBoxCheekThinning,
          beautyBoxCheekV, beautyBoxColorLevel, beautyBoxEyeBright, beautyBoxEyeEnlarge,
          beautyBoxEyeRotate, beautyBoxEyeSpace, beautyBoxHeavyBlur, beautyBoxIntensityChin,
          beautyBoxIntensityForehead, beautyBoxIntensityMouth, beautyBoxIntensityNose,
          beautyBoxLongNose, beautyBoxNasolabial, beautyBoxPhiltrum, beautyBoxPouch,
          beautyBoxRedLevel, beautyBoxSkinDetect, beautyBoxSmile, beautyBoxToothWhiten,
          beautyFaceShapeCheckedLine, beautyFaceShapeLine, beautyGroupFaceShape, beautyGroupSkinBeauty,
          beautyLine, beautyRadioFaceBeauty, beautyRadioFaceShape, beautyRadioFilter,
          beautyRadioGroup, beautyRadioSkinBeauty, beautySeekBar, faceShapeRadioLayout,
          faceShapeSelectBlock, filterRecycleView, flFaceShapeItems, fuEffectRecycler,
          ivRecoverFaceShape, rvFaceMakeup, skinBeautySelectBlock, tvRecoverFaceShape);
    }
    // getResourceName returns the id's name in package:type/entry form, so the message shows the
    // entry name instead of an integer. It throws Resources.NotFoundException if id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers never get a binding with some
    // fields filled and others not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
