/*
 * Wraps the item_personal_info layout, whose root is itself a single FontTextView with no child
 * views to look up. inflate creates that view, and bind only checks it for null and casts it, so
 * getRoot is the only accessor.
 */
package com.dorbetia.live.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetia.live.app.R;
import com.dorbetia.live.base.widget.FontTextView;

public final class ItemPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  private ItemPersonalInfoBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, which keeps the returned view the FontTextView root; passing the
    // parent still gives it layout params.
    View root = inflater.inflate(R.layout.item_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalInfoBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored, since there are no
    // child lookups to fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FontTextView fails this cast.
    return new ItemPersonalInfoBinding((FontTextView) rootView);
  }
}
