// Stand-in for an object a Firebase in-app-messaging component hands out (not served here): ComponentProvider only names it.
package unnamed;

public interface ComponentInstance {
}
