package unnamed;

public final class PermissionLauncher extends ResultLauncher<Object> {

    public final androidx.activity.result.a registry;
    public final String key;
    public final int requestCode;
    public final ResultContract options;

    public PermissionLauncher(androidx.activity.result.a registry, String key, int requestCode, ResultContract options) {
        super();
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.options = options;
    }

    @Override
    public final void launch(Object obj) {
        androidx.activity.result.a resultRegistry = this.registry;
        String str = this.key;
        resultRegistry.e.add(str);
        Integer num = resultRegistry.c_3.get(str);
        // A request code already registered for this key is reused. requestCode is only the
        // fallback when the registry has none.
        resultRegistry.b(num != null ? num.intValue() : this.requestCode, this.options, obj);
    }
}
