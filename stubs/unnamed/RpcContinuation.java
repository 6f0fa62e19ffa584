// Stand-in for Firebase Instance ID (not served here), under the renamed name the code uses: GmsRpc's step that takes the token out of the reply.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class RpcContinuation implements Continuation<Bundle, String> {
    public final InstanceIdRpc rpc;
    public final int kind;

    public RpcContinuation(InstanceIdRpc rpc, int kind) {
        this.rpc = rpc;
        this.kind = kind;
    }

    @Override
    public String then(Task<Bundle> task) {
        Bundle reply = task.getResult();
        return reply != null ? reply.getString("registration_id") : null;
    }
}
