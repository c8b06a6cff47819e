/*
 * Gives typed access to the five required child views of the ce_problem_activity_item layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, and only bind calls the
 * private constructor, so a binding exists only once every child has been found.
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

public final class CeProblemActivityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottonView;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final LinearLayout tapView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvMore;

  private CeProblemActivityItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottonView, @NonNull ImageView mineIcon,
      @NonNull LinearLayout tapView, @NonNull TextView tvIndex, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.bottonView = bottonView;
    this.mineIcon = mineIcon;
    this.tapView = tapView;
    this.tvIndex = tvIndex;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CeProblemActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is never
    // attached, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CeProblemActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attachToRoot
    // stays false. Attachment happens on the next lines instead, so attachToParent set to true
    // with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.ce_problem_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CeProblemActivityItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottonView;
      LinearLayout bottonView = ViewBindings.findChildViewById(rootView, id);
      if (bottonView == null) {
        break missingId;
      }

      // Lookups stop at the first miss. For example, if bottonView is found but mine_icon is not,
      // id still holds R.id.mine_icon at the break, so the message names mine_icon and tapView,
      // tv_index and tv_more are never searched.
      id = R.id.mine_icon;
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.tapView;
      LinearLayout tapView = ViewBindings.findChildViewById(rootView, id);
      if (tapView == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException even though all five
      // children were found.
      return new CeProblemActivityItemBinding((LinearLayout) rootView, bottonView, mineIcon,
          tapView, tvIndex, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
