/*
 * Gives typed access to the two required views of activity_video_layout, a close button and a
 * VideoView, below a LinearLayout root. inflate builds the tree and calls bind. bind looks up
 * iv_close first and then video, and constructs the binding only when both are found; otherwise it
 * throws and names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBindings;

import dd.zw.bravevel.reports.R;

public final class VideoBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final VideoView videoView;

  private VideoBinding(LinearLayout rootView, ImageView closeButton,
      VideoView videoView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.videoView = videoView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static VideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VideoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root. Attaching is done by hand and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first view that was not found.
    int id;
    missingId: {
      // iv_close is checked first, so when both views are absent the exception names iv_close.
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new VideoBinding((LinearLayout) rootView, closeButton, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
