// Stand-in for a Firebase in-app-messaging component (not served here): the getInstance() ComponentProvider calls.
package unnamed;

public interface AppComponent {
    ComponentInstance getInstance();
}
