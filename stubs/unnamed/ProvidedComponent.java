// Stand-in for the datatransport runtime (not served here), under the renamed name the code uses: the component a ContextComponent wraps.
package unnamed;

public interface ProvidedComponent {
}
