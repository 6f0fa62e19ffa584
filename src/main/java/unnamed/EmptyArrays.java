package unnamed;

public final class EmptyArrays {
    public static final String[] STRINGS = new String[0];

    private EmptyArrays() {}
}
