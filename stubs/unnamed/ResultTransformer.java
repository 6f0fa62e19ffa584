// Stand-in for a one-method transform interface of unknown origin (not in the project): the method ResultMapper implements.
package unnamed;

public interface ResultTransformer {
    Object apply(Object obj);
}
