/*
 * Integer attribute identifiers, one constant per styled attribute, covering alpha, elevation,
 * font provider settings, font style, weight, variation settings and collection index, plus a
 * drawer layout style.
 */
package unnamed;

public final class AttrResources {
    public static final int drawerLayoutStyle;
    public static final int alpha = 2130968633;
    public static final int elevation = 2130968969;
    public static final int font = 2130969052;
    public static final int fontProviderAuthority = 2130969054;
    public static final int fontProviderCerts = 2130969055;
    public static final int fontProviderFetchStrategy = 2130969056;
    public static final int fontProviderFetchTimeout = 2130969057;
    public static final int fontProviderPackage = 2130969058;
    public static final int fontProviderQuery = 2130969059;
    public static final int fontStyle = 2130969061;
    public static final int fontVariationSettings = 2130969062;
    public static final int fontWeight = 2130969063;
    public static final int ttcIndex = 2130969840;

    static {
        // Because drawerLayoutStyle is assigned here rather than in its declaration, it is not a
        // compile-time constant, so other classes read its value from this field at run time
        // instead of copying the number in.
        drawerLayoutStyle = 2130968961;
    }
}
