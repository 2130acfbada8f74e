/*
 * Binds the fragment_pk_face_list layout, whose root is a ConstraintLayout, to its two child
 * views: a RecyclerView and a title text view. inflate builds the tree and bind finds both
 * children by id. bind returns a binding only when both exist and throws otherwise.
 */
package com.dorbetia.live.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorbetia.live.base.widget.FontTextView;
import com.dorbetia.live.push.R;

public final class FragmentPkFaceListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pkFaceList;

  @NonNull
  public final FontTextView pkFaceListTitle;

  private FragmentPkFaceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pkFaceList, @NonNull FontTextView pkFaceListTitle) {
    this.rootView = rootView;
    this.pkFaceList = pkFaceList;
    this.pkFaceListTitle = pkFaceListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until the root
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the new root, then adds it to parent by
    // hand when asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_pk_face_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkFaceListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.pk_face_list;
      RecyclerView pkFaceList = ViewBindings.findChildViewById(rootView, id);
      if (pkFaceList == null) {
        break missingId;
      }

      id = R.id.pk_face_list_title;
      FontTextView pkFaceListTitle = ViewBindings.findChildViewById(rootView, id);
      if (pkFaceListTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPkFaceListBinding((ConstraintLayout) rootView, pkFaceList,
          pkFaceListTitle);
    }
    // Names the first id not found; pk_face_list is checked before pk_face_list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
