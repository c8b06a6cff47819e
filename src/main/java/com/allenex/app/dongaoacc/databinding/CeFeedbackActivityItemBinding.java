/*
 * Binds the ce_feedback_activity_item layout, a row with a RelativeLayout container, an image, a
 * name and a description, to typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up mine_container, mine_description, mine_image and mine_name in that order. It
 * returns a binding only if all four exist below the root and throws a NullPointerException naming
 * the first missing id otherwise.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allenex.app.dongaoacc.R;

public final class CeFeedbackActivityItemBinding implements ViewBinding {
  /**
   * The row's outer LinearLayout, returned by getRoot. It is set from the cast in bind, so the
   * layout root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested RelativeLayout found by id under the root. The image, name and description are
   * separate lookups from the root, not from this container.
   */
  @NonNull
  public final RelativeLayout mineContainer;

  @NonNull
  public final TextView mineDescription;

  @NonNull
  public final ImageView mineImage;

  @NonNull
  public final TextView mineName;

  /**
   * Private; only bind builds instances, after all four lookups have returned non-null.
   */
  private CeFeedbackActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mineContainer, @NonNull TextView mineDescription,
      @NonNull ImageView mineImage, @NonNull TextView mineName) {
    this.rootView = rootView;
    this.mineContainer = mineContainer;
    this.mineDescription = mineDescription;
    this.mineImage = mineImage;
    this.mineName = mineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no parent-derived layout
   * params.
   */
  @NonNull
  public static CeFeedbackActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the inflater's return value as the row root that bind expects. A true
   * attachToParent calls addView on parent, so parent must not be null. Adapters usually pass the
   * parent with attachToParent false.
   */
  @NonNull
  public static CeFeedbackActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ce_feedback_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeFeedbackActivityItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is container, description, image, name, which differs from the order of the
    // fields, and it decides which id is reported. For example, if both the image and the name are
    // absent, mine_image is named.
    missingId: {
      id = R.id.mine_container;
      RelativeLayout mineContainer = ViewBindings.findChildViewById(rootView, id);
      if (mineContainer == null) {
        break missingId;
      }

      id = R.id.mine_description;
      TextView mineDescription = ViewBindings.findChildViewById(rootView, id);
      if (mineDescription == null) {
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

      // All four views have been found; the only remaining failure is the cast of the root to
      // LinearLayout.
      return new CeFeedbackActivityItemBinding((LinearLayout) rootView, mineContainer,
          mineDescription, mineImage, mineName);
    }
    // id still holds the failed lookup, and getResourceName turns it into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
