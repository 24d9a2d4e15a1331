/*
 * Binds the activity_user_info layout, whose root is a RelativeLayout, to 18 child views found by
 * ID. The children include seven RelativeLayout and seven TextView fields sharing the suffixes
 * Age, City, Height, Nick, Sex, Sleep and Weight, plus LinearLayout and ImageView elements. Either
 * inflate overload hands the root to bind. bind looks up every ID in a fixed order and then builds
 * the instance through the private constructor, or throws naming the first ID it could not find.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * The top element of this layout is a RelativeLayout, and getRoot returns it with that narrowed
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dingwei;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llHead;

  /**
   * rlAge through rlWeight are all RelativeLayout and txtAge through txtWeight all TextView.
   * Because each group shares one type, the compiler cannot catch two of them swapped in the
   * constructor call.
   */
  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlHeight;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RelativeLayout rlSleep;

  @NonNull
  public final RelativeLayout rlWeight;

  @NonNull
  public final LinearLayout shuioming;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtHeight;

  @NonNull
  public final TextView txtNick;

  @NonNull
  public final TextView txtSex;

  @NonNull
  public final TextView txtSleep;

  @NonNull
  public final TextView txtWeight;

  /**
   * Private and called only from bind, so every instance's fields point into the tree bind
   * searched; parameters come in the same order as the lookups.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dingwei,
      @NonNull ImageView imgHead, @NonNull LinearLayout llHead, @NonNull RelativeLayout rlAge,
      @NonNull RelativeLayout rlCity, @NonNull RelativeLayout rlHeight,
      @NonNull RelativeLayout rlNick, @NonNull RelativeLayout rlSex,
      @NonNull RelativeLayout rlSleep, @NonNull RelativeLayout rlWeight,
      @NonNull LinearLayout shuioming, @NonNull TextView txtAge, @NonNull TextView txtCity,
      @NonNull TextView txtHeight, @NonNull TextView txtNick, @NonNull TextView txtSex,
      @NonNull TextView txtSleep, @NonNull TextView txtWeight) {
    this.rootView = rootView;
    this.dingwei = dingwei;
    this.imgHead = imgHead;
    this.llHead = llHead;
    this.rlAge = rlAge;
    this.rlCity = rlCity;
    this.rlHeight = rlHeight;
    this.rlNick = rlNick;
    this.rlSex = rlSex;
    this.rlSleep = rlSleep;
    this.rlWeight = rlWeight;
    this.shuioming = shuioming;
    this.txtAge = txtAge;
    this.txtCity = txtCity;
    this.txtHeight = txtHeight;
    this.txtNick = txtNick;
    this.txtSex = txtSex;
    this.txtSleep = txtSleep;
    this.txtWeight = txtWeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the inflated RelativeLayout itself. With true the inflater
    // would return parent, and the cast in bind would be applied to the wrong view.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // addView is called on parent directly, so attachToParent true is valid only with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID in id first; on a null result the break skips the constructor and
    // falls through to the exception with that ID. Example: a layout missing txtCity passes the
    // twelve lookups before it, stops there, and never checks txtHeight through txtWeight.
    missingId: {
      id = R.id.dingwei;
      LinearLayout dingwei = rootView.findViewById(id);
      if (dingwei == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.rlAge;
      RelativeLayout rlAge = rootView.findViewById(id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rlCity;
      RelativeLayout rlCity = rootView.findViewById(id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rlHeight;
      RelativeLayout rlHeight = rootView.findViewById(id);
      if (rlHeight == null) {
        break missingId;
      }

      id = R.id.rlNick;
      RelativeLayout rlNick = rootView.findViewById(id);
      if (rlNick == null) {
        break missingId;
      }

      id = R.id.rlSex;
      RelativeLayout rlSex = rootView.findViewById(id);
      if (rlSex == null) {
        break missingId;
      }

      id = R.id.rlSleep;
      RelativeLayout rlSleep = rootView.findViewById(id);
      if (rlSleep == null) {
        break missingId;
      }

      id = R.id.rlWeight;
      RelativeLayout rlWeight = rootView.findViewById(id);
      if (rlWeight == null) {
        break missingId;
      }

      id = R.id.shuioming;
      LinearLayout shuioming = rootView.findViewById(id);
      if (shuioming == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = rootView.findViewById(id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtCity;
      TextView txtCity = rootView.findViewById(id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txtHeight;
      TextView txtHeight = rootView.findViewById(id);
      if (txtHeight == null) {
        break missingId;
      }

      id = R.id.txtNick;
      TextView txtNick = rootView.findViewById(id);
      if (txtNick == null) {
        break missingId;
      }

      id = R.id.txtSex;
      TextView txtSex = rootView.findViewById(id);
      if (txtSex == null) {
        break missingId;
      }

      id = R.id.txtSleep;
      TextView txtSleep = rootView.findViewById(id);
      if (txtSleep == null) {
        break missingId;
      }

      id = R.id.txtWeight;
      TextView txtWeight = rootView.findViewById(id);
      if (txtWeight == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, dingwei, imgHead, llHead, rlAge,
          rlCity, rlHeight, rlNick, rlSex, rlSleep, rlWeight, shuioming, txtAge, txtCity, txtHeight,
          txtNick, txtSex, txtSleep, txtWeight);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
