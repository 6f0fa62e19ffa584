// Stand-in for Firebase In-App Messaging (not served here): the display type, as a plain marker (no messages are ever delivered).
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplay {
}
