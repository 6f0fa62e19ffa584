/*
 * Empty interface with an empty nested Tag interface; neither declares any members.
 */
package unnamed;

public interface Marker {

    public interface Tag {
    }
}
