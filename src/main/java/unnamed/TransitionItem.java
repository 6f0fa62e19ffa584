/*
 * Pairs a name with a TransitionEffect subclass; both fields are public and mutable.
 */
package unnamed;

public final class TransitionItem
{
    public Class<? extends TransitionEffect> effectClass;
    public String name;

    public TransitionItem(Class<? extends TransitionEffect> type, String name)
    {
        this.effectClass = type;
        this.name = name;
    }
}
