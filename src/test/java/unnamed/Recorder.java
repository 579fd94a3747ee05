/*
 * Logs every kind of callback into one list of strings, so a test can register a single object and
 * compare messages, events and positions as text. take joins the log with "; " and empties it, so
 * each check sees only what arrived since the last take.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A listener of every kind, which writes down what reaches it.
 */
final class Recorder implements MessageHandler, EventHandler, PositionListener
{
    final List<String> seen = new ArrayList<>();

    private static String name(final Widget widget) {
        // Check boxes are named by their text; any other widget falls back to its toString.
        return (widget instanceof CheckBox) ? ((CheckBox)widget).getText() : String.valueOf(widget);
    }

    public void handleMessage(final Widget widget, final String message) {
        this.seen.add(name(widget) + " " + message);
    }

    public void handleEvent(final Event event) {
        this.seen.add(name(event.getTarget()) + " event " + event.getData());
    }

    public void onPositionChanged(final Widget widget, final int x, final int y) {
        this.seen.add(name(widget) + " at " + x + "," + y);
    }

    String take() {
        final String all = String.join("; ", this.seen);
        this.seen.clear();
        return all;
    }
}
