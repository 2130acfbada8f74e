/*
 * Binds the fragment_my_fans_club layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind looks up fifteen child views by id and hands them to the private
 * constructor. It either finds every view and returns a binding whose fields are all non-null, or
 * it throws on the first id it cannot find, so a half-filled binding never exists. Callers keep
 * the instance, reach the views through its public final fields, and use getRoot for the top-level
 * LinearLayout that holds them all.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;
import com.dorbetia.live.push.widget.FansClubEditFansLevelView;

public final class FragmentMyFansClubBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final FansClubEditFansLevelView fansLevelView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderLocked;

  @NonNull
  public final LinearLayout layoutBenefit;

  @NonNull
  public final LinearLayout layoutEditName;

  @NonNull
  public final LinearLayout layoutFans;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * Typed as a plain View, so bind accepts whatever view type carries the layout_header_stub id.
   */
  @NonNull
  public final View layoutHeaderStub;

  @NonNull
  public final RelativeLayout layoutLocked;

  @NonNull
  public final RecyclerView rvBenefit;

  @NonNull
  public final RecyclerView rvFans;

  @NonNull
  public final FontTextView tvEditOrSaveName;

  @NonNull
  public final FontTextView tvTipsLocked;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It stores the
   * references without checking them again.
   */
  private FragmentMyFansClubBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
      @NonNull FansClubEditFansLevelView fansLevelView, @NonNull ImageView ivHeader,
      @NonNull ImageView ivHeaderLocked, @NonNull LinearLayout layoutBenefit,
      @NonNull LinearLayout layoutEditName, @NonNull LinearLayout layoutFans,
      @NonNull RelativeLayout layoutHeader, @NonNull View layoutHeaderStub,
      @NonNull RelativeLayout layoutLocked, @NonNull RecyclerView rvBenefit,
      @NonNull RecyclerView rvFans, @NonNull FontTextView tvEditOrSaveName,
      @NonNull FontTextView tvTipsLocked, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.fansLevelView = fansLevelView;
    this.ivHeader = ivHeader;
    this.ivHeaderLocked = ivHeaderLocked;
    this.layoutBenefit = layoutBenefit;
    this.layoutEditName = layoutEditName;
    this.layoutFans = layoutFans;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderStub = layoutHeaderStub;
    this.layoutLocked = layoutLocked;
    this.rvBenefit = rvBenefit;
    this.rvFans = rvFans;
    this.tvEditOrSaveName = tvEditOrSaveName;
    this.tvTipsLocked = tvTipsLocked;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes from the XML are not turned into
   * LayoutParams until the root is added to some parent.
   */
  @NonNull
  public static FragmentMyFansClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFansClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams of the parent's type. Inflating with
    // attach false returns the new root rather than the parent, and bind needs that root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_fans_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, not only one built by inflate. Lookups run in
   * field order, so with both edt_name and tv_title missing the error names edt_name.
   */
  @NonNull
  public static FragmentMyFansClubBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.fansLevelView;
      FansClubEditFansLevelView fansLevelView = ViewBindings.findChildViewById(rootView, id);
      if (fansLevelView == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_header_locked;
      ImageView ivHeaderLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderLocked == null) {
        break missingId;
      }

      id = R.id.layout_benefit;
      LinearLayout layoutBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefit == null) {
        break missingId;
      }

      id = R.id.layout_edit_name;
      LinearLayout layoutEditName = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditName == null) {
        break missingId;
      }

      id = R.id.layout_fans;
      LinearLayout layoutFans = ViewBindings.findChildViewById(rootView, id);
      if (layoutFans == null) {
        break missingId;
      }

      id = R.id.layout_header;
      RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_header_stub;
      View layoutHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderStub == null) {
        break missingId;
      }

      id = R.id.layout_locked;
      RelativeLayout layoutLocked = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocked == null) {
        break missingId;
      }

      id = R.id.rv_benefit;
      RecyclerView rvBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefit == null) {
        break missingId;
      }

      id = R.id.rv_fans;
      RecyclerView rvFans = ViewBindings.findChildViewById(rootView, id);
      if (rvFans == null) {
        break missingId;
      }

      id = R.id.tv_edit_or_save_name;
      FontTextView tvEditOrSaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditOrSaveName == null) {
        break missingId;
      }

      id = R.id.tv_tips_locked;
      FontTextView tvTipsLocked = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsLocked == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root to be a
      // LinearLayout; any other root type throws ClassCastException here.
      return new FragmentMyFansClubBinding((LinearLayout) rootView, edtName, fansLevelView,
          ivHeader, ivHeaderLocked, layoutBenefit, layoutEditName, layoutFans, layoutHeader,
          layoutHeaderStub, layoutLocked, rvBenefit, rvFans, tvEditOrSaveName, tvTipsLocked,
          tvTitle);
    }
    // getResourceName returns the package-qualified name, e.g. package:id/rv_fans, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
