/*
 * Binds the record tip dialog layout, a LinearLayout root with two text views. inflate creates the
 * root detached, adds it to a parent only on request, and hands it to bind. bind finds both text
 * views and returns a binding, or throws with the resource name of the one it could not find.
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

public final class RecordTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBzxs;

  @NonNull
  public final TextView txtOk;

  private RecordTipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtBzxs,
      @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.txtBzxs = txtBzxs;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here. A true attachToParent adds the root by hand and so needs a
   * non-null parent.
   */
  @NonNull
  public static RecordTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.record_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTipDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // txt_bzxs is looked up first, so if both views are missing the error names txt_bzxs and
    // txt_ok is never searched.
    missingId: {
      id = R.id.txt_bzxs;
      TextView txtBzxs = rootView.findViewById(id);
      if (txtBzxs == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = rootView.findViewById(id);
      if (txtOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children were found.
      return new RecordTipDialogBinding((LinearLayout) rootView, txtBzxs, txtOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
