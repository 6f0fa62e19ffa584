/*
 * Checks that a TLS peer's certificate matches the host name being connected to. verify takes the
 * first peer certificate. verifyHostname matches IP-looking hosts against IP subject alternative
 * names, and all other hosts against DNS alternative names. It falls back to the subject's common
 * name only when the certificate has no DNS names at all. matchDomain compares names and allows
 * one leading wildcard label. findCommonName parses the distinguished name by driving a DnParser's
 * cursor fields directly.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public final class CertificateHostnameVerifier implements HostnameVerifier {
    /**
     * This is a shape check rather than a validation: any text containing a colon among hex digits
     * counts as IPv6-like, and any text made only of digits and dots counts as IPv4-like.
     */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * Collects the string values of subject alternative names of one GeneralName type (2 is
     * dNSName, 7 is iPAddress in X.509). Entries that are too short, of another type or null are
     * skipped. A missing extension or a parse failure yields an empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<String>();
        try {
            Collection<List<?>> subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (List<?> altName : subjectAltNames) {
                if (altName == null || altName.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) altName.get(0);
                if ((altNameType == null) || (altNameType != type)) {
                    continue;
                }
                String altNameSuffix = (String) altName.get(1);
                if (altNameSuffix != null) {
                    result.add(altNameSuffix);
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public static boolean verifyHostname(String hostname, X509Certificate certificate) {
        // An IP host must equal an IP alternative name, ignoring case for IPv6 hex digits. The
        // common name is never consulted for IP hosts.
        if (IP_ADDRESS_PATTERN.matcher(hostname).matches()) {
            List<String> ipAlters = getSubjectAltNames(certificate, 7);
            for (String ip : ipAlters) {
                if (hostname.equalsIgnoreCase(ip)) {
                    return true;
                }
            }
            return false;
        }

        // Lowercasing with Locale.US keeps the device locale from changing letters, as the Turkish
        // dotless i rules would.
        hostname = hostname.toLowerCase(Locale.US);
        boolean hasDns = false;
        List<String> domAlters = getSubjectAltNames(certificate, 2);
        for (String alter : domAlters) {
            // hasDns becomes true as soon as any DNS name exists, even one that does not match,
            // and that blocks the common-name fallback below.
            hasDns = true;
            if (matchDomain(hostname, alter)) {
                return true;
            }
        }

        if (!hasDns) {
            X500Principal principal = certificate.getSubjectX500Principal();
            String cn = findCommonName(principal);
            if (cn != null) {
                return matchDomain(hostname, cn);
            }
        }

        return false;
    }

    // Walks the subject's distinguished name and returns the value of the first "cn" attribute.
    private static String findCommonName(X500Principal principal) {
        DnParser parser = new DnParser(principal);
        // The cursor and buffer are reset by hand. pos walks the input; beg and end bound the
        // value being rebuilt in place inside chars; cur marks where a run of spaces began.
        parser.pos = 0;
        parser.beg = 0;
        parser.end = 0;
        parser.cur = 0;
        parser.chars = parser.dn.toCharArray();
        // A DN with no attributes yields null here, which means there is no common name.
        String attributeType = parser.nextAttributeType();
        if (attributeType == null) {
            return null;
        }
        while (true) {
            int pos = parser.pos;
            int length = parser.length;
            if (pos == length) {
                return null;
            }
            String attributeValue;
            char first = parser.chars[pos];
            if (first == '"') {
                // For a quoted value, characters are copied down within chars with escapes
                // resolved, up to the closing quote. Spaces after the quote are then skipped.
                pos++;
                parser.pos = pos;
                parser.beg = pos;
                parser.end = pos;
                while (true) {
                    int current = parser.pos;
                    if (current == parser.length) {
                        // A quote that is never closed throws rather than returning a partial
                        // value.
                        throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                    }
                    char[] chars = parser.chars;
                    char ch = chars[current];
                    if (ch == '"') {
                        current++;
                        parser.pos = current;
                        while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                            parser.pos++;
                        }
                        attributeValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                        break;
                    }
                    if (ch == '\\') {
                        chars[parser.end] = parser.readEscapedChar();
                    } else {
                        chars[parser.end] = ch;
                    }
                    parser.pos++;
                    parser.end++;
                }
            } else if (first == '#') {
                // A '#' hex value needs at least five characters from its start. Digits A to F are
                // lowercased in place, and the value runs up to a separator or a space.
                if (pos + 4 >= length) {
                    throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                }
                parser.beg = pos;
                pos++;
                parser.pos = pos;
                while (true) {
                    int current = parser.pos;
                    if (current != parser.length) {
                        char[] chars = parser.chars;
                        int ch = chars[current];
                        if (ch != '+' && ch != ',' && ch != ';') {
                            if (ch == ' ') {
                                parser.end = current;
                                current++;
                                parser.pos = current;
                                while (parser.pos < parser.length && parser.chars[parser.pos] == ' ') {
                                    parser.pos++;
                                }
                                break;
                            }
                            if (ch >= 'A' && ch <= 'F') {
                                ch += 32;
                                chars[current] = (char) ch;
                            }
                            current++;
                            parser.pos = current;
                            continue;
                        }
                    }
                    parser.end = current;
                    break;
                }
                int hexLength = parser.end - parser.beg;
                // The span includes the '#', so it must be odd and at least 5 long: "#0403" has
                // length 5 and fills 2 bytes.
                if (hexLength < 5 || (hexLength & 1) == 0) {
                    throw new IllegalStateException("Unexpected end of DN: " + parser.dn);
                }
                int byteCount = hexLength / 2;
                byte[] bytes = new byte[byteCount];
                int hexPos = parser.beg + 1;
                for (int k = 0; k < byteCount; k++) {
                    bytes[k] = (byte) parser.hexByteAt(hexPos);
                    hexPos += 2;
                }
                // The value returned is the lowercased '#'-prefixed text itself, not the bytes
                // decoded above.
                attributeValue = new String(parser.chars, parser.beg, hexLength);
            } else if (first != '+' && first != ',' && first != ';') {
                // An unquoted value is copied in place with escapes resolved. It ends at the end
                // of input or at ',', '+' or ';'.
                parser.beg = pos;
                parser.end = pos;
                while (true) {
                    int current = parser.pos;
                    if (current >= parser.length) {
                        attributeValue = new String(parser.chars, parser.beg, parser.end - parser.beg);
                        break;
                    }
                    char[] chars = parser.chars;
                    char ch = chars[current];
                    if (ch != ' ') {
                        if (ch != ';') {
                            if (ch == '\\') {
                                chars[parser.end++] = parser.readEscapedChar();
                                parser.pos++;
                                continue;
                            }
                            if (ch != '+' && ch != ',') {
                                chars[parser.end++] = ch;
                                current++;
                                parser.pos = current;
                                continue;
                            }
                        }
                        attributeValue = new String(chars, parser.beg, parser.end - parser.beg);
                        break;
                    }
                    // A space may be inner or trailing, so cur records where the run starts and
                    // the spaces are copied. If the run reaches a separator or the end of input,
                    // the value is cut at cur. For "a b ,o=x" the value becomes "a b".
                    int end = parser.end;
                    parser.cur = end;
                    current++;
                    parser.pos = current;
                    parser.end = end + 1;
                    chars[end] = ' ';
                    int next;
                    int limit;
                    while (true) {
                        next = parser.pos;
                        limit = parser.length;
                        if (next >= limit) {
                            break;
                        }
                        char[] buffer = parser.chars;
                        if (buffer[next] != ' ') {
                            break;
                        }
                        buffer[parser.end++] = ' ';
                        next++;
                        parser.pos = next;
                    }
                    char following;
                    if (next == limit || (following = parser.chars[next]) == ',' || following == '+'
                            || following == ';') {
                        attributeValue = new String(parser.chars, parser.beg, parser.cur - parser.beg);
                        break;
                    }
                }
            } else {
                // A value that starts directly at a separator is empty.
                attributeValue = "";
            }
            // The type comparison ignores case, so "CN" matches as well as "cn".
            if ("cn".equalsIgnoreCase(attributeType)) {
                return attributeValue;
            }
            // After a value, the cursor must be at the end of input, which means no common name,
            // or on ',', ';' or '+'. Parts of a multi-valued RDN are walked like separate
            // attributes.
            int separatorPos = parser.pos;
            if (separatorPos >= parser.length) {
                return null;
            }
            char separator = parser.chars[separatorPos];
            if (separator != ',' && separator != ';' && separator != '+') {
                throw new IllegalStateException("Malformed DN: " + parser.dn);
            }
            separatorPos++;
            parser.pos = separatorPos;
            // A separator with no attribute type after it makes the DN malformed.
            attributeType = parser.nextAttributeType();
            if (attributeType == null) {
                throw new IllegalStateException("Malformed DN: " + parser.dn);
            }
        }
    }

    /**
     * Empty names, leading dots and trailing double dots are rejected on either side. A trailing
     * dot is then added to both, so "a.b" and "a.b." compare equal.
     */
    public static boolean matchDomain(String domain, String pattern) {
        if (domain == null || domain.length() == 0
                || domain.startsWith(".") || domain.endsWith("..")
                || pattern == null || pattern.length() == 0
                || pattern.startsWith(".") || pattern.endsWith("..")) {
            return false;
        }
        if (!domain.endsWith(".")) {
            domain += ".";
        }
        if (!pattern.endsWith(".")) {
            pattern += ".";
        }
        // Only the pattern is lowercased here; the domain is expected in lower case already, as
        // verifyHostname supplies it.
        pattern = pattern.toLowerCase(Locale.US);

        if (!pattern.contains("*")) {
            return domain.equals(pattern);
        }
        // The wildcard must be the whole leftmost label and appear only once, so "f*.a.b" and
        // "*.*.b" both fail.
        if (!pattern.startsWith("*.") || pattern.indexOf('*', 1) != -1) {
            return false;
        }
        // A domain shorter than the pattern cannot match: "a.b." against "*.a.b." fails because
        // the wildcard needs a label of its own.
        if (domain.length() < pattern.length()) {
            return false;
        }
        // A bare "*" becomes "*." and never matches anything.
        if ("*.".equals(pattern)) {
            return false;
        }
        String subfix = pattern.substring(1);
        if (!domain.endsWith(subfix)) {
            return false;
        }

        // The wildcard covers exactly one label. With suffix ".a.b.", "x.a.b." has no dot before
        // idx and matches, while "y.x.a.b." has a dot at index 1 and fails.
        int idx = domain.length() - subfix.length();
        return idx <= 0 || domain.lastIndexOf('.', idx - 1) == -1;
    }

    @Override
    public final boolean verify(String host, SSLSession sslSession) {
        try {
            // Only the first peer certificate, the server's own in the chain, is checked. An
            // SSLException such as an unverified peer gives false.
            Certificate[] certificates = sslSession.getPeerCertificates();
            return verifyHostname(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }
}
