/*
 * Binds the selectyears_popup_item layout, whose root is the year TextView itself, so tvYear and
 * getRoot return the same view. The inflate overloads create it and delegate to bind, which only
 * checks for null and casts.
 */
package com.allenex.lib.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allenex.lib.base_module.R;

public final class SelectyearsPopupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvYear;

  private SelectyearsPopupItemBinding(@NonNull TextView rootView, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectyearsPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectyearsPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that it, not the parent, is returned. attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.selectyears_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectyearsPopupItemBinding bind(@NonNull View rootView) {
    // Without this check, casting null would succeed and the binding would hold a null view in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any non-TextView type throws ClassCastException here.
    TextView tvYear = (TextView) rootView;

    return new SelectyearsPopupItemBinding((TextView) rootView, tvYear);
  }
}
