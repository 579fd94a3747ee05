/*
 * Builds the whole tree in startApp: a WidgetHost covering the screen receives the widgets, which
 * its layout stacks top to bottom, and the screen's canvas is made current last. The MIDlet itself
 * listens for both events and messages.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The example: a push button, a check box, a radio-like button and a wrapped text on a
 * WidgetScreen. What the listeners receive is printed to standard output.
 */
public final class ExampleMIDlet extends MIDlet implements EventHandler, MessageHandler
{
    protected final void startApp() {
        final Display display = Display.getDisplay(this);
        final WidgetScreen screen = new WidgetScreen(display);
        final WidgetHost host = new WidgetHost();
        // Sized before anything is added, since the layout places each widget within the host's
        // inner bounds.
        host.setBoundsXYWH(0, 0, screen.getWidth(), screen.getHeight());
        screen.addChild(host);
        final CheckBox[] buttons = { new CheckBox("Push", 0), new CheckBox("Check", 1), new CheckBox("Radio", 2) };
        for (int i = 0; i < buttons.length; ++i) {
            buttons[i].addListener(this);
            host.addWidget(buttons[i]);
        }
        host.addWidget(new TextPanel("A push button sends a click when it is released. A check box flips on each press. A radio-like button only switches on."));
        // Display is given WidgetScreen's Canvas, not the screen widget itself.
        display.setCurrent(WidgetScreen.canvasOf(screen));
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(final boolean unconditional) {
    }

    public final void handleEvent(final Event event) {
        System.out.println("Click: " + ((CheckBox)event.getTarget()).getText());
    }

    /**
     * Only the "State" message is printed. The checked state is read back from the widget that
     * sent it.
     */
    public final void handleMessage(final Widget widget, final String message) {
        if ("State".equals(message)) {
            System.out.println("State: " + ((CheckBox)widget).getText() + " " + ((CheckBox)widget).isChecked());
        }
    }
}
