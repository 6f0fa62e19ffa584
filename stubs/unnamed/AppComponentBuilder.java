// Stand-in for a Firebase in-app-messaging component builder (not served here): ComponentMapProvider only names it.
package unnamed;

public interface AppComponentBuilder {
}
