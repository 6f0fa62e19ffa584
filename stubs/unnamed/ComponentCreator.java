// Stand-in for Firebase components (not served here), under the renamed name the code uses: ComponentFactory.create.
package unnamed;

public interface ComponentCreator {
    Object provideComponents(ComponentLookup container);
}
