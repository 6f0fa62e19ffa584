/*
 * Creates component instances for a dependency resolver in one of two ways, chosen by kind. With
 * kind 0 it reads a string about the app or device from the resolver's Context and returns it as a
 * VersionEntry under name. Otherwise it calls the ComponentSpec's factory inside a trace section
 * named by name.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

public final class PlatformInfoProvider implements InstanceFactory {
    public final int kind;
    public final String name;
    /**
     * A ContextExtractor when kind is 0, otherwise a ComponentSpec.
     */
    public final Object source;

    public PlatformInfoProvider(String str, Object obj, int i) {
        this.kind = i;
        this.name = str;
        this.source = obj;
    }

    @Override // unnamed.InstanceFactory
    public final Object create(DependencyResolver resolver) {
        switch (this.kind) {
            case 0:
                String str = this.name;
                VersionComponentFactory.Extractor extractor = (VersionComponentFactory.Extractor) this.source;
                Context context = resolver.get(Context.class);
                ContextExtractor contextExtractor = (ContextExtractor) extractor;
                // Every branch returns, so case 0 never falls through to the traced default.
                switch (contextExtractor.kind) {
                    case 7:
                        // Target SDK of the app
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        // A missing ApplicationInfo gives an empty value.
                        return new VersionEntry(str, applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "");
                    case 8:
                        return new VersionEntry(str, FirebaseCommonRegistrar.a(context));
                    case 9:
                        // Device form factor
                        String formFactor = "watch";
                        int i = Build.VERSION.SDK_INT;
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            formFactor = "tv";
                        } else if (!context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            if (i >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                formFactor = "auto";
                            } else if (i >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                formFactor = "embedded";
                            } else {
                                formFactor = "";
                            }
                        }
                        return new VersionEntry(str, formFactor);
                    default:
                        // Package that installed the app
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        // A null installer becomes an empty string.
                        return new VersionEntry(str, installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "");
                }
            default:
                String sectionName = this.name;
                ComponentSpec spec = (ComponentSpec) this.source;
                try {
                    Trace.beginSection(sectionName);
                    return spec.factory.create(resolver);
                } finally {
                    // endSection sits in finally, so the section closes even when the factory
                    // throws.
                    Trace.endSection();
                }
        }
    }
}
