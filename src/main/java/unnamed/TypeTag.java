/*
 * Creates labels for types from a name, an optional detail and a numeric id, printed as Name<id>:
 * (detail). create derives the name from a class and takes the next value of the shared idCounter,
 * so tags made through it get distinct ids even across threads.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.atomic.AtomicLong;

public final class TypeTag {

  /**
   * Shared by all create calls; incrementAndGet makes the first id 1 and keeps ids unique under
   * concurrent calls.
   */
  public static final AtomicLong idCounter = new AtomicLong();

  public final String typeName;
  public final String detail;
  public final long id;

  public TypeTag(String typeName, String detail, long id) {
    // Rejects null and empty names, so toString always has a name to print.
    Preconditions.checkNotNull(typeName, "typeName");
    Preconditions.checkArgument(!typeName.isEmpty(), "empty type");

    this.typeName = typeName;
    this.detail = detail;
    this.id = id;
  }

  public static TypeTag create(Class<?> clz, String detail) {
    String className = clz.getSimpleName();
    // Anonymous classes have an empty simple name, so the full name minus its package and dot is
    // used; for example, com.x.Foo$1 in package com.x gives Foo$1.
    if (className.isEmpty()) {
      String fullName = clz.getName();
      String packageName = clz.getPackage().getName();

      className = fullName.substring(packageName.length() + 1);
    }
    return new TypeTag(className, detail, idCounter.incrementAndGet());
  }

  @Override
  public String toString() {
    final StringBuilder builder = new StringBuilder();
    builder.append(typeName).append((("<" + id) + ">"));
    // Without a detail the result is just Name<id>, for example Foo<3>.
    if (detail != null) {
      builder.append(": (").append(detail).append(')');
    }

    return builder.toString();
  }
}
