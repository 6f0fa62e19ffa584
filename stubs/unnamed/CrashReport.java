// Stand-in for the Firebase Crashlytics report model (not served here): the nested bases FileContents and LogContent extend.
package unnamed;

public abstract class CrashReport {
    public abstract static class FilesPayload {
        public abstract static class FileEntry {
            public abstract byte[] getContents();

            public abstract String getFilename();
        }
    }

    public abstract static class Session {
        public abstract static class Event {
            public abstract static class Log {
                public abstract String getContent();
            }
        }
    }
}
