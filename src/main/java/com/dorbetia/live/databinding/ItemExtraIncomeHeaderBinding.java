/*
 * Binds item_extra_income_header, a ConstraintLayout root with seven children: the LinearLayout
 * llCollapse, two nested ConstraintLayouts, a legacy Space and three FontTextViews. A binding is
 * created through inflate or directly through bind. bind resolves each child by id and either
 * returns a fully populated binding or throws naming the first missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemExtraIncomeHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCollapse;

  /**
   * llContainer and llDesc are typed ConstraintLayout, as is the root. A layout element of another
   * class would make the lookup's assignment throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final ConstraintLayout llDesc;

  /**
   * This Space is the androidx.legacy class, not android.widget.Space, so the layout element must
   * be that class for the lookup's assignment to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final FontTextView tvTxt1;

  @NonNull
  public final FontTextView tvTxt2;

  @NonNull
  public final FontTextView tvTxt3;

  private ItemExtraIncomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCollapse, @NonNull ConstraintLayout llContainer,
      @NonNull ConstraintLayout llDesc, @NonNull Space space, @NonNull FontTextView tvTxt1,
      @NonNull FontTextView tvTxt2, @NonNull FontTextView tvTxt3) {
    this.rootView = rootView;
    this.llCollapse = llCollapse;
    this.llContainer = llContainer;
    this.llDesc = llDesc;
    this.space = space;
    this.tvTxt1 = tvTxt1;
    this.tvTxt2 = tvTxt2;
    this.tvTxt3 = tvTxt3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params suited to it while attachToRoot stays
    // false. The returned view is therefore the layout's root, not the parent.
    View root = inflater.inflate(R.layout.item_extra_income_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraIncomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: any null lookup breaks straight to the throw below,
    // with id set to that child's resource.
    missingId: {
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
      ConstraintLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_txt1;
      FontTextView tvTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_txt2;
      FontTextView tvTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt2 == null) {
        break missingId;
      }

      id = R.id.tv_txt3;
      FontTextView tvTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt3 == null) {
        break missingId;
      }

      // Every field is non-null here. The root cast throws ClassCastException unless the view
      // passed to bind is a ConstraintLayout.
      return new ItemExtraIncomeHeaderBinding((ConstraintLayout) rootView, llCollapse, llContainer,
          llDesc, space, tvTxt1, tvTxt2, tvTxt3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
