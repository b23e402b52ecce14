/*
 * Gives typed access to seven views of the activity_mail layout: two EditTexts, a FrameLayout, a
 * TitleBar, a LinearLayout and two TextViews. The inflate overloads inflate that layout and pass
 * its root to bind. bind resolves each view by id in declaration order and builds the object only
 * when all seven exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import dd.zw.bravevel.reports.R;

import androidx.viewbinding.ViewBindings;

public final class MailBinding {
  /**
   * Root LinearLayout, the same object given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final FrameLayout statusLayout;

  /**
   * Bound to R.id.tb_common_title_bar; tvHint is likewise bound to R.id.tv_hint, while the other
   * fields share their id's name.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSend;

  private MailBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etSubject, @NonNull FrameLayout statusLayout, @NonNull TitleBar titleBar,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvHint, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etSubject = etSubject;
    this.statusLayout = statusLayout;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.tvHint = tvHint;
    this.tvSend = tvSend;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent; attachment, if
    // requested, is done next by hand.
    View root = inflater.inflate(R.layout.activity_mail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if etContent and etSubject are found but statusLayout is not, id holds
    // R.id.statusLayout when the break skips past the return.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etSubject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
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

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException is
      // thrown.
      return new MailBinding((LinearLayout) rootView, etContent, etSubject, statusLayout, titleBar,
          titleLayout, tvHint, tvSend);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
