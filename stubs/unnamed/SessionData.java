// Stand-in for the Firebase Crashlytics session model (not served here): the OsData base OsReleaseData extends.
package unnamed;

public abstract class SessionData {
    public abstract static class OsData {
        public abstract boolean isRooted();

        public abstract String getOsCodeName();

        public abstract String getOsRelease();
    }
}
