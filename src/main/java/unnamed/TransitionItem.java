package unnamed;

/**
 * Pairs a transition effect class with a name.
 */
public final class TransitionItem
{
    public Class<? extends TransitionEffect> type;
    public String name;

    public TransitionItem(Class<? extends TransitionEffect> type, String name)
    {
        this.type = type;
        this.name = name;
    }
}
