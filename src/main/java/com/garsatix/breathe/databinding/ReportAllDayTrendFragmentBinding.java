/*
 * Gives typed access to the NestedScrollView root and the two trend views of the
 * report_all_day_trend_fragment layout. Both inflate overloads inflate that layout and hand its
 * root to bind. bind is the only caller of the private constructor, so every instance holds
 * non-null views found under one root. bind looks each view up by id in a fixed order and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.TrendLayout;
import com.garsatix.breathe.ui.report.ui.view.TrendLineCharLayout;

public final class ReportAllDayTrendFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TrendLineCharLayout trendCharLayout;

  @NonNull
  public final TrendLayout trendLayout;

  private ReportAllDayTrendFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TrendLineCharLayout trendCharLayout, @NonNull TrendLayout trendLayout) {
    this.rootView = rootView;
    this.trendCharLayout = trendCharLayout;
    this.trendLayout = trendLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportAllDayTrendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportAllDayTrendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned view is the layout's own root and
    // never the parent. When a parent is given, it only supplies layout params. A true
    // attachToParent requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.report_all_day_trend_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportAllDayTrendFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.trend_char_layout;
      TrendLineCharLayout trendCharLayout = rootView.findViewById(id);
      if (trendCharLayout == null) {
        break missingId;
      }

      id = R.id.trend_layout;
      TrendLayout trendLayout = rootView.findViewById(id);
      if (trendLayout == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView, or this cast throws ClassCastException even
      // when both lookups succeeded.
      return new ReportAllDayTrendFragmentBinding((NestedScrollView) rootView, trendCharLayout,
          trendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
