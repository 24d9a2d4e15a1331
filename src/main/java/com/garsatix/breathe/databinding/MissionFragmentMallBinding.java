/*
 * Binds the mission mall layout, a LinearLayout root holding two text views, a LinearLayout and a
 * FragmentPageView. inflate creates the root detached, adds it to a parent only when asked, and
 * passes it to bind. bind looks up the four children in field order and either returns a binding
 * with all of them or throws naming the first missing id.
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

import com.hzanchu.common.widget.FragmentPageView;
import com.garsatix.breathe.R;

public final class MissionFragmentMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kepu;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final FragmentPageView mallPageView;

  @NonNull
  public final TextView shangcheng;

  private MissionFragmentMallBinding(@NonNull LinearLayout rootView, @NonNull TextView kepu,
      @NonNull LinearLayout llCenter, @NonNull FragmentPageView mallPageView,
      @NonNull TextView shangcheng) {
    this.rootView = rootView;
    this.kepu = kepu;
    this.llCenter = llCenter;
    this.mallPageView = mallPageView;
    this.shangcheng = shangcheng;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionFragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is always inflated detached and returned as-is. Passing attachToParent true with a
   * null parent fails at addView, so callers that attach must supply the parent.
   */
  @NonNull
  public static MissionFragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionFragmentMallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A null lookup ends the block with id still pointing at that view. If kepu and ll_center
    // exist but mallPageView does not, the shangcheng lookup never runs and the message names
    // mallPageView.
    missingId: {
      id = R.id.kepu;
      TextView kepu = rootView.findViewById(id);
      if (kepu == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.mallPageView;
      // FragmentPageView comes from a separate widget package. The lookup only requires that the
      // view with this id is of that type, otherwise the assignment throws ClassCastException.
      FragmentPageView mallPageView = rootView.findViewById(id);
      if (mallPageView == null) {
        break missingId;
      }

      id = R.id.shangcheng;
      TextView shangcheng = rootView.findViewById(id);
      if (shangcheng == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs after all four lookups succeed.
      return new MissionFragmentMallBinding((LinearLayout) rootView, kepu, llCenter, mallPageView,
          shangcheng);
    }
    // Turns the first missing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
