/*
 * Holds the NestedScrollView root of report_ond_day_hold_breath_fragment, a PieChartView and five
 * TextViews. inflate creates that layout and passes it to bind. bind finds picChartView, txtNum,
 * txtNumDialog, txtTime, txtTimePk and txtTotal in that order. Only when all six are present does
 * bind call the private constructor, so every field of a returned binding refers to a view inside
 * the same root.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.PieChartView;

public final class ReportOndDayHoldBreathFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as PieChartView from the report view package. The field name picChartView matches the
   * layout id rather than the class name.
   */
  @NonNull
  public final PieChartView picChartView;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtNumDialog;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTimePk;

  @NonNull
  public final TextView txtTotal;

  private ReportOndDayHoldBreathFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull PieChartView picChartView, @NonNull TextView txtNum, @NonNull TextView txtNumDialog,
      @NonNull TextView txtTime, @NonNull TextView txtTimePk, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.picChartView = picChartView;
    this.txtNum = txtNum;
    this.txtNumDialog = txtNumDialog;
    this.txtTime = txtTime;
    this.txtTimePk = txtTimePk;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOndDayHoldBreathFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root element's layout_ attributes get no layout params until the
    // caller adds the view to a container with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOndDayHoldBreathFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_ond_day_hold_breath_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOndDayHoldBreathFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup reassigns id before calling findViewById, and a null result breaks out with that
    // id still set. Only the first missing view is therefore reported, even if several are absent.
    missingId: {
      id = R.id.picChartView;
      PieChartView picChartView = rootView.findViewById(id);
      if (picChartView == null) {
        break missingId;
      }

      id = R.id.txtNum;
      TextView txtNum = rootView.findViewById(id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txtNumDialog;
      TextView txtNumDialog = rootView.findViewById(id);
      if (txtNumDialog == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTimePk;
      TextView txtTimePk = rootView.findViewById(id);
      if (txtTimePk == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      return new ReportOndDayHoldBreathFragmentBinding((NestedScrollView) rootView, picChartView,
          txtNum, txtNumDialog, txtTime, txtTimePk, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
