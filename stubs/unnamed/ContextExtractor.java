// Stand-in for the Firebase registrar's context-to-version extractor (not served here): the kind field PlatformInfoProvider switches on.
package unnamed;

public class ContextExtractor implements VersionComponentFactory.Extractor {
    public final int kind;

    public ContextExtractor(int kind) {
        this.kind = kind;
    }
}
