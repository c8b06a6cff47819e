/*
 * Holds typed references to the three views of the ce_mine_fragment_item layout. It works like the
 * header binding: inflate leads to bind, bind looks up each ID in order, and the first missing one
 * makes it throw.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

/**
 * The root is a LinearLayout, and bind casts the given View to that type.
 */
public final class CeMineFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final ImageView mineImage;

  @NonNull
  public final TextView mineName;

  private CeMineFragmentItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mineIcon,
      @NonNull ImageView mineImage, @NonNull TextView mineName) {
    this.rootView = rootView;
    this.mineIcon = mineIcon;
    this.mineImage = mineImage;
    this.mineName = mineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeMineFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeMineFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so the parent only supplies layout params. Attaching happens
    // explicitly below, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.ce_mine_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeMineFragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here, leaving id set to the view that was not found.
    missingId: {
      id = R.id.mine_icon;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mine_image;
      ImageView mineImage = ViewBindings.findChildViewById(rootView, id);
      if (mineImage == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new CeMineFragmentItemBinding((LinearLayout) rootView, mineIcon, mineImage, mineName);
    }
    // Turns the failing numeric ID into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
