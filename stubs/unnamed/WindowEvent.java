// Stand-in for the Firebase encoders protobuf annotation type (not served here): ClientInfoEncoder only uses its class literal.
package unnamed;

public @interface WindowEvent {
}
