// Stand-in for the datatransport runtime's Dagger module (not served here), under the renamed name the code uses: the provider of the application context.
package unnamed;

import android.content.Context;

public class ContextProvider implements Provider {
    public final Module module;

    public ContextProvider(Module module) {
        this.module = module;
    }

    @Override
    public Object provide() {
        return module.context;
    }

    public static class Module {
        public final Context context;

        public Module(Context context) {
            this.context = context;
        }
    }
}
