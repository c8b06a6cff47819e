/*
 * Gives typed access to the lecture-notes layout's close image and down text inside a LinearLayout
 * root. Both inflate overloads end in bind, which looks up the close view before the down view and
 * throws a NullPointerException naming whichever is missing first.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class CeAppLecturenotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseImageView bivClose;

  @NonNull
  public final BaseTextView btvDown;

  private CeAppLecturenotesBinding(@NonNull LinearLayout rootView,
      @NonNull BaseImageView bivClose, @NonNull BaseTextView btvDown) {
    this.rootView = rootView;
    this.bivClose = bivClose;
    this.btvDown = btvDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeAppLecturenotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeAppLecturenotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.ce_app_lecturenotes, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeAppLecturenotesBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error names the failing one; with both views missing,
    // biv_close is reported.
    int id;
    missingId: {
      id = R.id.biv_close;
      BaseImageView bivClose = ViewBindings.findChildViewById(rootView, id);
      if (bivClose == null) {
        break missingId;
      }

      id = R.id.btv_down;
      BaseTextView btvDown = ViewBindings.findChildViewById(rootView, id);
      if (btvDown == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new CeAppLecturenotesBinding((LinearLayout) rootView, bivClose, btvDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
