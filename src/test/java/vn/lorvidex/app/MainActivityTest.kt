/*
 * Launches MainActivity under Robolectric and acts as its Dart side. It sends method calls on
 * "channel" and listens on the "events" stream through the engine's DartExecutor. The tests check
 * that the token and the in-app notification flag reach default shared preferences, that a launch
 * intent's "notification" extra reaches Dart and clears posted notifications, and that new intents
 * stream conversations only while Dart listens.
 */
package vn.lorvidex.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.preference.PreferenceManager
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The app's start: MainActivity in Robolectric, its Dart side played through the engine's messenger. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notificationManager = context.getSystemService(NotificationManager::class.java)

    private fun launch(intent: Intent = Intent(context, MainActivity::class.java)): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    private fun DartExecutor.call(method: String, arguments: Any? = null): Any? {
        // Starts as a marker string so that a missing reply fails the assertions instead of
        // passing as a null reply. The value is read right after invokeMethod, so only a reply
        // given during that call counts.
        var reply: Any? = "no reply"
        invokeMethod("channel", method, arguments) { reply = it }
        return reply
    }

    private fun postNotification() {
        // Posts one notification so each test can see whether the activity clears it.
        notificationManager.notify(7, Notification.Builder(context, "channelId").setSmallIcon(R.drawable.s).build())
    }

    @Test
    fun savesTokenAndInsideAppFlag() {
        val dart = launch().get().flutterEngine.dartExecutor
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        assertEquals(true, dart.call("save_token", "token-1"))
        assertEquals("token-1", preferences.getString("accessToken", null))
        assertEquals(true, dart.call("change_notification_inside_app", true))
        assertTrue(preferences.getBoolean("notification_inside_app", false))
    }

    @Test
    fun getDataConversationRepliesTheTappedConversation() {
        postNotification()
        // A tapped notification carries its conversation id in the "notification" extra.
        val tapped = Intent(context, MainActivity::class.java).putExtra("notification", "conv-9")
        assertEquals("conv-9", launch(tapped).get().flutterEngine.dartExecutor.call("get_data_conversation"))
        // Launching with that extra cancels every posted notification.
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())

        postNotification()
        // Without the extra, the reply is null and the posted notification stays.
        assertNull(launch().get().flutterEngine.dartExecutor.call("get_data_conversation"))
        assertEquals(1, shadowOf(notificationManager).allNotifications.size)
    }

    @Test
    fun newIntentSendsItsConversationWhileDartListens() {
        val controller = launch()
        val dart = controller.get().flutterEngine.dartExecutor
        val events = mutableListOf<Any?>()
        // Subscribes to "events" the way Dart would, collecting every event the activity sends.
        dart.listen("events", null, EventChannel.EventSink { events.add(it) })
        postNotification()

        controller.newIntent(Intent().putExtra("notification", "conv-3"))
        // The new intent's conversation is sent as one event, and the notifications are cleared.
        assertEquals(listOf<Any?>("conv-3"), events)
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())

        dart.cancel("events", null)
        controller.newIntent(Intent().putExtra("notification", "conv-4"))
        // After cancel, a new intent adds no event.
        assertEquals(listOf<Any?>("conv-3"), events)
    }
}
