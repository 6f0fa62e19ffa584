// Stand-in for an unidentified library's sized buffer (not served here), under the renamed name the code uses: a source and a byte size.
package unnamed;

public class i41 {
    public final gf source;
    public final int size;

    public i41(gf source, int size) {
        this.source = source;
        this.size = size;
    }
}
