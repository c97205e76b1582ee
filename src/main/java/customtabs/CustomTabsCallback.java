package customtabs;

/**
 * Callback a caller may give to {@link CustomTabsClient#newSession}; the client does not use it.
 */
public class CustomTabsCallback {
}
