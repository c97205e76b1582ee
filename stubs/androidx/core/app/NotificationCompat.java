// Stand-in for androidx.core's NotificationCompat as a minified build names it (the served
// androidx.core lacks these members). Hands on to the framework's Notification.Builder and its
// BigTextStyle (c_2) and MessagingStyle.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class NotificationCompat {
    public static final class Builder {
        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        /** setSmallIcon. */
        public Builder E(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setStyle. */
        public Builder G(Style style) {
            builder.setStyle(style.a());
            return this;
        }

        /** setGroup. */
        public Builder v(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        /** setAutoCancel. */
        public Builder l(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setGroupSummary. */
        public Builder w(boolean groupSummary) {
            builder.setGroupSummary(groupSummary);
            return this;
        }

        /** setShortcutId. */
        public Builder C(String shortcutId) {
            builder.setShortcutId(shortcutId);
            return this;
        }

        /** setPriority. */
        public Builder J(int priority) {
            builder.setPriority(priority);
            return this;
        }

        /** setContentIntent. */
        public Builder p(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** setCategory. */
        public Builder m(String category) {
            builder.setCategory(category);
            return this;
        }

        /** build. */
        public Notification b() {
            return builder.build();
        }
    }

    public abstract static class Style {
        abstract Notification.Style a();
    }

    /** BigTextStyle: x sets the text, y the title. */
    public static final class c_2 extends Style {
        private final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public c_2 x(CharSequence text) {
            style.bigText(text);
            return this;
        }

        public c_2 y(CharSequence title) {
            style.setBigContentTitle(title);
            return this;
        }

        @Override
        Notification.Style a() {
            return style;
        }
    }

    public static final class MessagingStyle extends Style {
        private final Notification.MessagingStyle style;

        public MessagingStyle(Person user) {
            this(new Notification.MessagingStyle(user.person));
        }

        private MessagingStyle(Notification.MessagingStyle style) {
            this.style = style;
        }

        /** setConversationTitle. */
        public MessagingStyle F(CharSequence title) {
            style.setConversationTitle(title);
            return this;
        }

        /** setGroupConversation. */
        public MessagingStyle G(boolean groupConversation) {
            style.setGroupConversation(groupConversation);
            return this;
        }

        /** addMessage(text, timestamp, sender). */
        public MessagingStyle x(CharSequence text, long timestamp, CharSequence sender) {
            style.addMessage(text, timestamp, sender);
            return this;
        }

        /** getMessages. */
        public List<Message> A() {
            List<Message> messages = new ArrayList<>();
            for (Notification.MessagingStyle.Message message : style.getMessages()) {
                messages.add(new Message(message));
            }
            return messages;
        }

        /** extractMessagingStyleFromNotification: the style read back from a built notification, or null. */
        public static MessagingStyle y(Notification notification) {
            Parcelable[] messages = notification.extras.getParcelableArray(Notification.EXTRA_MESSAGES);
            android.app.Person user = notification.extras.getParcelable(Notification.EXTRA_MESSAGING_PERSON);
            if (messages == null || user == null) {
                return null;
            }
            MessagingStyle restored = new MessagingStyle(new Notification.MessagingStyle(user));
            for (Notification.MessagingStyle.Message message : Notification.MessagingStyle.Message.getMessagesFromBundleArray(messages)) {
                restored.style.addMessage(message);
            }
            return restored;
        }

        @Override
        Notification.Style a() {
            return style;
        }

        public static final class Message {
            private final Notification.MessagingStyle.Message message;

            Message(Notification.MessagingStyle.Message message) {
                this.message = message;
            }

            /** getText. */
            public CharSequence h() {
                return message.getText();
            }
        }
    }
}
