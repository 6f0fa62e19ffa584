// Stand-in for an unidentified library's buffer source (not served here), under the renamed name the code uses.
package unnamed;

public class gf {
}
