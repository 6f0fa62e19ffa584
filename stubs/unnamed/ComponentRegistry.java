// Stand-in for a Firebase in-app-messaging module (not served here): the getComponentMap() ComponentMapProvider calls.
package unnamed;

import java.util.Map;

public interface ComponentRegistry {
    Map<String, ApplicationProvider<AppComponentBuilder>> getComponentMap();
}
