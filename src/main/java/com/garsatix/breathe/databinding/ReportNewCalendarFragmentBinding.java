/*
 * Holds the six child views of the report_new_calendar_fragment layout together with its
 * LinearLayout root. inflate creates the layout and calls bind. bind resolves the children one by
 * one and returns a binding only when all six are present. The public fields are final and set
 * once, so a binding keeps pointing at the view tree it was built from and must be rebuilt if that
 * layout is inflated again.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.necer.calendar.Miui10Calendar;
import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.NetDhBqLayout;
import com.garsatix.breathe.ui.report.ui.view.NetSleepBasicLayout;

public final class ReportNewCalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetSleepBasicLayout basic;

  @NonNull
  public final NetDhBqLayout dhBqLayout;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPre;

  /**
   * Typed as the calendar class from com.necer.calendar; a view of another type under this id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Miui10Calendar miui10Calendar;

  @NonNull
  public final TextView txtTime;

  private ReportNewCalendarFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull NetSleepBasicLayout basic, @NonNull NetDhBqLayout dhBqLayout,
      @NonNull ImageView imgNext, @NonNull ImageView imgPre, @NonNull Miui10Calendar miui10Calendar,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.basic = basic;
    this.dhBqLayout = dhBqLayout;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.miui10Calendar = miui10Calendar;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportNewCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes are not turned into
    // layout params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportNewCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_new_calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportNewCalendarFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order basic, dhBqLayout, imgNext, imgPre, miui10Calendar, txtTime. If a
    // layout lacks both imgPre and txtTime, the message names imgPre, because the block exits at
    // the first null.
    missingId: {
      id = R.id.basic;
      NetSleepBasicLayout basic = rootView.findViewById(id);
      if (basic == null) {
        break missingId;
      }

      id = R.id.dhBqLayout;
      NetDhBqLayout dhBqLayout = rootView.findViewById(id);
      if (dhBqLayout == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = rootView.findViewById(id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgPre;
      ImageView imgPre = rootView.findViewById(id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.miui10Calendar;
      Miui10Calendar miui10Calendar = rootView.findViewById(id);
      if (miui10Calendar == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      return new ReportNewCalendarFragmentBinding((LinearLayout) rootView, basic, dhBqLayout,
          imgNext, imgPre, miui10Calendar, txtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
