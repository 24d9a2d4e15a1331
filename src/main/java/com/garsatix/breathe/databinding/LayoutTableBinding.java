/*
 * Holds fixed references to the six child views of the table layout, one image view and five text
 * views, so callers can reach them without repeated lookups. bind is the only path to an instance:
 * it finds each child under a given root and throws with the resource name of the first child it
 * cannot find. inflate first adds the layout's content into a required parent, then binds against
 * that same parent, so getRoot returns the parent.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

import java.util.Objects;

public final class LayoutTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final TextView txtDesc1;

  @NonNull
  public final TextView txtDesc2;

  @NonNull
  public final TextView txtDesc3;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtValue;

  private LayoutTableBinding(@NonNull View rootView, @NonNull ImageView imgTip,
      @NonNull TextView txtDesc1, @NonNull TextView txtDesc2, @NonNull TextView txtDesc3,
      @NonNull TextView txtTitle, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.imgTip = imgTip;
    this.txtDesc1 = txtDesc1;
    this.txtDesc2 = txtDesc2;
    this.txtDesc3 = txtDesc3;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent must be non-null, and a null parent throws NullPointerException with the message
   * "parent" before anything is inflated. The two-argument inflate attaches the content to the
   * parent, and bind then searches the parent itself.
   */
  @NonNull
  public static LayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_table, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so only the first missing view is reported. For example, if
    // img_tip is found but txt_desc1 is not, the block is left with id still holding
    // R.id.txt_desc1.
    missingId: {
      id = R.id.img_tip;
      ImageView imgTip = rootView.findViewById(id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.txt_desc1;
      TextView txtDesc1 = rootView.findViewById(id);
      if (txtDesc1 == null) {
        break missingId;
      }

      id = R.id.txt_desc2;
      TextView txtDesc2 = rootView.findViewById(id);
      if (txtDesc2 == null) {
        break missingId;
      }

      id = R.id.txt_desc3;
      TextView txtDesc3 = rootView.findViewById(id);
      if (txtDesc3 == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new LayoutTableBinding(rootView, imgTip, txtDesc1, txtDesc2, txtDesc3, txtTitle,
          txtValue);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
