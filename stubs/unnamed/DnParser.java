// Stand-in for OkHttp's distinguished-name parser (not served here): the state and helpers CertificateHostnameVerifier uses.
package unnamed;

import javax.security.auth.x500.X500Principal;

public final class DnParser {
    public final String dn;
    public final int length;
    public int pos;
    public int beg;
    public int end;
    public int cur;
    public char[] chars;

    public DnParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
        this.length = dn.length();
    }

    /** Reads the next attribute type up to '=' and moves pos past it; null at the end of the DN. */
    public String nextAttributeType() {
        while (pos < length && chars[pos] == ' ') pos++;
        if (pos == length) return null;
        beg = pos;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') pos++;
        if (pos >= length) throw new IllegalStateException("Unexpected end of DN: " + dn);
        end = pos;
        while (pos < length && chars[pos] == ' ') pos++;
        if (pos >= length || chars[pos] != '=') throw new IllegalStateException("Unexpected end of DN: " + dn);
        pos++;
        while (pos < length && chars[pos] == ' ') pos++;
        return new String(chars, beg, end - beg);
    }

    /** At a backslash: moves pos to the escaped character and returns it. */
    public char readEscapedChar() {
        pos++;
        if (pos == length) throw new IllegalStateException("Unexpected end of DN: " + dn);
        return chars[pos];
    }

    /** The byte written as two hex digits at position. */
    public int hexByteAt(int position) {
        if (position + 1 >= length) throw new IllegalStateException("Malformed DN: " + dn);
        return Integer.parseInt(new String(chars, position, 2), 16);
    }
}
