/*
 * Gives typed, non-null handles to the twelve identified children of the activity_snore layout and
 * to its LinearLayout root. Either inflate overload builds the view tree and passes its top view
 * to bind. bind finds each child by ID in a fixed order and then calls the private constructor, or
 * throws naming the first ID that came back null. After construction an instance holds only
 * references and does no further lookups.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.report.ui.view.NewBarChartView;
import com.garsatix.breathe.ui.report.ui.view.VerticalTextView;

public final class ActivitySnoreBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which narrows the return type from
   * View to LinearLayout and so spares them a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewBarChartView barChartView;

  @NonNull
  public final FrameLayout flH;

  @NonNull
  public final FrameLayout flM;

  @NonNull
  public final FrameLayout flS;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final LinearLayout llChoose;

  @NonNull
  public final VerticalTextView txtBottomDesc;

  @NonNull
  public final VerticalTextView txtDate;

  @NonNull
  public final VerticalTextView txtH;

  @NonNull
  public final VerticalTextView txtM;

  @NonNull
  public final VerticalTextView txtS;

  @NonNull
  public final VerticalTextView txtStop;

  /**
   * Only bind calls this, so every instance has passed all twelve null checks and each field
   * refers to a view inside rootView.
   */
  private ActivitySnoreBinding(@NonNull LinearLayout rootView, @NonNull NewBarChartView barChartView,
      @NonNull FrameLayout flH, @NonNull FrameLayout flM, @NonNull FrameLayout flS,
      @NonNull ImageView imgHot, @NonNull LinearLayout llChoose,
      @NonNull VerticalTextView txtBottomDesc, @NonNull VerticalTextView txtDate,
      @NonNull VerticalTextView txtH, @NonNull VerticalTextView txtM,
      @NonNull VerticalTextView txtS, @NonNull VerticalTextView txtStop) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.flH = flH;
    this.flM = flM;
    this.flS = flS;
    this.imgHot = imgHot;
    this.llChoose = llChoose;
    this.txtBottomDesc = txtBottomDesc;
    this.txtDate = txtDate;
    this.txtH = txtH;
    this.txtM = txtM;
    this.txtS = txtS;
    this.txtStop = txtStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container until it is added somewhere.
   */
  @NonNull
  public static ActivitySnoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned View is the layout's own top element; with
    // true, LayoutInflater would return parent and bind would search the wrong view. parent is
    // still passed so layout parameters for that container are generated.
    View root = inflater.inflate(R.layout.activity_snore, parent, false);
    // addView is called on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the ID into id before searching, so after a break id still holds the lookup
    // that failed. Example: if the layout lacked fl_m, barChartView and fl_h would be found, fl_m
    // would return null, the message below would name fl_m, and the later IDs would go unchecked.
    missingId: {
      id = R.id.barChartView;
      NewBarChartView barChartView = rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.fl_h;
      FrameLayout flH = rootView.findViewById(id);
      if (flH == null) {
        break missingId;
      }

      id = R.id.fl_m;
      FrameLayout flM = rootView.findViewById(id);
      if (flM == null) {
        break missingId;
      }

      id = R.id.fl_s;
      FrameLayout flS = rootView.findViewById(id);
      if (flS == null) {
        break missingId;
      }

      id = R.id.img_hot;
      ImageView imgHot = rootView.findViewById(id);
      if (imgHot == null) {
        break missingId;
      }

      id = R.id.llChoose;
      LinearLayout llChoose = rootView.findViewById(id);
      if (llChoose == null) {
        break missingId;
      }

      id = R.id.txt_bottom_desc;
      VerticalTextView txtBottomDesc = rootView.findViewById(id);
      if (txtBottomDesc == null) {
        break missingId;
      }

      id = R.id.txt_date;
      VerticalTextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_h;
      VerticalTextView txtH = rootView.findViewById(id);
      if (txtH == null) {
        break missingId;
      }

      id = R.id.txt_m;
      VerticalTextView txtM = rootView.findViewById(id);
      if (txtM == null) {
        break missingId;
      }

      id = R.id.txt_s;
      VerticalTextView txtS = rootView.findViewById(id);
      if (txtS == null) {
        break missingId;
      }

      id = R.id.txt_stop;
      VerticalTextView txtStop = rootView.findViewById(id);
      if (txtStop == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySnoreBinding((LinearLayout) rootView, barChartView, flH, flM, flS, imgHot,
          llChoose, txtBottomDesc, txtDate, txtH, txtM, txtS, txtStop);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // numeric ID, so the exception names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
