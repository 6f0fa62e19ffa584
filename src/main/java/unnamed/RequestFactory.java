/*
 * Builds the Glide transition for a result from its data source and whether it is the first
 * resource.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface RequestFactory<R> {

    Transition<R> create(DataSource dataSource, boolean isFirstResource);
}
