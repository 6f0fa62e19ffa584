package unnamed;

/**
 * Builds the transition for a resource from its data source and whether it is the first resource.
 */
public interface RequestFactory<R> {

    ResourceTransition<R> create(DataSource dataSource, boolean isFirstResource);
}
