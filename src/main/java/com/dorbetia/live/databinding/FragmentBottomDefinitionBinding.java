/*
 * Binds the fragment_bottom_definition layout, whose root is a LinearLayout, to one holder with a
 * close ImageView, four FontTextViews and three plain Views. inflate creates the view tree and
 * passes its root to bind. bind resolves all eight children by ID and constructs the holder only
 * once every one of them exists; otherwise it throws an exception that names the first missing ID.
 * The fields are final and set once in the private constructor, so a binding reflects only the
 * tree it was built from.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class FragmentBottomDefinitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FontTextView tvAuto;

  @NonNull
  public final FontTextView tvHigh;

  @NonNull
  public final FontTextView tvNormal;

  @NonNull
  public final FontTextView tvUltra;

  @NonNull
  public final View viewAuto;

  @NonNull
  public final View viewHigh;

  @NonNull
  public final View viewUltra;

  private FragmentBottomDefinitionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull FontTextView tvAuto, @NonNull FontTextView tvHigh,
      @NonNull FontTextView tvNormal, @NonNull FontTextView tvUltra, @NonNull View viewAuto,
      @NonNull View viewHigh, @NonNull View viewUltra) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAuto = tvAuto;
    this.tvHigh = tvHigh;
    this.tvNormal = tvNormal;
    this.tvUltra = tvUltra;
    this.viewAuto = viewAuto;
    this.viewHigh = viewHigh;
    this.viewUltra = viewUltra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters have no parent to be resolved against,
    // so whoever later adds getRoot() to a container decides its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomDefinitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // needs for its lookups and its cast; a non-null parent is needed whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_bottom_definition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDefinitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All eight lookups must succeed, in this order; for example, if tv_high is missing, iv_close
    // and tv_auto have already been found, id is left at R.id.tv_high, the remaining five lookups
    // are skipped, and the exception names tv_high.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      FontTextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_high;
      FontTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      FontTextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_ultra;
      FontTextView tvUltra = ViewBindings.findChildViewById(rootView, id);
      if (tvUltra == null) {
        break missingId;
      }

      id = R.id.view_auto;
      View viewAuto = ViewBindings.findChildViewById(rootView, id);
      if (viewAuto == null) {
        break missingId;
      }

      id = R.id.view_high;
      View viewHigh = ViewBindings.findChildViewById(rootView, id);
      if (viewHigh == null) {
        break missingId;
      }

      id = R.id.view_ultra;
      View viewUltra = ViewBindings.findChildViewById(rootView, id);
      if (viewUltra == null) {
        break missingId;
      }

      return new FragmentBottomDefinitionBinding((LinearLayout) rootView, ivClose, tvAuto, tvHigh,
          tvNormal, tvUltra, viewAuto, viewHigh, viewUltra);
    }
    // getResourceName turns the failing numeric ID into its full resource name, which is appended
    // to the message, so a mismatch between layout and binding surfaces as a thrown
    // NullPointerException rather than a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
