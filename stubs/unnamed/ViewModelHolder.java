// Stand-in for a datatransport runtime holder (not served here): the executor TransportRuntime posts to and the handler ActionRunnable posts to.
package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public class ViewModelHolder {
    public Executor executor;
    public Handler handler;
}
