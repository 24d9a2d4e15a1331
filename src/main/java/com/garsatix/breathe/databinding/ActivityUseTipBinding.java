/*
 * Binds the activity_use_tip layout, giving its LinearLayout root, the tv_return TextView and an
 * XBanner as fields. inflate creates the tree, and bind checks both IDs before constructing the
 * binding.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.stx.xhb.androidx.XBanner;

public final class ActivityUseTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReturn;

  /**
   * XBanner is a third-party view class. The element under the xbander ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XBanner xbander;

  private ActivityUseTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReturn,
      @NonNull XBanner xbander) {
    this.rootView = rootView;
    this.tvReturn = tvReturn;
    this.xbander = xbander;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own top view. Attaching to parent is done
    // separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_use_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tv_return is searched before xbander, so if both are missing only tv_return appears in the
    // exception.
    missingId: {
      id = R.id.tv_return;
      TextView tvReturn = rootView.findViewById(id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.xbander;
      XBanner xbander = rootView.findViewById(id);
      if (xbander == null) {
        break missingId;
      }

      return new ActivityUseTipBinding((LinearLayout) rootView, tvReturn, xbander);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
