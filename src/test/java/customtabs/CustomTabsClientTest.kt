/*
 * Tests CustomTabsClient under Robolectric by registering binders for the Custom Tabs service
 * intent aimed at one browser package, so that bindService connects in process. connect binds,
 * runs the main looper to deliver onServiceConnected and returns the client. Answering gives a
 * fixed or throwing reply for the failure paths, and BrowserTabsService counts sessions and
 * warm-ups for the success paths.
 */
package customtabs

import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import browser.BrowserTabsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remote.TabsCallback
import remote.TabsService

@RunWith(RobolectricTestRunner::class)
class CustomTabsClientTest {
    private val context = RuntimeEnvironment.getApplication()
    private val browser = ComponentName("org.browser", "org.browser.TabsService")

    /** A service that answers every call with the given outcome. */
    private class Answering(private val answer: () -> Boolean) : TabsService.Stub() {
        override fun newSession(callback: TabsCallback) = answer()
        override fun warmup(flags: Long) = answer()
    }

    /**
     * Robolectric hands this binder only to an intent with this action and package, so every bind
     * in these tests uses browser.packageName.
     */
    private fun register(binder: IBinder) = shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
        Intent("android.support.customtabs.action.CustomTabsService").setPackage(browser.packageName), browser, binder)

    private fun connect(service: TabsService.Stub): CustomTabsClient {
        register(service)
        var connected: CustomTabsClient? = null
        CustomTabsClient.bindCustomTabsService(context, browser.packageName, object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                connected = client
            }

            override fun onServiceDisconnected(name: ComponentName) {}
        })
        // onServiceConnected arrives through the main looper, so the looper must be idled before
        // connected is read; the !! fails the test if no connection came.
        shadowOf(Looper.getMainLooper()).idle()
        return connected!!
    }

    @Test
    fun isServiceAvailableBindsWarmsUpAndUnbinds() {
        val service = Robolectric.setupService(BrowserTabsService::class.java)
        register(service.onBind(null))
        // isServiceAvailable answers at once, but the warm-up is counted only after the looper
        // runs.
        assertTrue(CustomTabsClient.isServiceAvailable(context, browser.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, service.warmups)
        // One unbound connection shows that the check unbinds after warming up.
        assertEquals(1, shadowOf(context).unboundServiceConnections.size)
        // A null package gives false.
        assertFalse(CustomTabsClient.isServiceAvailable(context, null))
        // A SecurityException from bindService gives false instead of escaping to the caller.
        shadowOf(context).setThrowInBindService(SecurityException())
        assertFalse(CustomTabsClient.isServiceAvailable(context, browser.packageName))
    }

    @Test
    fun newSessionGivesASessionOrNull() {
        val service = Robolectric.setupService(BrowserTabsService::class.java)
        // onBind returns the Stub object itself, so the cast holds.
        assertNotNull(connect(service.onBind(null) as TabsService.Stub).newSession(CustomTabsCallback()))
        assertEquals(1, service.sessions)
        assertNull(connect(Answering { false }).newSession(null))
        // A false answer and a RemoteException both give a null session.
        assertNull(connect(Answering { throw RemoteException() }).newSession(null))
    }

    @Test
    fun warmupIsFalseOnRemoteError() {
        // A RemoteException during warm-up comes back as false.
        assertFalse(connect(Answering { throw RemoteException() }).warmup(0))
    }
}
