/*
 * Builds a composite schema-info factory that tries generated message classes first and, when it
 * can be loaded by reflection, the descriptor-based factory second. CompositeFactory asks each
 * delegate in array order and hands creation to the first that reports support. emptyFactory
 * stands in for a delegate that could not be loaded and supports nothing.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoFactoryHolder {

  public final InfoFactory factory;

  public ProtoFactoryHolder() throws ClassNotFoundException, IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    InfoFactory[] newArray = new InfoFactory[2];

    newArray[0] = GeneratedInfoFactory.INSTANCE;
    InfoFactory mResult;
    // Any reflection failure, such as the class being absent, puts the empty factory in slot 1, so
    // lookups simply fall through it.
    try {
      mResult = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
    } catch (Exception e) {
      mResult = emptyFactory;
    }
    newArray[1] = mResult;
    factory = new CompositeFactory(newArray);

    Charset charset = com.google.protobuf.p.a;
  }

  /**
   * Never claims support, so CompositeFactory never reaches its createMessageInfo.
   */
  public static final InfoFactory emptyFactory =
      new InfoFactory() {
        @Override
        public boolean isSupported(Class<?> clazz) {
          return false;
        }

        @Override
        public SchemaInfo createMessageInfo(Class<?> clazz) {
          throw new IllegalStateException("This should never be called.");
        }
      };

  public static final class CompositeFactory implements InfoFactory {
    public InfoFactory[] factories;

    public CompositeFactory(InfoFactory... factories) {
      this.factories = factories;
    }

    @Override
    public boolean isSupported(Class<?> clazz) {
      for (InfoFactory factory : factories) {
        if (factory.isSupported(clazz)) {
          return true;
        }
      }
      return false;
    }

    @Override
    public SchemaInfo createMessageInfo(Class<?> clazz) {
      for (InfoFactory current : factories) {
        if (current.isSupported(clazz)) {
          return current.createMessageInfo(clazz);
        }
      }
      // Reached only when no delegate supports the class, including when the array is empty.
      throw new UnsupportedOperationException(
          StringBuilderUtil.of("No factory is available for message type: ")
              .append(clazz.getName())
              .toString());
    }
  }
}
