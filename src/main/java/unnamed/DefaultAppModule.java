package unnamed;

/** House-ad listener for native types 0 and 2 (AppSettings.createNativeAdapter). */
public final class DefaultAppModule extends AppModule {
}
