/*
 * Wraps the ce_playsetup_activity_item layout, whose LinearLayout root holds a TextView and a
 * Switch. The inflate methods build the tree and hand it to bind. bind looks up mine_name and then
 * switch1, throws a NullPointerException naming the first one missing, and builds an instance only
 * when both are found.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CePlaysetupActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final Switch switch1;

  private CePlaysetupActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mineName, @NonNull Switch switch1) {
    this.rootView = rootView;
    this.mineName = mineName;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CePlaysetupActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CePlaysetupActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params. With attachToParent true,
    // parent must be non-null since addView is called on it, and binding runs after the attach.
    View root = inflater.inflate(R.layout.ce_playsetup_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CePlaysetupActivityItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mine_name;
      // The cast to TextView happens at this assignment, so a different widget class at mine_name
      // throws a ClassCastException rather than the missing-view error.
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found.
      return new CePlaysetupActivityItemBinding((LinearLayout) rootView, mineName, switch1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
