/*
 * Binds the base_topyearlayout view tree to typed fields: an image view, a nested RelativeLayout
 * and a text view, all required. The inflate overloads build the tree and pass it to bind. bind
 * looks up each child by id in a fixed order and fails on the first one it cannot find. A
 * successful bind yields final fields that always refer to the same views.
 */
package com.allenex.lib.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.view.BaseImageView;
import com.allenex.lib.base_module.view.BaseTextView;

public final class BaseTopyearlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseImageView baseIvDownOrUpYearSelectLayout;

  @NonNull
  public final RelativeLayout baseRlYearSelectLayout;

  @NonNull
  public final BaseTextView baseTvCruYearYearSelectLayout;

  private BaseTopyearlayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseImageView baseIvDownOrUpYearSelectLayout,
      @NonNull RelativeLayout baseRlYearSelectLayout,
      @NonNull BaseTextView baseTvCruYearYearSelectLayout) {
    this.rootView = rootView;
    this.baseIvDownOrUpYearSelectLayout = baseIvDownOrUpYearSelectLayout;
    this.baseRlYearSelectLayout = baseRlYearSelectLayout;
    this.baseTvCruYearYearSelectLayout = baseTvCruYearYearSelectLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTopyearlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTopyearlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, and the parent only supplies layout
    // params. The root is then added by hand, so attachToParent set to true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.base_topyearlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTopyearlayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any missing lookup jumps straight out of this labeled block to the error path. Because id is
    // reassigned before each lookup, after a break it holds the id that failed. For example, if
    // the image view is found but base_rl_YearSelectLayout is not, the exception names that second
    // id and the text view is never searched for.
    missingId: {
      id = R.id.base_iv_downOrUp_YearSelectLayout;
      BaseImageView baseIvDownOrUpYearSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseIvDownOrUpYearSelectLayout == null) {
        break missingId;
      }

      id = R.id.base_rl_YearSelectLayout;
      RelativeLayout baseRlYearSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseRlYearSelectLayout == null) {
        break missingId;
      }

      id = R.id.base_tv_cruYear_YearSelectLayout;
      BaseTextView baseTvCruYearYearSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseTvCruYearYearSelectLayout == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new BaseTopyearlayoutBinding((RelativeLayout) rootView,
          baseIvDownOrUpYearSelectLayout, baseRlYearSelectLayout, baseTvCruYearYearSelectLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
