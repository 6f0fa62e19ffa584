/*
 * Glide transition that never animates: transition() returns false, so Glide sets the resource on
 * the target itself. The nested factory returns the single shared INSTANCE for every data source.
 */
package unnamed;

@SuppressWarnings("rawtypes")
public final class AlwaysFalseMatcher<R> implements com.bumptech.glide.request.transition.Transition<R>
{
    public static final AlwaysFalseMatcher<?> INSTANCE = new AlwaysFalseMatcher<>();
    public static final AlwaysFalseMatcherFactory FACTORY = new AlwaysFalseMatcherFactory<>();

    @Override
    public final boolean transition(Object model, com.bumptech.glide.request.transition.Transition.ViewAdapter animationFactory) {
        return false;
    }

    public static final class AlwaysFalseMatcherFactory<R> implements com.bumptech.glide.request.transition.TransitionFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public final com.bumptech.glide.request.transition.Transition<R> build(com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            // The instance holds no R value, so one object is reused for every type argument.
            return (com.bumptech.glide.request.transition.Transition<R>) AlwaysFalseMatcher.INSTANCE;
        }
    }
}
