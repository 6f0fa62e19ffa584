// Stand-in for the Google User Messaging Platform (UMP) consent SDK (not served here): the parameters of a consent info update (carry nothing here).
package com.google.android.ump;

public class ConsentRequestParameters {
}
