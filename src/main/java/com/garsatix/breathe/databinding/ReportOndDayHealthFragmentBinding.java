/*
 * Holds the NestedScrollView root of report_ond_day_health_fragment and twenty child views. Most
 * come in pairs ending in 1 and 2 (img, tableLayout, tvDate, tvMaxS, tvMaxdB, tvNum, tvOther,
 * tvScore, tvStop); rlScore2 and txtDesc have no partner. inflate creates the layout and hands its
 * root to bind, the only caller of the private constructor. bind looks the children up by id in
 * field order and stops at the first one that is absent, throwing a NullPointerException that
 * carries that id's resource name. Because every field is checked before construction, code
 * holding a binding can use any field without a null check.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.TableLayout;

/**
 * Exposes views only; no method here sets text, images or visibility, so filling in values is left
 * to whatever holds the binding.
 */
public final class ReportOndDayHealthFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * Has no counterpart ending in 1, unlike the paired fields around it.
   */
  @NonNull
  public final RelativeLayout rlScore2;

  /**
   * TableLayout is the class from com.garsatix.breathe.ui.report.ui.view, not
   * android.widget.TableLayout. A layout that uses the platform class under this id fails the cast
   * in bind.
   */
  @NonNull
  public final TableLayout tableLayout1;

  @NonNull
  public final TableLayout tableLayout2;

  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvMaxS1;

  @NonNull
  public final TextView tvMaxS2;

  @NonNull
  public final TextView tvMaxdB1;

  @NonNull
  public final TextView tvMaxdB2;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum2;

  @NonNull
  public final TextView tvOther1;

  @NonNull
  public final TextView tvOther2;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvStop1;

  @NonNull
  public final TextView tvStop2;

  @NonNull
  public final TextView txtDesc;

  /**
   * Takes twenty-one parameters in a fixed order, root first, and bind passes them in the same
   * order. Most of them share a type with another parameter, so a reordering here would still
   * compile but swap which view each field refers to.
   */
  private ReportOndDayHealthFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull RelativeLayout rlScore2,
      @NonNull TableLayout tableLayout1, @NonNull TableLayout tableLayout2, @NonNull TextView tvDate1,
      @NonNull TextView tvDate2, @NonNull TextView tvMaxS1, @NonNull TextView tvMaxS2,
      @NonNull TextView tvMaxdB1, @NonNull TextView tvMaxdB2, @NonNull TextView tvNum1,
      @NonNull TextView tvNum2, @NonNull TextView tvOther1, @NonNull TextView tvOther2,
      @NonNull TextView tvScore1, @NonNull TextView tvScore2, @NonNull TextView tvStop1,
      @NonNull TextView tvStop2, @NonNull TextView txtDesc) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.rlScore2 = rlScore2;
    this.tableLayout1 = tableLayout1;
    this.tableLayout2 = tableLayout2;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvMaxS1 = tvMaxS1;
    this.tvMaxS2 = tvMaxS2;
    this.tvMaxdB1 = tvMaxdB1;
    this.tvMaxdB2 = tvMaxdB2;
    this.tvNum1 = tvNum1;
    this.tvNum2 = tvNum2;
    this.tvOther1 = tvOther1;
    this.tvOther2 = tvOther2;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvStop1 = tvStop1;
    this.tvStop2 = tvStop2;
    this.txtDesc = txtDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOndDayHealthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOndDayHealthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Follows the same inflation path as the other bindings: a given parent only supplies layout
    // params, and the view is added by hand so that the return value stays the scroll view root. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.report_ond_day_health_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOndDayHealthFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twenty lookups follow, and id is reassigned before each one. On a break it still holds the
    // id that returned null. For example, if tvNum1 was found but tvNum2 is missing, the message
    // names tvNum2.
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.rlScore2;
      RelativeLayout rlScore2 = rootView.findViewById(id);
      if (rlScore2 == null) {
        break missingId;
      }

      id = R.id.tableLayout1;
      TableLayout tableLayout1 = rootView.findViewById(id);
      if (tableLayout1 == null) {
        break missingId;
      }

      id = R.id.tableLayout2;
      TableLayout tableLayout2 = rootView.findViewById(id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = R.id.tvDate1;
      TextView tvDate1 = rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tvDate2;
      TextView tvDate2 = rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tvMaxS1;
      TextView tvMaxS1 = rootView.findViewById(id);
      if (tvMaxS1 == null) {
        break missingId;
      }

      id = R.id.tvMaxS2;
      TextView tvMaxS2 = rootView.findViewById(id);
      if (tvMaxS2 == null) {
        break missingId;
      }

      id = R.id.tvMaxdB1;
      TextView tvMaxdB1 = rootView.findViewById(id);
      if (tvMaxdB1 == null) {
        break missingId;
      }

      id = R.id.tvMaxdB2;
      TextView tvMaxdB2 = rootView.findViewById(id);
      if (tvMaxdB2 == null) {
        break missingId;
      }

      id = R.id.tvNum1;
      TextView tvNum1 = rootView.findViewById(id);
      if (tvNum1 == null) {
        break missingId;
      }

      id = R.id.tvNum2;
      TextView tvNum2 = rootView.findViewById(id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tvOther1;
      TextView tvOther1 = rootView.findViewById(id);
      if (tvOther1 == null) {
        break missingId;
      }

      id = R.id.tvOther2;
      TextView tvOther2 = rootView.findViewById(id);
      if (tvOther2 == null) {
        break missingId;
      }

      id = R.id.tvScore1;
      TextView tvScore1 = rootView.findViewById(id);
      if (tvScore1 == null) {
        break missingId;
      }

      id = R.id.tvScore2;
      TextView tvScore2 = rootView.findViewById(id);
      if (tvScore2 == null) {
        break missingId;
      }

      id = R.id.tvStop1;
      TextView tvStop1 = rootView.findViewById(id);
      if (tvStop1 == null) {
        break missingId;
      }

      id = R.id.tvStop2;
      TextView tvStop2 = rootView.findViewById(id);
      if (tvStop2 == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView; a layout rooted in another view type passes
      // every lookup and then throws ClassCastException here.
      return new ReportOndDayHealthFragmentBinding((NestedScrollView) rootView, img1, img2, rlScore2,
          tableLayout1, tableLayout2, tvDate1, tvDate2, tvMaxS1, tvMaxS2, tvMaxdB1, tvMaxdB2, tvNum1,
          tvNum2, tvOther1, tvOther2, tvScore1, tvScore2, tvStop1, tvStop2, txtDesc);
    }
    // This line is reached only through a break, and each break follows an assignment, so id is
    // always set. getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
