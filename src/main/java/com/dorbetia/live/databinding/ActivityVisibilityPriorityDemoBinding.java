/*
 * Binds the activity_visibility_priority_demo layout: a LinearLayout root holding nine Buttons, a
 * RoomFrameLayout and a TextView, all required. inflate creates the tree and calls bind. bind
 * checks the eleven ids in a fixed order and returns a binding only when every one resolves;
 * otherwise it throws with the name of the first missing id.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.widget.room.visibility.RoomFrameLayout;

public final class ActivityVisibilityPriorityDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscores of their ids: btn_gone_1 becomes btnGone1 and btn_remove_0
   * becomes btnRemove0, while btn_gone and btn_visible carry no number.
   */
  @NonNull
  public final Button btnGone;

  @NonNull
  public final Button btnGone1;

  @NonNull
  public final Button btnGone2;

  @NonNull
  public final Button btnRemove0;

  @NonNull
  public final Button btnRemove1;

  @NonNull
  public final Button btnRemove2;

  @NonNull
  public final Button btnVisible;

  @NonNull
  public final Button btnVisible1;

  @NonNull
  public final Button btnVisible2;

  /**
   * Found under id priorityLayout, the one id here written in camelCase rather than with
   * underscores. Renaming it in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final RoomFrameLayout priorityLayout;

  @NonNull
  public final TextView tvVisibilities;

  /**
   * Private; bind is its only caller and has already null-checked all eleven views.
   */
  private ActivityVisibilityPriorityDemoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGone, @NonNull Button btnGone1, @NonNull Button btnGone2,
      @NonNull Button btnRemove0, @NonNull Button btnRemove1, @NonNull Button btnRemove2,
      @NonNull Button btnVisible, @NonNull Button btnVisible1, @NonNull Button btnVisible2,
      @NonNull RoomFrameLayout priorityLayout, @NonNull TextView tvVisibilities) {
    this.rootView = rootView;
    this.btnGone = btnGone;
    this.btnGone1 = btnGone1;
    this.btnGone2 = btnGone2;
    this.btnRemove0 = btnRemove0;
    this.btnRemove1 = btnRemove1;
    this.btnRemove2 = btnRemove2;
    this.btnVisible = btnVisible;
    this.btnVisible1 = btnVisible1;
    this.btnVisible2 = btnVisible2;
    this.priorityLayout = priorityLayout;
    this.tvVisibilities = tvVisibilities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisibilityPriorityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisibilityPriorityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout root itself. Passing parent
    // still lets its layout_ attributes become params for that parent.
    View root = inflater.inflate(R.layout.activity_visibility_priority_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisibilityPriorityDemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored before its lookup, and a null result breaks out with id still naming
      // that view. For example, a layout lacking btn_remove_1 passes four lookups, breaks on the
      // fifth, and the message names btn_remove_1.
      id = R.id.btn_gone;
      Button btnGone = ViewBindings.findChildViewById(rootView, id);
      if (btnGone == null) {
        break missingId;
      }

      id = R.id.btn_gone_1;
      Button btnGone1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGone1 == null) {
        break missingId;
      }

      id = R.id.btn_gone_2;
      Button btnGone2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGone2 == null) {
        break missingId;
      }

      id = R.id.btn_remove_0;
      Button btnRemove0 = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove0 == null) {
        break missingId;
      }

      id = R.id.btn_remove_1;
      Button btnRemove1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove1 == null) {
        break missingId;
      }

      id = R.id.btn_remove_2;
      Button btnRemove2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove2 == null) {
        break missingId;
      }

      id = R.id.btn_visible;
      Button btnVisible = ViewBindings.findChildViewById(rootView, id);
      if (btnVisible == null) {
        break missingId;
      }

      id = R.id.btn_visible_1;
      Button btnVisible1 = ViewBindings.findChildViewById(rootView, id);
      if (btnVisible1 == null) {
        break missingId;
      }

      id = R.id.btn_visible_2;
      Button btnVisible2 = ViewBindings.findChildViewById(rootView, id);
      if (btnVisible2 == null) {
        break missingId;
      }

      id = R.id.priorityLayout;
      RoomFrameLayout priorityLayout = ViewBindings.findChildViewById(rootView, id);
      if (priorityLayout == null) {
        break missingId;
      }

      id = R.id.tv_visibilities;
      TextView tvVisibilities = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibilities == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a wrong root type surfaces as ClassCastException
      // only after all eleven views are found.
      return new ActivityVisibilityPriorityDemoBinding((LinearLayout) rootView, btnGone, btnGone1,
          btnGone2, btnRemove0, btnRemove1, btnRemove2, btnVisible, btnVisible1, btnVisible2,
          priorityLayout, tvVisibilities);
    }
    // Resolves the stored id to its resource name for the exception text. The String local may
    // reuse the label's name because labels and variables are separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
