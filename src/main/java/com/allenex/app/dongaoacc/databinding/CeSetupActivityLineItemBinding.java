/*
 * Wraps the ce_setup_activity_line_item layout, whose LinearLayout root has no child views bound
 * by id, so the binding exposes only getRoot().
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allenex.app.dongaoacc.R;

public final class CeSetupActivityLineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CeSetupActivityLineItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeSetupActivityLineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeSetupActivityLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.ce_setup_activity_line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeSetupActivityLineItemBinding bind(@NonNull View rootView) {
    // With no ids to look up, the only failures are this explicit null check and the cast below.
    // The cast throws ClassCastException for a root that is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CeSetupActivityLineItemBinding((LinearLayout) rootView);
  }
}
