// Stand-in for Firebase Cloud Messaging's service (a push service that can't be had here).
// Starting it with an intent delivers the intent's extras as a data message to onMessageReceived,
// off the main thread as the real service does; when it returns, stopSelf(startId) follows.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every extra becomes message data here, whereas Firebase's messages leave reserved keys, such as
 * those starting with google. or gcm., out of getData.
 */
public abstract class FirebaseMessagingService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Map<String, String> data = new HashMap<>();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        executor.execute(() -> {
            onMessageReceived(new RemoteMessage(data));
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
