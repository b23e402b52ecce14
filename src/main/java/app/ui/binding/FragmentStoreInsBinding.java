/*
 * Binds the single list view of one layout to a typed field. Either inflate overload creates the
 * tree and passes the root to bind, which looks up the list by id and throws, naming the id, when
 * it is absent. Only bind constructs the object, so recycleList is never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bravevel.dd.reports.widget.CustomRecyclerView;

import dd.zw.bravevel.reports.R;

/** UI 结构 */
public final class FragmentStoreInsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRecyclerView recycleList;

  private FragmentStoreInsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRecyclerView recycleList) {
    this.rootView = rootView;
    this.recycleList = recycleList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreInsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreInsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root. That root is
    // added to parent by hand, and a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.fragment_store_ins_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreInsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycle_list;
      CustomRecyclerView recycleList = ViewBindings.findChildViewById(rootView, id);
      if (recycleList == null) {
        break missingId;
      }

      // This cast runs only after the lookup succeeds. A root that is not a LinearLayout throws a
      // ClassCastException.
      return new FragmentStoreInsBinding((LinearLayout) rootView, recycleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
