/*
 * Binds the intro layout, a RelativeLayout root with seven required views: two LinearLayouts, a
 * TextView, two ImageButtons, a Button and an androidx ViewPager. inflate always ends in bind.
 * bind searches bottom, bottom_separator, done, dotLayout, next, skip and view_pager in that
 * order, and builds the binding only when none is missing.
 */
package com.allenex.app.dongaoacc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.allenex.app.dongaoacc.R;

public final class IntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextView bottomSeparator;

  @NonNull
  public final ImageButton done;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final Button skip;

  @NonNull
  public final ViewPager viewPager;

  private IntroBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottom,
      @NonNull TextView bottomSeparator, @NonNull ImageButton done, @NonNull LinearLayout dotLayout,
      @NonNull ImageButton next, @NonNull Button skip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.bottomSeparator = bottomSeparator;
    this.done = done;
    this.dotLayout = dotLayout;
    this.next = next;
    this.skip = skip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only to create layout params. The view is attached by hand when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: only the first missing one in
      // this sequence reaches the error message.
      id = R.id.bottom;
      LinearLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      TextView bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.done;
      ImageButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.dotLayout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // If every view but view_pager is found, id holds R.id.view_pager when the block is left, so
      // the exception names that resource.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here after all seven lookups
      // pass.
      return new IntroBinding((RelativeLayout) rootView, bottom, bottomSeparator, done, dotLayout,
          next, skip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
