// Stand-in for the Firebase components instance factory (not served here): the create method PlatformInfoProvider implements.
package unnamed;

public interface InstanceFactory {
    Object create(DependencyResolver resolver);
}
