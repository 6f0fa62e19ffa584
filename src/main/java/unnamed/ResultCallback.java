/*
 * Callback interface through which a list of ImageBucket results is delivered in a single call.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback {
    void onResults(ArrayList<ImageBucket> results);
}
