// Stand-in for the datatransport runtime (not served here), under the renamed name the code uses: a component bound to an application context.
package unnamed;

import android.content.Context;

public class ContextComponent {
    public final Context context;
    public final ProvidedComponent component;

    public ContextComponent(Context context, ProvidedComponent component) {
        this.context = context;
        this.component = component;
    }
}
