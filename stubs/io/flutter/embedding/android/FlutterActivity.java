// Stand-in for the Flutter engine's activity base (FlutterActivity): the engine is a host that is
// not rebuilt here. onCreate creates the engine and calls configureFlutterEngine(engine).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only builds the engine; Flutter's activity also shows a view and runs Dart.
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    /** The place where the app sets up its channels. */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** The engine, through which the Dart side is played. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
