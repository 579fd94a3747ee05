package unnamed;

public interface MessageHandler extends Listener
{
    /**
     * The message names what changed, for example "State", "Text" or "Focused".
     */
    void handleMessage(Widget widget, String message);
}
