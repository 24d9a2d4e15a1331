/*
 * Gives typed access to the twenty-two child views of the mine fragment layout under a
 * LinearLayout root, among them a WebView together with its progress bar and enclosing layout.
 * inflate creates the layout detached, adds it to a parent only on request, and passes the root to
 * bind. bind searches the root for each id in field order and stops at the first one it cannot
 * find. It then throws with that id's resource name, so a binding it returns never holds a null
 * field. All references are final and set once in the constructor.
 */
package com.garsatix.breathe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garsatix.breathe.R;

public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnZhuxiao;

  @NonNull
  public final ImageView imgHead;

  /**
   * Typed as plain View, so a widget of any type carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout llCenter;

  @NonNull
  public final LinearLayout llLocationLayout;

  @NonNull
  public final LinearLayout normalLayout;

  @NonNull
  public final RelativeLayout rlAbout;

  /**
   * Despite the rl prefix this is a LinearLayout, matching the type it is assigned from in bind.
   * rlFeedback and rlUserInfo are LinearLayouts in the same way, while the other rl fields are
   * RelativeLayouts.
   */
  @NonNull
  public final LinearLayout rlAccount;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final LinearLayout rlFeedback;

  @NonNull
  public final RelativeLayout rlMsgNotifyLayout;

  @NonNull
  public final RelativeLayout rlStopbang;

  @NonNull
  public final RelativeLayout rlUseGuide;

  @NonNull
  public final LinearLayout rlUserInfo;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtNickName;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  @NonNull
  public final ProgressBar webViewProgressBar;

  @NonNull
  public final RelativeLayout wenjuanlayout;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, which is what
   * keeps the NonNull annotations true for each field.
   */
  private MineFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogout,
      @NonNull TextView btnZhuxiao, @NonNull ImageView imgHead, @NonNull View line,
      @NonNull ConstraintLayout llCenter, @NonNull LinearLayout llLocationLayout,
      @NonNull LinearLayout normalLayout, @NonNull RelativeLayout rlAbout,
      @NonNull LinearLayout rlAccount, @NonNull RelativeLayout rlClearCache,
      @NonNull LinearLayout rlFeedback, @NonNull RelativeLayout rlMsgNotifyLayout,
      @NonNull RelativeLayout rlStopbang, @NonNull RelativeLayout rlUseGuide,
      @NonNull LinearLayout rlUserInfo, @NonNull TextView tvCity, @NonNull TextView txtDesc,
      @NonNull TextView txtNickName, @NonNull WebView webView,
      @NonNull LinearLayout webViewLayout, @NonNull ProgressBar webViewProgressBar,
      @NonNull RelativeLayout wenjuanlayout) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnZhuxiao = btnZhuxiao;
    this.imgHead = imgHead;
    this.line = line;
    this.llCenter = llCenter;
    this.llLocationLayout = llLocationLayout;
    this.normalLayout = normalLayout;
    this.rlAbout = rlAbout;
    this.rlAccount = rlAccount;
    this.rlClearCache = rlClearCache;
    this.rlFeedback = rlFeedback;
    this.rlMsgNotifyLayout = rlMsgNotifyLayout;
    this.rlStopbang = rlStopbang;
    this.rlUseGuide = rlUseGuide;
    this.rlUserInfo = rlUserInfo;
    this.tvCity = tvCity;
    this.txtDesc = txtDesc;
    this.txtNickName = txtNickName;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
    this.webViewProgressBar = webViewProgressBar;
    this.wenjuanlayout = wenjuanlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() into a container
   * itself.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the detached root comes back and can be bound. A true
   * attachToParent then adds the root by hand and needs a non-null parent.
   */
  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores its id, then looks it up, and a null result leaves the block with that id
    // still set. For example, if btnLogout and btnZhuxiao are found but imgHead is not, id equals
    // R.id.imgHead and the remaining nineteen lookups are skipped.
    missingId: {
      id = R.id.btnLogout;
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnZhuxiao;
      TextView btnZhuxiao = rootView.findViewById(id);
      if (btnZhuxiao == null) {
        break missingId;
      }

      id = R.id.imgHead;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // findViewById returns whatever view has this id. If the layout put a different type there,
      // the assignment to a ConstraintLayout would throw ClassCastException instead of reaching
      // the null check, and the same holds for every typed lookup here.
      id = R.id.llCenter;
      ConstraintLayout llCenter = rootView.findViewById(id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_location_layout;
      LinearLayout llLocationLayout = rootView.findViewById(id);
      if (llLocationLayout == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      LinearLayout normalLayout = rootView.findViewById(id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.rlAbout;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlAccount;
      LinearLayout rlAccount = rootView.findViewById(id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rlClearCache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rlFeedback;
      LinearLayout rlFeedback = rootView.findViewById(id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rl_msg_notify_layout;
      RelativeLayout rlMsgNotifyLayout = rootView.findViewById(id);
      if (rlMsgNotifyLayout == null) {
        break missingId;
      }

      id = R.id.rl_stopbang;
      RelativeLayout rlStopbang = rootView.findViewById(id);
      if (rlStopbang == null) {
        break missingId;
      }

      id = R.id.rl_use_guide;
      RelativeLayout rlUseGuide = rootView.findViewById(id);
      if (rlUseGuide == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      LinearLayout rlUserInfo = rootView.findViewById(id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtNickName;
      TextView txtNickName = rootView.findViewById(id);
      if (txtNickName == null) {
        break missingId;
      }

      // The WebView is found like any other child. Its progress bar and container are looked up
      // separately below, and all three must be present for a binding to be built.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      LinearLayout webViewLayout = rootView.findViewById(id);
      if (webViewLayout == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = rootView.findViewById(id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      id = R.id.wenjuanlayout;
      RelativeLayout wenjuanlayout = rootView.findViewById(id);
      if (wenjuanlayout == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a LinearLayout throws ClassCastException
      // even though all twenty-two children were found.
      return new MineFragmentBinding((LinearLayout) rootView, btnLogout, btnZhuxiao, imgHead, line,
          llCenter, llLocationLayout, normalLayout, rlAbout, rlAccount, rlClearCache, rlFeedback,
          rlMsgNotifyLayout, rlStopbang, rlUseGuide, rlUserInfo, tvCity, txtDesc, txtNickName,
          webView, webViewLayout, webViewProgressBar, wenjuanlayout);
    }
    // Reached only through a break, so id always holds the first view that was not found, and
    // getResourceName reports it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
