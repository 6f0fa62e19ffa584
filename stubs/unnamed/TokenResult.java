// Stand-in for Firebase Instance ID (not served here), under the renamed name the code uses: InstanceIdResult holding one token.
package unnamed;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
