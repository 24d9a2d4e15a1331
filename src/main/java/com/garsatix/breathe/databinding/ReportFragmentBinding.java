/*
 * Holds the two tab radio buttons and the ViewPager2 of the report_fragment layout, whose root is
 * a LinearLayout. inflate builds the layout and passes its root to bind. bind finds tabAllDay,
 * tabOneDay and viewPager2 in that order and constructs the binding only when all three exist. The
 * private constructor is reached only from bind, so every public field is non-null once an
 * instance exists.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garsatix.breathe.R;

public final class ReportFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton tabAllDay;

  @NonNull
  public final RadioButton tabOneDay;

  @NonNull
  public final ViewPager2 viewPager2;

  private ReportFragmentBinding(@NonNull LinearLayout rootView, @NonNull RadioButton tabAllDay,
      @NonNull RadioButton tabOneDay, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.tabAllDay = tabAllDay;
    this.tabOneDay = tabOneDay;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView may be any view whose subtree holds the three ids, and findViewById also checks
   * rootView itself. The result is cast to LinearLayout, though, so the root must be one.
   */
  @NonNull
  public static ReportFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing. For
    // example, if tabAllDay was found but tabOneDay was not, the message names tabOneDay.
    missingId: {
      id = R.id.tabAllDay;
      RadioButton tabAllDay = rootView.findViewById(id);
      if (tabAllDay == null) {
        break missingId;
      }

      id = R.id.tabOneDay;
      RadioButton tabOneDay = rootView.findViewById(id);
      if (tabOneDay == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new ReportFragmentBinding((LinearLayout) rootView, tabAllDay, tabOneDay, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
