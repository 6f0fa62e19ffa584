/*
 * Value object pairing a file name with its content bytes, used as a file entry of a crash report
 * payload. Equality and hashing cover both the name and the bytes, comparing the arrays element by
 * element rather than by reference.
 */
package unnamed;

import java.util.Arrays;

public final class FileContents extends CrashReport.FilesPayload.FileEntry {
    public final String filename;
    public final byte[] contents;

    public FileContents(String str, byte[] bArr) {
        this.filename = str;
        this.contents = bArr;
    }

    @Override
    public final byte[] getContents() {
        return this.contents;
    }

    @Override
    public final String getFilename() {
        return this.filename;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals;
        if (obj == this) {
            return true;
        }
        if (obj instanceof CrashReport.FilesPayload.FileEntry) {
            CrashReport.FilesPayload.FileEntry other = (CrashReport.FilesPayload.FileEntry) obj;
            if (this.filename.equals(other.getFilename())) {
                // When the other entry is also a FileContents its array is read directly;
                // otherwise it comes from getContents. Either way Arrays.equals compares contents,
                // so two entries holding separate but identical arrays are equal.
                if (other instanceof FileContents) {
                    equals = Arrays.equals(this.contents, ((FileContents) other).contents);
                } else {
                    equals = Arrays.equals(this.contents, other.getContents());
                }
                if (equals) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is mixed with the multiplier 1000003 and then XORed with the content hash,
        // so any entries that equals accepts get the same value.
        return ((this.filename.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.contents);
    }

    @Override
    public final String toString() {
        // Arrays.toString lists every byte, so the text grows with the size of the file.
        return StringBuilderFactory.newBuilder("File{filename=").append(this.filename).append(", contents=")
                .append(Arrays.toString(this.contents)).append("}").toString();
    }
}
