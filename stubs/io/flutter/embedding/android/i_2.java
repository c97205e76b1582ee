// Stand-in for the Flutter engine's activity base (FlutterActivity, as a minified build names it):
// the engine is a host that is not rebuilt here. onCreate creates the engine and calls k(engine).
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class i_2 extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        k(flutterEngine);
    }

    /** configureFlutterEngine: the place where the app sets up its channels. */
    public void k(FlutterEngine flutterEngine) {
    }

    /** The engine, through which the Dart side is played. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
