// Stand-in for the private state of com.airbnb.lottie.LottieTask (served, but these fields are private there): its listeners and its result.
package unnamed;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.ArrayList;

public class LottieTaskState {
    public final ArrayList<LottieListener> successListeners = new ArrayList<>();
    public final ArrayList<LottieListener> failureListeners = new ArrayList<>();
    public volatile LottieResult result;
}
