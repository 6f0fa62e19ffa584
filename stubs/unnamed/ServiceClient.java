// Stand-in for a Firebase/datatransport client (not identified; not served here), under the renamed name the code uses: a service, its configuration and the application context.
package unnamed;

import android.content.Context;

public class ServiceClient {
    public final RemoteService service;
    public final ServiceConfig config;
    public final Context context;

    public ServiceClient(RemoteService service, ServiceConfig config, Context context) {
        this.service = service;
        this.config = config;
        this.context = context;
    }
}
