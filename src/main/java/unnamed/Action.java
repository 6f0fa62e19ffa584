/*
 * Callback contract with one no-argument, no-result execute method; marked deprecated.
 */
package unnamed;

@Deprecated
public interface Action {
    void execute();
}
