/*
 * Carries a target widget and any data object to EventHandler listeners. The target can be set
 * after construction, the data cannot. The no-argument constructor leaves both null.
 */
package unnamed;

public class Event
{
    private Widget target;
    private Object data;

    public Event() {
    }

    public Event(final Widget target, final Object data) {
        this.target = target;
        this.data = data;
    }

    public final Widget getTarget() {
        return this.target;
    }

    public final void setTarget(final Widget target) {
        this.target = target;
    }

    public final Object getData() {
        return this.data;
    }
}
