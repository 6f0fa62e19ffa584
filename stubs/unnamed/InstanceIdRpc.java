// Stand-in for Firebase Instance ID (not served here), under the renamed name the code uses: GmsRpc; no server here, so a token request yields a local token.
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class InstanceIdRpc {
    public Task<Bundle> requestToken(String instanceId, String authorizedEntity, Bundle extras, String scope) {
        Bundle result = extras != null ? extras : new Bundle();
        result.putString("registration_id", UUID.randomUUID().toString());
        return Tasks.forResult(result);
    }
}
