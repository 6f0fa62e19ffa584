/*
 * Serializes an EventInternal through an ObjectEncoderContext by writing its window,
 * logSourceMetrics, globalMetrics and appNamespace fields under four FieldDescriptor constants.
 * The descriptors are built once in the static initializer. Every call to encode on the single
 * INSTANCE shares them.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ClientInfoEncoder implements ResourceLoader {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldDescriptor WINDOW;
    public static final FieldDescriptor LOG_SOURCE_METRICS;
    public static final FieldDescriptor GLOBAL_METRICS;
    public static final FieldDescriptor APP_NAMESPACE;

    static {
        // Each descriptor pairs its field name with an immutable copy of a one-entry map from
        // WindowEvent.class to an IntFactory. The factories are numbered 1 for window through 4
        // for appNamespace, the same order in which encode writes the fields.
        IntFactory calendarMidnightFactory = new IntFactory(1);
        HashMap windowProperties = ProtoMapHelper.singletonMap(WindowEvent.class, calendarMidnightFactory);
        WINDOW = new FieldDescriptor("window", ProtoMapHelper.immutableCopy(windowProperties));
        IntFactory calendarMidnightFactory2 = new IntFactory(2);
        HashMap logSourceProperties = ProtoMapHelper.singletonMap(WindowEvent.class, calendarMidnightFactory2);
        LOG_SOURCE_METRICS = new FieldDescriptor("logSourceMetrics", ProtoMapHelper.immutableCopy(logSourceProperties));
        IntFactory calendarMidnightFactory3 = new IntFactory(3);
        HashMap globalProperties = ProtoMapHelper.singletonMap(WindowEvent.class, calendarMidnightFactory3);
        GLOBAL_METRICS = new FieldDescriptor("globalMetrics", ProtoMapHelper.immutableCopy(globalProperties));
        IntFactory calendarMidnightFactory4 = new IntFactory(4);
        HashMap namespaceProperties = ProtoMapHelper.singletonMap(WindowEvent.class, calendarMidnightFactory4);
        APP_NAMESPACE = new FieldDescriptor("appNamespace", ProtoMapHelper.immutableCopy(namespaceProperties));
    }

    /**
     * Both arguments are cast without checks, so other types fail with ClassCastException before
     * anything is written. The four fields are then added in descriptor order 1 to 4, whatever
     * their values.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EventInternal eventInternal = (EventInternal) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(WINDOW, eventInternal.window);
        objectEncoderContext.add(LOG_SOURCE_METRICS, eventInternal.logSourceMetrics);
        objectEncoderContext.add(GLOBAL_METRICS, eventInternal.globalMetrics);
        objectEncoderContext.add(APP_NAMESPACE, eventInternal.appNamespace);
    }
}
