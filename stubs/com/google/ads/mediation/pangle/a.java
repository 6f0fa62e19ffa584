// Stand-in for the Pangle mediation adapter of Google Mobile Ads (not served here): its obfuscated SDK-initialisation listener, kept under the names the code calls.
package com.google.ads.mediation.pangle;

import com.google.android.gms.ads.AdError;

public class a {
    /** Initialisation listener: a(error) on failure, b() on success. */
    public interface a_2 {
        void a(AdError error);

        void b();
    }
}
