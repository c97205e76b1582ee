// Stand-in for a browser app's Custom Tabs service (another app, not here): it serves TabsService
// in process, accepts every session and every warm-up, and keeps count of both.
package browser;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import remote.TabsCallback;
import remote.TabsService;

public class BrowserTabsService extends Service {
    public int sessions;
    public int warmups;

    private final TabsService.Stub binder = new TabsService.Stub() {
        @Override
        public boolean newSession(TabsCallback callback) {
            sessions++;
            return true;
        }

        @Override
        public boolean warmup(long flags) {
            warmups++;
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
