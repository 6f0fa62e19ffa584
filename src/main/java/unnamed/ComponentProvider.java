/*
 * Supplies the component's instance on each get(), and throws if the component hands back null.
 */
package unnamed;

public final class ComponentProvider implements ApplicationProvider {
    public final AppComponent component;

    public ComponentProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        ComponentInstance instance = this.component.getInstance();
        ObjectUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
        return instance;
    }
}
