// Stand-in for the datatransport Dagger component (not served here): the constructor and runtime provider TransportRuntime uses.
package unnamed;

import android.content.Context;

public class RuntimeComponent {
    public final Context context;
    public RuntimeProvider runtimeProvider;

    public RuntimeComponent(Context context) {
        this.context = context;
    }

    /** Hands out the runtime; typed by the caller so this stand-in needs no project class. */
    public interface RuntimeProvider {
        <T> T get();
    }
}
