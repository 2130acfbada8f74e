/*
 * Wraps item_party_setting, a ConstraintLayout whose only required child is a
 * CommonRegularOptionItemView. inflate creates the tree and bind resolves that single child. If
 * the child is absent, bind throws with its resource name; otherwise it builds a holder whose
 * fields are final.
 */
package com.dorbetia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.R;
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView;

public final class ItemPartySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; callers reach the option row through it.
   */
  @NonNull
  public final CommonRegularOptionItemView optionItemView;

  private ItemPartySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonRegularOptionItemView optionItemView) {
    this.rootView = rootView;
    this.optionItemView = optionItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching, when requested, is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_party_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, any break reports optionItemView's id.
    missingId: {
      id = R.id.optionItemView;
      CommonRegularOptionItemView optionItemView = ViewBindings.findChildViewById(rootView, id);
      if (optionItemView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemPartySettingBinding((ConstraintLayout) rootView, optionItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
