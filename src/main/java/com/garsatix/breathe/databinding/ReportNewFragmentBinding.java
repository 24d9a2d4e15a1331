/*
 * Holds the LinearLayout root of report_new_fragment and its seven custom child views. The layout
 * is inflated, optionally added to a parent, and then passed to bind, which finds each child by id
 * and hands them all to the private constructor. bqReplay and hsReplay share the RePlayLayout type
 * but are separate views under different ids, so code that drives one does not touch the other. A
 * missing id ends bind with a NullPointerException that names it, rather than producing a binding
 * with null fields.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.BqLayout;
import com.garsatix.breathe.ui.report.ui.view.DhBqLayout;
import com.garsatix.breathe.ui.report.ui.view.DhInfoLayout;
import com.garsatix.breathe.ui.report.ui.view.HSLayout;
import com.garsatix.breathe.ui.report.ui.view.RePlayLayout;
import com.garsatix.breathe.ui.report.ui.view.SleepBasicLayout;

public final class ReportNewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SleepBasicLayout basic;

  @NonNull
  public final BqLayout bqChart;

  @NonNull
  public final RePlayLayout bqReplay;

  @NonNull
  public final DhBqLayout dhBqLayout;

  @NonNull
  public final DhInfoLayout dhInfoLayout;

  @NonNull
  public final HSLayout hsLayout;

  @NonNull
  public final RePlayLayout hsReplay;

  /**
   * The argument order matches the lookup order in bind. Because bqReplay and hsReplay have the
   * same type, swapping them here would still compile but bind each field to the other view.
   */
  private ReportNewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SleepBasicLayout basic, @NonNull BqLayout bqChart, @NonNull RePlayLayout bqReplay,
      @NonNull DhBqLayout dhBqLayout, @NonNull DhInfoLayout dhInfoLayout,
      @NonNull HSLayout hsLayout, @NonNull RePlayLayout hsReplay) {
    this.rootView = rootView;
    this.basic = basic;
    this.bqChart = bqChart;
    this.bqReplay = bqReplay;
    this.dhBqLayout = dhBqLayout;
    this.dhInfoLayout = dhInfoLayout;
    this.hsLayout = hsLayout;
    this.hsReplay = hsReplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for the root from
    // that parent's type. The root therefore keeps its layout_ attributes when it is added below.
    View root = inflater.inflate(R.layout.report_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportNewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.basic;
      SleepBasicLayout basic = rootView.findViewById(id);
      if (basic == null) {
        break missingId;
      }

      id = R.id.bqChart;
      BqLayout bqChart = rootView.findViewById(id);
      if (bqChart == null) {
        break missingId;
      }

      id = R.id.bqReplay;
      RePlayLayout bqReplay = rootView.findViewById(id);
      if (bqReplay == null) {
        break missingId;
      }

      id = R.id.dhBqLayout;
      DhBqLayout dhBqLayout = rootView.findViewById(id);
      if (dhBqLayout == null) {
        break missingId;
      }

      id = R.id.dhInfoLayout;
      DhInfoLayout dhInfoLayout = rootView.findViewById(id);
      if (dhInfoLayout == null) {
        break missingId;
      }

      id = R.id.hsLayout;
      HSLayout hsLayout = rootView.findViewById(id);
      if (hsLayout == null) {
        break missingId;
      }

      id = R.id.hsReplay;
      RePlayLayout hsReplay = rootView.findViewById(id);
      if (hsReplay == null) {
        break missingId;
      }

      return new ReportNewFragmentBinding((LinearLayout) rootView, basic, bqChart, bqReplay,
          dhBqLayout, dhInfoLayout, hsLayout, hsReplay);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message
    // identifies the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
