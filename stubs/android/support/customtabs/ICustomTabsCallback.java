// Stand-in for the Custom Tabs callback binder interface of androidx.browser (not served here): CustomTabsSession only holds it.
package android.support.customtabs;

public interface ICustomTabsCallback {
}
