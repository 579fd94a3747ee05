package unnamed;

/**
 * What Widget.addListener takes. A listener is reached through each handler interface it
 * implements: MessageHandler, EventHandler and PositionListener.
 */
public interface Listener
{
}
