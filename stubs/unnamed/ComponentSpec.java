// Stand-in for the Firebase components Component description (not served here): the factory field PlatformInfoProvider calls.
package unnamed;

public class ComponentSpec {
    public InstanceFactory factory;
}
