/*
 * Binds the activity_survey layout: 28 children found by ID become public, non-null fields beside
 * the LinearLayout root. The inflate overloads create the tree and defer to bind. bind searches
 * one ID at a time in alphabetical order of the IDs and either passes every result to the private
 * constructor or throws naming the first ID that was absent. Besides standard widgets, three
 * fields are CustomLinearLayout and eight are ChoiceLayout, so the layout must put instances of
 * those classes, or subclasses, under these IDs. An instance holds references only and performs no
 * later lookups.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;
import com.garsatix.breathe.ui.main.myview.CustomLinearLayout;
import com.garsatix.breathe.ui.report.ui.view.ChoiceLayout;

public final class ActivitySurveyBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a LinearLayout; bind casts the searched view to this
   * type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three EditText fields (agetext, shengaotext, tizhongtext) are assigned straight from
   * findViewById's generic result. A layout element of another type under these IDs therefore
   * fails with ClassCastException inside bind instead of returning null.
   */
  @NonNull
  public final EditText agetext;

  @NonNull
  public final Button btnsurvey;

  @NonNull
  public final LinearLayout chengshilayout;

  @NonNull
  public final TextView chengshiname;

  @NonNull
  public final LinearLayout cuoshilayout;

  @NonNull
  public final TextView cuoshitext;

  /**
   * CustomLinearLayout is an app view class; bind accepts only it or a subclass under
   * dieryelayout, disanyelayout and diyiyelayout, with the same implicit cast as every other
   * lookup.
   */
  @NonNull
  public final CustomLinearLayout dieryelayout;

  @NonNull
  public final CustomLinearLayout disanyelayout;

  @NonNull
  public final CustomLinearLayout diyiyelayout;

  @NonNull
  public final LinearLayout jibinglayout;

  @NonNull
  public final TextView jibingtext;

  /**
   * ChoiceLayout is the type here and for xuanze1 to xuanze7. A plain layout under any of these
   * eight IDs would fail the implicit cast at assignment, before the null check runs.
   */
  @NonNull
  public final ChoiceLayout juejing;

  @NonNull
  public final ImageView leftJiaotou;

  @NonNull
  public final LinearLayout nianjilayout;

  @NonNull
  public final ImageView rightJiaotou;

  @NonNull
  public final TextView shangyiye;

  @NonNull
  public final EditText shengaotext;

  @NonNull
  public final EditText tizhongtext;

  @NonNull
  public final TextView xiayiye;

  @NonNull
  public final ChoiceLayout xuanze1;

  @NonNull
  public final ChoiceLayout xuanze2;

  @NonNull
  public final ChoiceLayout xuanze3;

  @NonNull
  public final ChoiceLayout xuanze4;

  @NonNull
  public final ChoiceLayout xuanze5;

  @NonNull
  public final ChoiceLayout xuanze6;

  @NonNull
  public final ChoiceLayout xuanze7;

  @NonNull
  public final LinearLayout zhiyelayout;

  @NonNull
  public final TextView zhiyetext;

  /**
   * Parameters follow the alphabetical order of the IDs, and many neighbours share a type (six
   * TextView, five LinearLayout, eight ChoiceLayout). Swapping two arguments in the call from bind
   * would still compile but would store the wrong views in the fields.
   */
  private ActivitySurveyBinding(@NonNull LinearLayout rootView, @NonNull EditText agetext,
      @NonNull Button btnsurvey, @NonNull LinearLayout chengshilayout,
      @NonNull TextView chengshiname, @NonNull LinearLayout cuoshilayout,
      @NonNull TextView cuoshitext, @NonNull CustomLinearLayout dieryelayout,
      @NonNull CustomLinearLayout disanyelayout, @NonNull CustomLinearLayout diyiyelayout,
      @NonNull LinearLayout jibinglayout, @NonNull TextView jibingtext,
      @NonNull ChoiceLayout juejing, @NonNull ImageView leftJiaotou,
      @NonNull LinearLayout nianjilayout, @NonNull ImageView rightJiaotou,
      @NonNull TextView shangyiye, @NonNull EditText shengaotext, @NonNull EditText tizhongtext,
      @NonNull TextView xiayiye, @NonNull ChoiceLayout xuanze1, @NonNull ChoiceLayout xuanze2,
      @NonNull ChoiceLayout xuanze3, @NonNull ChoiceLayout xuanze4, @NonNull ChoiceLayout xuanze5,
      @NonNull ChoiceLayout xuanze6, @NonNull ChoiceLayout xuanze7,
      @NonNull LinearLayout zhiyelayout, @NonNull TextView zhiyetext) {
    this.rootView = rootView;
    this.agetext = agetext;
    this.btnsurvey = btnsurvey;
    this.chengshilayout = chengshilayout;
    this.chengshiname = chengshiname;
    this.cuoshilayout = cuoshilayout;
    this.cuoshitext = cuoshitext;
    this.dieryelayout = dieryelayout;
    this.disanyelayout = disanyelayout;
    this.diyiyelayout = diyiyelayout;
    this.jibinglayout = jibinglayout;
    this.jibingtext = jibingtext;
    this.juejing = juejing;
    this.leftJiaotou = leftJiaotou;
    this.nianjilayout = nianjilayout;
    this.rightJiaotou = rightJiaotou;
    this.shangyiye = shangyiye;
    this.shengaotext = shengaotext;
    this.tizhongtext = tizhongtext;
    this.xiayiye = xiayiye;
    this.xuanze1 = xuanze1;
    this.xuanze2 = xuanze2;
    this.xuanze3 = xuanze3;
    this.xuanze4 = xuanze4;
    this.xuanze5 = xuanze5;
    this.xuanze6 = xuanze6;
    this.xuanze7 = xuanze7;
    this.zhiyelayout = zhiyelayout;
    this.zhiyetext = zhiyetext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent; the caller is then responsible for placing getRoot() into a
   * window or container.
   */
  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own top view, which is what
    // bind must search. Attaching happens afterwards by hand when requested, and that needs a
    // non-null parent. Passing parent anyway lets the inflater build layout parameters suited to
    // it.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block stands in for a chain of nested ifs: each null check breaks out to the
    // exception path with id already set to the failed lookup. Example: if both xuanze3 and
    // zhiyetext were absent, the search would stop at xuanze3 and only that name would be
    // reported.
    missingId: {
      id = R.id.agetext;
      EditText agetext = rootView.findViewById(id);
      if (agetext == null) {
        break missingId;
      }

      id = R.id.btnsurvey;
      Button btnsurvey = rootView.findViewById(id);
      if (btnsurvey == null) {
        break missingId;
      }

      id = R.id.chengshilayout;
      LinearLayout chengshilayout = rootView.findViewById(id);
      if (chengshilayout == null) {
        break missingId;
      }

      id = R.id.chengshiname;
      TextView chengshiname = rootView.findViewById(id);
      if (chengshiname == null) {
        break missingId;
      }

      id = R.id.cuoshilayout;
      LinearLayout cuoshilayout = rootView.findViewById(id);
      if (cuoshilayout == null) {
        break missingId;
      }

      id = R.id.cuoshitext;
      TextView cuoshitext = rootView.findViewById(id);
      if (cuoshitext == null) {
        break missingId;
      }

      id = R.id.dieryelayout;
      CustomLinearLayout dieryelayout = rootView.findViewById(id);
      if (dieryelayout == null) {
        break missingId;
      }

      id = R.id.disanyelayout;
      CustomLinearLayout disanyelayout = rootView.findViewById(id);
      if (disanyelayout == null) {
        break missingId;
      }

      id = R.id.diyiyelayout;
      CustomLinearLayout diyiyelayout = rootView.findViewById(id);
      if (diyiyelayout == null) {
        break missingId;
      }

      id = R.id.jibinglayout;
      LinearLayout jibinglayout = rootView.findViewById(id);
      if (jibinglayout == null) {
        break missingId;
      }

      id = R.id.jibingtext;
      TextView jibingtext = rootView.findViewById(id);
      if (jibingtext == null) {
        break missingId;
      }

      id = R.id.juejing;
      ChoiceLayout juejing = rootView.findViewById(id);
      if (juejing == null) {
        break missingId;
      }

      id = R.id.left_jiaotou;
      ImageView leftJiaotou = rootView.findViewById(id);
      if (leftJiaotou == null) {
        break missingId;
      }

      id = R.id.nianjilayout;
      LinearLayout nianjilayout = rootView.findViewById(id);
      if (nianjilayout == null) {
        break missingId;
      }

      id = R.id.right_jiaotou;
      ImageView rightJiaotou = rootView.findViewById(id);
      if (rightJiaotou == null) {
        break missingId;
      }

      id = R.id.shangyiye;
      TextView shangyiye = rootView.findViewById(id);
      if (shangyiye == null) {
        break missingId;
      }

      id = R.id.shengaotext;
      EditText shengaotext = rootView.findViewById(id);
      if (shengaotext == null) {
        break missingId;
      }

      id = R.id.tizhongtext;
      EditText tizhongtext = rootView.findViewById(id);
      if (tizhongtext == null) {
        break missingId;
      }

      id = R.id.xiayiye;
      TextView xiayiye = rootView.findViewById(id);
      if (xiayiye == null) {
        break missingId;
      }

      id = R.id.xuanze1;
      ChoiceLayout xuanze1 = rootView.findViewById(id);
      if (xuanze1 == null) {
        break missingId;
      }

      id = R.id.xuanze2;
      ChoiceLayout xuanze2 = rootView.findViewById(id);
      if (xuanze2 == null) {
        break missingId;
      }

      id = R.id.xuanze3;
      ChoiceLayout xuanze3 = rootView.findViewById(id);
      if (xuanze3 == null) {
        break missingId;
      }

      id = R.id.xuanze4;
      ChoiceLayout xuanze4 = rootView.findViewById(id);
      if (xuanze4 == null) {
        break missingId;
      }

      id = R.id.xuanze5;
      ChoiceLayout xuanze5 = rootView.findViewById(id);
      if (xuanze5 == null) {
        break missingId;
      }

      id = R.id.xuanze6;
      ChoiceLayout xuanze6 = rootView.findViewById(id);
      if (xuanze6 == null) {
        break missingId;
      }

      id = R.id.xuanze7;
      ChoiceLayout xuanze7 = rootView.findViewById(id);
      if (xuanze7 == null) {
        break missingId;
      }

      id = R.id.zhiyelayout;
      LinearLayout zhiyelayout = rootView.findViewById(id);
      if (zhiyelayout == null) {
        break missingId;
      }

      id = R.id.zhiyetext;
      TextView zhiyetext = rootView.findViewById(id);
      if (zhiyetext == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. The cast assumes the
      // layout's top element is a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySurveyBinding((LinearLayout) rootView, agetext, btnsurvey, chengshilayout,
          chengshiname, cuoshilayout, cuoshitext, dieryelayout, disanyelayout, diyiyelayout,
          jibinglayout, jibingtext, juejing, leftJiaotou, nianjilayout, rightJiaotou, shangyiye,
          shengaotext, tizhongtext, xiayiye, xuanze1, xuanze2, xuanze3, xuanze4, xuanze5, xuanze6,
          xuanze7, zhiyelayout, zhiyetext);
    }
    // Reached only by a break; id is the last ID tried, and getResourceName converts it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
