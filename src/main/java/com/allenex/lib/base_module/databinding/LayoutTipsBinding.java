/*
 * Binds the layout_tips tree, exposing its single required BaseTextView child under a LinearLayout
 * root. The inflate overloads build the tree and pass it to bind. bind finds base_tv_permission by
 * id or throws a NullPointerException that names the missing resource.
 */
package com.allenex.lib.base_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.lib.base_module.R;
import com.allenex.lib.base_module.view.BaseTextView;

public final class LayoutTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTextView baseTvPermission;

  private LayoutTipsBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTextView baseTvPermission) {
    this.rootView = rootView;
    this.baseTvPermission = baseTvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns this layout's root, while the parent still
    // provides layout params. Manual attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always leaves id equal to base_tv_permission.
    missingId: {
      id = R.id.base_tv_permission;
      BaseTextView baseTvPermission = ViewBindings.findChildViewById(rootView, id);
      if (baseTvPermission == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even though the
      // child was found.
      return new LayoutTipsBinding((LinearLayout) rootView, baseTvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
