/*
 * Lottie JSON options that match the four font property keys.
 */
package unnamed;

public final class FontKeys {
  public static final com.airbnb.lottie.parser.moshi.JsonReader.Options fontKeys = com.airbnb.lottie.parser.moshi.JsonReader.Options
      .of("fFamily", "fName", "fStyle", "ascent");
}
