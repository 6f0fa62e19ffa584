/*
 * Declares the operations run on one message type T: writing, merging from a reader or from
 * another message, initialization checks, making immutable, equality, size calculation and
 * creating new instances.
 */
package unnamed;

import java.io.IOException;

public interface ProtoSchema<T> {
  void writeTo(Object message, com.google.protobuf.g writer) throws IOException;

  void mergeFrom(T message, com.google.protobuf.e0 reader, com.google.protobuf.i extensions) throws IOException;


  void mergeFrom(T message, T other);

  boolean isInitialized(T message);

  void makeImmutable(T message);

  boolean isEqual(T message, T other);

  int getSerializedSize(T message);

  int computeSerializedSize(T message);

  T newInstance();

}
