/*
 * Tests MyFirebaseMessagingService by starting it with a data Bundle as intent extras and waiting
 * until it stops itself. A local HttpServer on a free port serves the app's s.png as the sender's
 * avatar, so the image download runs over real HTTP. The tests cover the conversation notification
 * with its message history, group and tap intent, the group summary, shortcuts with round avatar
 * icons, suppression in the foreground, the fallback icon when the avatar fails, and dropped
 * malformed messages. Native graphics mode gives real bitmap pixels for the icon checks.
 */
package vn.lorvidex.app

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Bundle
import android.preference.PreferenceManager
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyFirebaseMessagingServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notificationManager = context.getSystemService(NotificationManager::class.java)
    private val avatar = File("src/main/res/drawable/s.png").readBytes()
    /**
     * Port 0 lets the system choose a free port, which is read back through server.address when
     * the avatar URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Only /avatar.png has a handler; any other path, such as /missing.png, gets HttpServer's
        // 404.
        createContext("/avatar.png") { it.sendResponseHeaders(200, avatar.size.toLong()); it.responseBody.use { body -> body.write(avatar) } }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /** Starts the service with a push data message and waits until it has handled it. */
    private fun push(idSummy: Int, title: String, body: String, avatarPath: String = "/avatar.png", edit: Bundle.() -> Unit = {}): MyFirebaseMessagingService {
        val data = Bundle().apply {
            putString("title", title)
            putString("body", body)
            // From this page id, the tests expect the group key and the summary id 123456789.
            putString("page_id", "1000123456789")
            putString("groupName", "Shop")
            putString("conversation", "conv-$idSummy")
            putString("idSummy", idSummy.toString())
            putString("platform", "facebook")
            // The avatar URL sits inside a JSON string; tests replace or remove this entry to hit
            // the drop path.
            putString("conv_from", """{"avatar_url":"http://127.0.0.1:${server.address.port}$avatarPath"}""")
        }.apply(edit)
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent().putExtras(data))
            .create().startCommand(0, 1).get()
        val deadline = System.currentTimeMillis() + 10_000
        // The message is handled asynchronously, so the test polls every 10 ms for up to 10
        // seconds. On timeout the loop just ends, and the later assertions fail.
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return service
    }

    private fun posted(id: Int): Notification = shadowOf(notificationManager).getNotification(id)

    private fun shortcut(id: String): ShortcutInfo =
        context.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single { it.id == id }

    @Test
    fun showsConversationSummaryAndShortcut() {
        // The flag lets notifications show even though the app is not set to the background here;
        // the foreground test below posts nothing without it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("notification_inside_app", true).commit()
        push(700, "Alice", "hello")
        // The same idSummy updates notification 700, so both messages appear in it.
        push(700, "Alice", "again")
        push(701, "Bob", "hi")

        // The notification id is the idSummy, 700.
        val conversation = posted(700)
        assertEquals("channelId", conversation.channelId)
        assertEquals("123456789", conversation.group)
        assertEquals("700", conversation.shortcutId)
        val texts = conversation.extras.getParcelableArray(Notification.EXTRA_MESSAGES)!!.map { (it as Bundle).getCharSequence("text").toString() }
        assertEquals(listOf("hello", "again"), texts)
        // savedIntent is the Intent inside the tap PendingIntent.
        val tap = shadowOf(conversation.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("conv-700", tap.getStringExtra("notification"))

        val summary = posted(123456789)
        assertEquals("123456789", summary.group)
        assertTrue(summary.flags and Notification.FLAG_GROUP_SUMMARY != 0)

        assertEquals("Alice (Shop)", shortcut("700").shortLabel)
        assertEquals("Bob", shortcut("701").shortLabel)
        val icon = shortcut("700").icon
        assertEquals(Icon.TYPE_BITMAP, icon.type)
        // ushr 24 extracts the alpha byte from the ARGB pixel, so a value below 0x80 means the
        // corner pixel is mostly transparent.
        assertTrue(icon.bitmap.getPixel(0, 0) ushr 24 < 0x80) // the corner lies outside the circle
        assertEquals(0xFF1E88E5.toInt(), icon.bitmap.getPixel(2, 2))
    }

    @Test
    fun showsNothingInForegroundUnlessAllowed() {
        push(700, "Alice", "hello")
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    @Test
    fun usesNoUserIconWhenAvatarFailsInBackground() {
        val process = ActivityManager.RunningAppProcessInfo().apply {
            processName = context.packageName
            // Cached importance marks the app as in the background, so notifications post without
            // the in-app flag.
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
        // The 404 from /missing.png makes the avatar fail.
        push(700, "Alice", "hello", "/missing.png")

        // Two notifications are posted: the conversation and its group summary.
        assertEquals(2, shadowOf(notificationManager).allNotifications.size)
        assertEquals(R.drawable.no_user, shortcut("700").icon.resId)
    }

    @Test
    fun dropsMessageWithBadConvFromOrNoIdSummy() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("notification_inside_app", true).commit()
        // Malformed JSON, a missing conv_from or a missing idSummy each still end with the service
        // stopping itself, and nothing is posted.
        assertTrue(shadowOf(push(700, "Alice", "hello") { putString("conv_from", "{") }).isStoppedBySelf)
        assertTrue(shadowOf(push(700, "Alice", "hello") { remove("conv_from") }).isStoppedBySelf)
        assertTrue(shadowOf(push(700, "Alice", "hello") { remove("idSummy") }).isStoppedBySelf)
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }
}
