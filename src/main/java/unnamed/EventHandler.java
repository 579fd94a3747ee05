package unnamed;

/**
 * The listener kind that is handed Event objects, such as a button's click.
 */
public interface EventHandler extends Listener
{
    void handleEvent(Event event);
}
