package unnamed;

@SuppressWarnings("rawtypes")
public final class AlwaysFalseMatcher<R> implements ResourceTransition<R>
{
    /**
     * One shared stateless instance; transition always returns false.
     */
    public static final AlwaysFalseMatcher<?> INSTANCE = new AlwaysFalseMatcher<>();
    public static final AlwaysFalseMatcherFactory FACTORY = new AlwaysFalseMatcherFactory<>();

    @Override
    public final boolean transition(Object model, ResourceTransition.ViewAdapter animationFactory) {
        return false;
    }

    public static final class AlwaysFalseMatcherFactory<R> implements RequestFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public final ResourceTransition<R> create(ResourceOrigin dataSource, boolean isFirstResource) {
            return (ResourceTransition<R>) AlwaysFalseMatcher.INSTANCE;
        }
    }
}
