// Stand-in for an R8-renamed appcompat widget (not identified; no class of this name is served): its static step a(layout), which ActionRunnable case 3 runs; nothing to do here.
package androidx.appcompat.widget;

public class StatusBarLayout {
    public static void a(StatusBarLayout layout) {
    }
}
