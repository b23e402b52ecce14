// Stand-in for the Flutter embedding's FlutterActivity (io.flutter:flutter_embedding, not served here): a plain
// Activity. There is no Flutter engine or Dart bundle here, so a screen built on it shows nothing of its own.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
