package unnamed;

/** House-ad listener for native type 1 (AppSettings.createNativeAdapter). */
public final class SecondaryAppModule extends AppModule {
}
