// Stand-in for Firebase Crashlytics (not served here), under the renamed name the code uses: SettingsRequest, what a settings fetch sends.
package unnamed;

public class SettingsRequest {
    public String googleAppId;
    public String deviceModel;
    public String osBuildVersion;
    public String osDisplayVersion;
    public Object installIdProvider;
    public String instanceId;
    public String displayVersion;
    public String buildVersion;
    public int source;
}
