// Stand-in for a library part not served here (not identified): a lambda's captured owner whose outer object is refreshed.
package unnamed;

public class ViewHolderOwner {
    public Outer outer;

    public interface Outer {
        void refresh();
    }
}
