/*
 * Supplies the component map held by the given ComponentRegistry, reading it anew on each get()
 * and failing through ObjectUtils.checkNotNull when the registry returns null.
 */
package unnamed;

import java.util.Map;

/**
 * Provides {@link ComponentRegistry#getComponentMap()}, which must not be null.
 */
public final class ComponentMapProvider implements ApplicationProvider {
    public final ComponentRegistry module;

    public ComponentMapProvider(ComponentRegistry module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Map<String, ApplicationProvider<AppComponentBuilder>> map = module.getComponentMap();
        ObjectUtils.checkNotNull(map, "Cannot return null from a non-@Nullable component method");
        return map;
    }
}
