/*
 * Binds the title bar layout, whose root is a ConstraintLayout, to its two image views and three
 * text views. inflate builds the layout detached from any parent, adds it to the parent only when
 * asked, and always hands the new root to bind. bind looks up each child in turn. It either
 * returns a binding holding all five non-null references or throws with the name of the first
 * missing id.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleBarBack;

  @NonNull
  public final ImageView titleBarIcon;

  @NonNull
  public final ImageView titleBarRight;

  @NonNull
  public final TextView titleBarRight1;

  @NonNull
  public final TextView titleBarTitle;

  private LayoutTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleBarBack, @NonNull ImageView titleBarIcon,
      @NonNull ImageView titleBarRight, @NonNull TextView titleBarRight1,
      @NonNull TextView titleBarTitle) {
    this.rootView = rootView;
    this.titleBarBack = titleBarBack;
    this.titleBarIcon = titleBarIcon;
    this.titleBarRight = titleBarRight;
    this.titleBarRight1 = titleBarRight1;
    this.titleBarTitle = titleBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching. Layout params for the root are therefore not resolved against
   * a parent, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the inflated root, not the parent, comes back
   * and can be bound. When attachToParent is true the root is added by hand, which needs a
   * non-null parent. A null parent with false behaves like the one-argument form.
   */
  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores its id before the lookup, so a null result leaves the block with id naming
    // that view. If titleBarBack and titleBarIcon exist but titleBarRight does not, the last two
    // lookups never run.
    missingId: {
      id = R.id.titleBarBack;
      TextView titleBarBack = rootView.findViewById(id);
      if (titleBarBack == null) {
        break missingId;
      }

      id = R.id.titleBarIcon;
      ImageView titleBarIcon = rootView.findViewById(id);
      if (titleBarIcon == null) {
        break missingId;
      }

      id = R.id.titleBarRight;
      ImageView titleBarRight = rootView.findViewById(id);
      if (titleBarRight == null) {
        break missingId;
      }

      id = R.id.titleBarRight1;
      TextView titleBarRight1 = rootView.findViewById(id);
      if (titleBarRight1 == null) {
        break missingId;
      }

      id = R.id.titleBarTitle;
      TextView titleBarTitle = rootView.findViewById(id);
      if (titleBarTitle == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root of another view type therefore
      // throws ClassCastException rather than the missing-view error.
      return new LayoutTitleBarBinding((ConstraintLayout) rootView, titleBarBack, titleBarIcon,
          titleBarRight, titleBarRight1, titleBarTitle);
    }
    // The message carries the full resource name of the first id not found, such as the one for
    // titleBarRight in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
