// Stand-in for a library offer type (not identified; not served here), under the renamed name the code uses: a custom value and whether the fallback may replace it.
package unnamed;

public class CustomAdOptions {
    public int customValue;
    public boolean fallbackAllowed;
}
