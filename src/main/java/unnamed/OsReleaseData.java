/*
 * Immutable value holding the OS release, code name and rooted flag; the constructor rejects null
 * strings.
 */
package unnamed;

public final class OsReleaseData extends SessionData.OsData {
    public final String osRelease;
    public final String osCodeName;
    public final boolean rooted;

    public OsReleaseData(String osRelease, String osCodeName, boolean rooted) {
        // osRelease is checked first, so when both strings are null the message names osRelease.
        if (osRelease != null) {
            this.osRelease = osRelease;
            if (osCodeName != null) {
                this.osCodeName = osCodeName;
                this.rooted = rooted;
                return;
            }
            throw new NullPointerException("Null osCodeName");
        }
        throw new NullPointerException("Null osRelease");
    }

    @Override
    public boolean isRooted() {
        return this.rooted;
    }

    @Override
    public String getOsCodeName() {
        return this.osCodeName;
    }

    @Override
    public String getOsRelease() {
        return this.osRelease;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any OsData implementation with equal strings and flag, not only this class.
        if (obj instanceof SessionData.OsData) {
            SessionData.OsData other = (SessionData.OsData) obj;
            return this.osRelease.equals(other.getOsRelease()) && this.osCodeName.equals(other.getOsCodeName()) && this.rooted == other.isRooted();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed in after multiplying the running value by 1000003; the flag
        // uses Boolean's hashes, 1231 for true and 1237 for false.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003) ^ (this.rooted ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // Gives the form OsData{osRelease=..., osCodeName=..., isRooted=...}.
        StringBuilder builder = StringBuilderFactory.newBuilder("OsData{osRelease=");
        builder.append(this.osRelease);
        builder.append(", osCodeName=");
        builder.append(this.osCodeName);
        builder.append(", isRooted=");
        builder.append(this.rooted);
        builder.append("}");
        return builder.toString();
    }
}
