// Stand-in for Firebase Instance ID (not served here): the step that stores a fetched token and hands it on as a result.
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;

public final class TokenStoreContinuation implements SuccessContinuation<String, TokenResult> {
    public final FirebaseInstanceId instanceId;
    public final String authorizedEntity;
    public final String scope;
    public final String id;

    public TokenStoreContinuation(FirebaseInstanceId instanceId, String authorizedEntity, String scope, String id) {
        this.instanceId = instanceId;
        this.authorizedEntity = authorizedEntity;
        this.scope = scope;
        this.id = id;
    }

    @Override
    public Task<TokenResult> then(String token) {
        com.google.firebase.iid.a store = FirebaseInstanceId.j;
        synchronized (store) {
            store.a.edit().putString(com.google.firebase.iid.a.b(instanceId.g(), authorizedEntity, scope), token).apply();
        }
        return Tasks.forResult(new TokenResult(token));
    }
}
