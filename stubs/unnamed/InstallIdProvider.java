// Stand-in for Firebase Crashlytics (not served here), under the renamed name the code uses: InstallIdProvider.
package unnamed;

public interface InstallIdProvider {
    String getInstallId();
}
