// Stand-in for a library part not served here (not identified): an object ActionRunnable case 9 refreshes.
package unnamed;

public interface SmartRatingHolder {
    void refresh();
}
