// Stand-in for ExoPlayer 2's ExtractorInput (not served here), under the renamed name the code uses: the readFully EbmlVarIntReader calls.
package unnamed;

import java.io.IOException;

public interface InputReader {
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
