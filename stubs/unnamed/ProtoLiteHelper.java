// Stand-in for gRPC's ProtoLiteUtils (gRPC not served here): the shared extension registry MessageInputStream reads.
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtoLiteHelper {
    private ProtoLiteHelper() {}

    public static volatile ExtensionRegistryLite extensionRegistry = ExtensionRegistryLite.getEmptyRegistry();
}
