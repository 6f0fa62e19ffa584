package unnamed;

public final class FontKeys {
  /**
   * Created once, when the class loads, and shared by all users.
   */
  public static final FontProvider.Keys fontKeys = FontProvider.Keys
      .create("fFamily", "fName", "fStyle", "ascent");
}
