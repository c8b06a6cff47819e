/*
 * Binds the seven required views of the ce_setup_activity_item layout under a LinearLayout root:
 * three TextViews, a RelativeLayout, an ImageView, a plain View and a Switch. inflate always ends
 * in bind. bind searches the ids in the order mine_button, mine_cell, mine_image, mine_line,
 * mine_name, mine_text, switch1, and builds the binding only when all seven are found.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeSetupActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mineButton;

  @NonNull
  public final RelativeLayout mineCell;

  @NonNull
  public final ImageView mineImage;

  /**
   * Declared as a plain View, so any widget carrying the id mine_line satisfies the lookup.
   */
  @NonNull
  public final View mineLine;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final TextView mineText;

  @NonNull
  public final Switch switch1;

  private CeSetupActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mineButton, @NonNull RelativeLayout mineCell,
      @NonNull ImageView mineImage, @NonNull View mineLine, @NonNull TextView mineName,
      @NonNull TextView mineText, @NonNull Switch switch1) {
    this.rootView = rootView;
    this.mineButton = mineButton;
    this.mineCell = mineCell;
    this.mineImage = mineImage;
    this.mineLine = mineLine;
    this.mineName = mineName;
    this.mineText = mineText;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeSetupActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeSetupActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The view is attached on the next lines instead,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ce_setup_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeSetupActivityItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.mine_button;
      // findChildViewById is generic, so the type of each local fixes the expected class. A view
      // with the right id but the wrong type throws ClassCastException at the assignment rather
      // than taking the missing-view path.
      TextView mineButton = ViewBindings.findChildViewById(rootView, id);
      if (mineButton == null) {
        break missingId;
      }

      id = R.id.mine_cell;
      RelativeLayout mineCell = ViewBindings.findChildViewById(rootView, id);
      if (mineCell == null) {
        break missingId;
      }

      id = R.id.mine_image;
      ImageView mineImage = ViewBindings.findChildViewById(rootView, id);
      if (mineImage == null) {
        break missingId;
      }

      id = R.id.mine_line;
      View mineLine = ViewBindings.findChildViewById(rootView, id);
      if (mineLine == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.mine_text;
      TextView mineText = ViewBindings.findChildViewById(rootView, id);
      if (mineText == null) {
        break missingId;
      }

      // If every earlier view is present but switch1 is absent, id holds R.id.switch1 when the
      // block is left. The message then ends with that id's resource name and no binding is built.
      id = R.id.switch1;
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // lookups succeed.
      return new CeSetupActivityItemBinding((LinearLayout) rootView, mineButton, mineCell,
          mineImage, mineLine, mineName, mineText, switch1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
