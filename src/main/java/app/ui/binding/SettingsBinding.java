/*
 * Gives typed access to the 12 required child views of the activity_set_layout layout. There are
 * four row containers, several text views, and the status and title views. inflate builds the tree
 * and passes its root to bind, which looks up each id in a fixed order. bind constructs the
 * binding only after every lookup returns a view; otherwise it throws and names the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravevel.dd.reports.widget.autotext.SkinAutofitTextView;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import androidx.viewbinding.ViewBindings;

import dd.zw.bravevel.reports.R;

public final class SettingsBinding {
  /**
   * The layout root returned by getRoot. bind casts the view it receives to LinearLayout to fill
   * this field.
   */
  private final LinearLayout rootView;

  /**
   * First of four row containers: logout, privacy, version and language. Each is a separate
   * LinearLayout told apart only by the id it was bound from.
   */
  public final LinearLayout logoutLayout;

  public final LinearLayout privacyLayout;

  public final LinearLayout versionLayout;

  public final LinearLayout languageLayout;

  /**
   * Bound to meTv5 and typed as SkinAutofitTextView, so bind fails with a ClassCastException if
   * that id names a plain TextView.
   */
  public final SkinAutofitTextView meText;

  public final FrameLayout statusLayout;

  public final TitleBar titleBar;

  public final LinearLayout titleLayout;

  /**
   * checkVersionText and versionText are distinct views, bound to tv_check_version and tvVersion
   * respectively.
   */
  public final TextView checkVersionText;

  public final TextView languageText;

  public final TextView privacyText;

  public final TextView versionText;

  /**
   * Seven of the twelve child parameters are LinearLayouts or TextViews placed next to each other.
   * The call in bind must keep this exact order, since a swap still compiles.
   */
  private SettingsBinding(LinearLayout rootView, LinearLayout logoutLayout,
      LinearLayout privacyLayout, LinearLayout versionLayout,
      LinearLayout languageLayout, SkinAutofitTextView meText,
      FrameLayout statusLayout, TitleBar titleBar, LinearLayout titleLayout,
      TextView checkVersionText, TextView languageText,
      TextView privacyText, TextView versionText) {
    this.rootView = rootView;
    this.logoutLayout = logoutLayout;
    this.privacyLayout = privacyLayout;
    this.versionLayout = versionLayout;
    this.languageLayout = languageLayout;
    this.meText = meText;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.checkVersionText = checkVersionText;
    this.languageText = languageText;
    this.privacyText = privacyText;
    this.versionText = versionText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without layout parameters from a
   * container.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root for bind. Attaching
    // happens afterwards by hand and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The twelve lookups run in the order below and stop at the first null. For example, if lVersion
   * is absent, l_Log_out and lPrivacy are found, id stays at R.id.lVersion, and the exception
   * names that view.
   */
  public static SettingsBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.l_Log_out;
      LinearLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.lPrivacy;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.lVersion;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.languageUti;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.meTv5;
      SkinAutofitTextView meText = ViewBindings.findChildViewById(rootView, id);
      if (meText == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tb_common_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      TextView checkVersionText = ViewBindings.findChildViewById(rootView, id);
      if (checkVersionText == null) {
        break missingId;
      }

      id = R.id.tv_language_set;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast needs the root of
      // activity_set_layout to be a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, logoutLayout, privacyLayout, versionLayout,
          languageLayout, meText, statusLayout, titleBar, titleLayout, checkVersionText,
          languageText, privacyText, versionText);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
