package vn.lorvidex.app

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.random.Random
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private fun showNotification(
        title: String,
        body: String,
        page_id: String,
        groupName: String,
        conversation: String,
        idSummary: Int,
        avatarUrl: String
    ) {
        val mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val intent: Intent =
            Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            Random.nextInt(1, 2000000000),
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("notification", conversation),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        val idGroup = page_id.substring(page_id.length - 9)
        val summaryNotification = NotificationCompat.Builder(this, "channelId").setSmallIcon(R.drawable.s)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body).setBigContentTitle(groupName))
            .setGroup(idGroup).setAutoCancel(true)
            .setGroupSummary(true).build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "channelId"
            val channel = NotificationChannel(
                channelId,
                "Chat message",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            mNotificationManager.createNotificationChannel(channel)
        }

        val activeNotifications = mNotificationManager.activeNotifications
        //Tìm kiếm xem có thông báo nào đã tồn tại hay chưa.
        val currentNotification = activeNotifications.find { active ->
            active.id != idSummary && !active.groupKey.contains(active.id.toString()) && active.groupKey.contains(
                idGroup
            )
        }

        //Tạo tên hội thoại
        val conversationTitle = if (currentNotification != null) title else "$title ($groupName)"

        //Tạo cấu hình thông báo
        pushConversationShortcut(idSummary.toString(), avatarUrl, intent, conversationTitle)

        //Setup thông báo hội thoại
        val currentNotificationSummary = mNotificationManager.activeNotifications.find { active ->
            active.id == idSummary
        }
        var messagingStyle = NotificationCompat.MessagingStyle(
            Person.Builder().setName(title).build()
        ).setConversationTitle("Name conversation title").setGroupConversation(false)

        if (currentNotificationSummary != null) {
            val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(
                currentNotificationSummary.notification
            )

            style?.let { notificationStyle ->
                notificationStyle.messages.forEach {
                    messagingStyle = messagingStyle.addMessage(it.text, 0, "")
                }
            }
        }

        val notificationBuilder =
            NotificationCompat.Builder(
                this, "channelId"
            )
                .setSmallIcon(R.drawable.s)
                .setShortcutId(idSummary.toString())
                .setStyle(
                    messagingStyle
                        .addMessage(
                            body,
                            0,
                            ""
                        )
                )
                .setPriority(
                    NotificationCompat.PRIORITY_HIGH
                )
                .setGroup(idGroup)
                .setContentIntent(pendingIntent).setCategory(NotificationCompat.CATEGORY_MESSAGE).setAutoCancel(true)
        NotificationManagerCompat.from(this)
        mNotificationManager.notify(idSummary, notificationBuilder.build())
        mNotificationManager.notify(idGroup.toInt(), summaryNotification)
    }

    private fun pushConversationShortcut(
        id: String,
        avatarUrl: String,
        intent: Intent,
        title: String
    ) {
        try {
            val bitmap = downloadBitmap(avatarUrl)
            var shortcutBuilder = ShortcutInfoCompat.Builder(this, id)
                .setShortLabel(title)
                .setLongLabel(
                    title
                )
                .setLongLived(true)
                .setIcon(
                    IconCompat.createWithResource(
                        this,
                        R.drawable.no_user,
                    )
                )
                .setIntent(
                    intent
                        .setAction(Intent.ACTION_VIEW)
                )
            if (bitmap != null) {
                val imageBitmap = toCircleBitmap(bitmap)
                shortcutBuilder = shortcutBuilder.setIcon(IconCompat.createWithBitmap(imageBitmap))
            }

            ShortcutManagerCompat.pushDynamicShortcut(this, shortcutBuilder.build())

        } catch (e: IOException) {
            var shortcutBuilder = ShortcutInfoCompat.Builder(this, id)
                .setShortLabel(title)
                .setLongLabel(
                    title
                )
                .setLongLived(true)
                .setIcon(
                    IconCompat.createWithResource(
                        this,
                        R.drawable.no_user,
                    )
                )
                .setIntent(
                    intent
                        .setAction(Intent.ACTION_VIEW)
                )
            ShortcutManagerCompat.pushDynamicShortcut(this, shortcutBuilder.build())
        }
    }

    private fun downloadBitmap(url: String): Bitmap? {
        return try {
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            try {
                urlConnection.doInput = true
                urlConnection.connect()
                val inputStream = urlConnection.inputStream
                inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                urlConnection.disconnect()
            }
        } catch (e: IOException) {
            null
        }
    }

    private fun toCircleBitmap(bitmap: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height, Bitmap.Config.ARGB_8888
        )

        val canvas = android.graphics.Canvas(output)

        val color = -0xbdbdbe
        val paint = android.graphics.Paint()
        val rect = android.graphics.Rect(0, 0, bitmap.width, bitmap.height)

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        if (bitmap.width > bitmap.height) {
            canvas.drawCircle(
                (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(),
                (bitmap.height / 2).toFloat(), paint
            )
        } else {
            canvas.drawCircle(
                (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat(),
                (bitmap.width / 2).toFloat(), paint
            )
        }
        paint.xfermode = android.graphics.PorterDuffXfermode(
            android.graphics.PorterDuff.Mode.SRC_IN
        )
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    private fun resolveAvatarUrl(
        conv_from: JSONObject,
        platform: String,
        page_id: String,
        access_token: String
    ): String {
        var user_id = if (conv_from.has("fb_id")) {
            conv_from.get("fb_id") as String
        } else {
            if (conv_from.has("id")) {
                conv_from.get("id") as String
            } else {
                if (conv_from.has("psid")) {
                    conv_from.get("psid") as String
                } else {
                    ""
                }
            }
        }
        return when (platform) {
            "shopee" -> {
                if (conv_from.has("avatar_url") && conv_from.get("avatar_url") != "") {
                    conv_from.get("avatar_url") as String
                } else {
                    "https://api-private.atlassian.com/users/0123456789abcdef0123456789abcdef/avatar"
                }
            }
            "tiktok", "line" -> {
                "https://chat-api.example/api/v1/pages/${page_id}/avatar/$user_id?access_token=${access_token}"
            }
            "instagram" -> {
                "https://chat-api.example/api/v1/pages/${page_id}/instagram/avatar/${user_id}?access_token=${access_token}"
            }
            "whatsapp" -> {
                "https://chat-api.example/api/v1/whatsapp/avatar?jid=${user_id}&page_id=${page_id}"
            }
            else -> {
                if (conv_from.has("avatar_url")) {
                    conv_from.get("avatar_url") as String
                } else {
                    if (conv_from.has("user_id") && platform != "instagram_official") {
                        "https://chat-api.example/api/v1/users/avatar/${conv_from.get("user_id")}?access_token=${access_token}"
                    } else {
                        if (conv_from.has("uid")) {
                            "https://chat-api.example/api/v1/users/avatar/${conv_from.get("uid")}?access_token=${access_token}"
                        } else {
                            if (user_id == "") {
                                "https://api-private.atlassian.com/users/0123456789abcdef0123456789abcdef/avatar"
                            } else {
                                if (user_id.contains("_")) {
                                    user_id = user_id.split("_")[1]
                                }
                                if (user_id.contains("pn")) {
                                    ""
                                } else {
                                    "https://chat-api.example/api/v1/pages/${page_id}/avatar/${user_id}"
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isAppInForeground(): Boolean {

        val am: ActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val apps: List<ActivityManager.RunningAppProcessInfo> = am.getRunningAppProcesses()
        return apps[0].processName.equals(packageName, ignoreCase = true) && apps[0].importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MyFirebaseMsgService", "From: ${remoteMessage.data}")
        try {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            val inApp: Boolean =
                sharedPreferences.getBoolean("notification_inside_app", false)
            //nếu đang ở trong app và không cho phép thông báo trong app thì không hiện thông báo
            if (isAppInForeground() && !inApp) {
                return
            }
            var accessToken =
                sharedPreferences.getString("accessToken", "")
            var conv_from =
                JSONObject(remoteMessage.data["conv_from"] as String)
            var page_id =
                remoteMessage.data["page_id"].toString()
            var platform =
                remoteMessage.data["platform"].toString()

            var avatarUrl = resolveAvatarUrl(conv_from, platform, page_id, accessToken as String)
            showNotification(
                remoteMessage.data["title"].toString(),
                remoteMessage.data["body"].toString(),
                page_id,
                remoteMessage.data["groupName"].toString(),
                remoteMessage.data["conversation"].toString(),
                remoteMessage.data["idSummy"].toString().toInt(),
                avatarUrl
            )
        } catch (e: Exception) {
        }
    }
}
