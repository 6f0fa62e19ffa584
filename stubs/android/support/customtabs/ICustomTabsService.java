// Stand-in for the Custom Tabs service binder interface of androidx.browser (not served here): CustomTabsSession only holds it.
package android.support.customtabs;

public interface ICustomTabsService {
}
