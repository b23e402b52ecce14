/*
 * Binds four views from an already existing view tree to typed final fields. Unlike the other
 * bindings, it offers only bind and no inflate, so the caller must supply a root whose children
 * carry the four ids. bind checks them in order, throws naming the first absent id, and otherwise
 * builds the object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import dd.zw.bravevel.reports.R;

/** 搜索搜索框 */
public final class SearchBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final TextView tvCancel;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText etText,
      @NonNull ImageView ivIconSearch, @NonNull ImageView ivSearchClean,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivIconSearch = ivIconSearch;
    this.ivSearchClean = ivSearchClean;
    this.tvCancel = tvCancel;
  }

  /**
   * Needs a rootView that already contains these children. A lookup that returns null makes id
   * hold the missing view's id at the break.
   */
  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_icon_search;
      ImageView ivIconSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clean;
      ImageView ivSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClean == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all four lookups. A root of another type throws a
      // ClassCastException rather than the missing-view error.
      return new SearchBarBinding((LinearLayout) rootView, etText, ivIconSearch, ivSearchClean,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
