/*
 * Base node of a widget tree drawn with lcdui Graphics. Each widget holds its bounds and an inner
 * area derived from its border, plus style, colors, and focus and visibility flags. Children,
 * overlays and listeners live in vectors that are created only when first needed. Changes to
 * geometry and structure go through dispatchStateEvent and repaintRect, and repaintRect climbs
 * parent links, shifting the local rectangle into each ancestor's coordinates. Painting runs
 * top-down through children and then overlays, mirrored when right-to-left. Keys follow the
 * focused-child chain, pointer presses hit-test children, and one static focusOwner is shared by
 * all widgets.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Widget {
    // Pointer movement tolerance for clicks, scaled by screen area relative to 160x120
    private static int scale = 3;

    /**
     * Shared fallback returned by getEffectiveCursor when neither this widget nor any ancestor has
     * a cursor set.
     */
    private static final Cursor defaultCursor = new SystemFontRenderer();

    protected static int getScale() {
        return scale;
    }

    static {
        // Integer division of screen area by 19200: a 320x240 or 240x320 screen gives 76800/19200
        // = 4, and 176x208 gives 36608/19200 = 1.
        Size screenSize = Toolkit.getDefault().getScreenSize();
        int pixelCount = screenSize.getWidth() * screenSize.getHeight();
        scale = pixelCount / (160 * 120);
    }


    /**
     * Rectangle in the parent's coordinates; it is never null, because it starts as EMPTY and
     * setBounds rejects null.
     */
    private Bounds bounds = Bounds.EMPTY;

    /**
     * Derived from bounds by the border, and recomputed in setBounds and setBorder so the two stay
     * consistent.
     */
    private Bounds innerBounds = Bounds.EMPTY;

    private Border border = Skins.DEFAULT;


    public final Bounds getBounds() {
        return bounds;
    }

    public final void setBoundsXYWH(int x, int y, int width, int height) {
        setBounds(new Bounds(x, y, width, height));
    }

    public final void setLocationAndSize(Point location, Size size) {
        setBounds(new Bounds(location.getX(), location.getY(), size.getWidth(), size.getHeight()));
    }

    /**
     * Equal bounds return at once, with no event and no repaint. A size change dispatches state
     * event 8 and repaints the whole widget. A pure move under a parent repaints a strip covering
     * both positions, relative to the new origin. Example: x moves from 10 to 15, so xDiff is -5
     * and the repaint runs from -5 (the old left edge) with width w+5. Moving from 15 to 10 gives
     * a repaint from 0 with width w+5, which reaches the old right edge.
     */
    public final void setBounds(Bounds newBounds) {
        if (newBounds == null) {
            throw new IllegalArgumentException("null");
        }
        if (bounds.equals(newBounds)) {
            return;
        }
        Bounds oldBounds = bounds;
        bounds = newBounds;
        // Updated before any event fires, so handlers of event 8 already see the new content area.
        innerBounds = border.getContentBounds(newBounds);
        if ((oldBounds.getWidth() != newBounds.getWidth()) || (oldBounds.getHeight() != newBounds.getHeight())) {
            dispatchStateEvent(8, null);
            repaint();
        } else if (parent != null) {
            int xDiff = oldBounds.getX() - newBounds.getX();
            int yDiff = oldBounds.getY() - newBounds.getY();
            repaintRect(Math.min(xDiff, 0), Math.min(yDiff, 0),
                    newBounds.getWidth() + Math.abs(xDiff), newBounds.getHeight() + Math.abs(yDiff));
        } else {
            repaint();
        }
    }

    public final void setLocation(int x, int y) {
        setBoundsXYWH(x, y, bounds.getWidth(), bounds.getHeight());
    }

    public final Size getSize() {
        return new Size(bounds.getWidth(), bounds.getHeight());
    }

    public final void setSize(int width, int height) {
        setBoundsXYWH(bounds.getX(), bounds.getY(), width, height);
    }

    public final Bounds getInnerBounds() {
        return innerBounds;
    }

    public final Insets getInsets() {
        return border.getInsets();
    }

    public final Border getBorder() {
        return border;
    }

    /**
     * Only swaps the border and recomputes the inner area; unlike setBounds it fires no state
     * event and does not repaint.
     */
    public final void setBorder(Border newBorder) {
        if (newBorder == null) {
            throw new IllegalArgumentException("null");
        }
        border = newBorder;
        innerBounds = newBorder.getContentBounds(bounds);
    }

    public final int getX() {
        return bounds.getX();
    }

    public final int getY() {
        return bounds.getY();
    }

    public final int getWidth() {
        return bounds.getWidth();
    }

    public final int getHeight() {
        return bounds.getHeight();
    }

    /**
     * The base widget reports a zero minimum size. getPreferredHeight ignores the width here and
     * falls back to the minimum height.
     */
    public Size getMinimumSize() {
        return new Size(0, 0);
    }

    public int getPreferredHeight(int width) {
        return getMinimumSize().getHeight();
    }


    /**
     * Created by the first insertChild. While it is null, getChildCount reports 0 and getChildren
     * returns null.
     */
    private Vector children;

    /**
     * Overlays share the parent link but are kept apart from children. They paint after children,
     * and focus search, hit testing and state-event propagation never visit them.
     */
    private Vector overlays;

    /**
     * Set by insertChild and addOverlay and cleared by removeChild; hasAncestor walks it to reject
     * cycles.
     */
    private Widget parent;

    public final int getChildCount() {
        if (children == null) {
            return 0;
        }
        return children.size();
    }

    public final Widget getParent() {
        return parent;
    }

    public final void refreshStyle() {
        refreshStyleTree(false);
    }

    /**
     * Reapplies the current style through the overridable setStyle, then, when deep is true,
     * recurses into the children from last to first.
     */
    public final void refreshStyleTree(boolean deep) {
        setStyle(style);
        if (deep && (children != null)) {
            for (int i = children.size() - 1; i >= 0; i--) {
                Widget widget = getChild(i);
                widget.refreshStyleTree(deep);
            }
        }
    }

    public void setStyle(Skin skin) {
        applyStyle(skin, false);
    }

    /**
     * With force false only this widget changes; with force true the same skin is pushed down to
     * every descendant.
     */
    private void applyStyle(Skin skin, boolean force) {
        style = skin;
        if (force && (children != null)) {
            for (int i = children.size() - 1; i >= 0; i--) {
                Widget widget = getChild(i);
                widget.applyStyle(skin, force);
            }
        }
    }


    private Skin style = Skin.getDefault();

    public final Skin getStyle() {
        return style;
    }


    protected boolean canFocus() {
        return false;
    }


    /**
     * One focus target for every widget. requestFocus clears it, and propagateFocus assigns it to
     * the first widget that returns true from canFocus, walking from the requester upward.
     */
    private static Widget focusOwner = null;

    /**
     * Does nothing without a parent. While a focus owner is visible and attached, focus is kept
     * inside its subtree: the loop checks whether the owner is this widget or one of its
     * ancestors, and otherwise the request is dropped.
     */
    public final void requestFocus() {
        if (parent == null) {
            System.out.println("No parent found for focus");
            return;
        }
        if ((focusOwner != null) && focusOwner.visible && (focusOwner.parent != null)) {
            Widget widget = this;
            boolean allowed = false;
            while (widget != null) {
                if (widget.equals(focusOwner)) {
                    allowed = true;
                    break;
                }
                widget = widget.parent;
            }
            if (!allowed) {
                return;
            }
        }
        try {
            // Cleared so that propagateFocus can choose the new owner along the chain.
            focusOwner = null;
            parent.propagateFocus(this);
            repaint();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // This runs even if propagation threw. If no child holds focus, focus descends to the
            // first enabled child whose bounds intersect this widget's own area.
            if (getFocusedChild() == null) {
                for (int i = 0; i < getChildCount(); i++) {
                    Widget childWidget = getChild(i);
                    if ((childWidget.enabled) && (new Bounds(0, 0, bounds.getWidth(), bounds.getHeight()).intersects(childWidget.bounds))) {
                        childWidget.requestFocus();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Walks upward. At each level it unfocuses the sibling that held focus, marks the current
     * widget focused, then steps one level up. It stops at the root, which is never itself marked,
     * or at a disabled parent. Example: requester A, under B, under root R. First B's focused
     * child gives way to A; then R's focused child gives way to B; then the walk stops because R
     * has no parent.
     */
    private void propagateFocus(Widget widget) {
        Widget parentWidget = this;
        while (true) {
            if (focusOwner == null) {
                if (widget.canFocus()) {
                    focusOwner = widget;
                }
            }
            Widget fChild;
            if (((fChild = parentWidget.getFocusedChild()) != null) && (!fChild.equals(widget))) {
                fChild.setFocused(false);
            }
            widget.setFocused(true);
            if (parentWidget.parent != null) {
                if (!parentWidget.enabled) {
                    break;
                }
                widget = parentWidget;
                parentWidget = parentWidget.parent;
                continue;
            }
            break;
        }
    }

    /**
     * True only when this widget and every widget above it, up to and including the root, are both
     * enabled and focused.
     */
    public boolean isEffectivelyFocused() {
        if ((enabled & focused)) {
            if (parent != null) {
                return parent.isEffectivelyFocused();
            }
            return true;
        }
        return false;
    }


    private boolean focused = false;

    public final boolean isFocused() {
        return focused;
    }

    /**
     * On a change, fires event 11 (gained) or 12 (lost) and a Focused message. These go to this
     * widget, then down the chain of focused descendants, so the whole focused path hears of it. A
     * single repaint follows.
     */
    private void setFocused(boolean b) {
        if (focused != b) {
            focused = b;
            Widget widget = this;
            while (true) {
                int eventType = b ? 11 : 12;
                widget.dispatchStateEvent(eventType, null);
                widget.notifyStateChange("Focused");
                if ((widget = widget.getFocusedChild()) == null) {
                    break;
                }
            }
            repaint();
        }
    }

    private boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Scans from just after the focused child to the end, then wraps from the start up to, but not
     * including, it. With no focused child, startPos is -1 and all children are scanned. Example:
     * with 4 children and index 2 focused, it tries 3, then 0 and 1. It returns null when no other
     * child is both enabled and visible.
     */
    public final Widget focusNext() {
        if (children == null) {
            return null;
        }
        Widget fChild = getFocusedChild();
        int startPos = fChild == null ? -1 : children.indexOf(fChild);
        int size = children.size();
        for (int i = startPos + 1; i < size; i++) {
            Widget current;
            if (((current = getChild(i)).enabled) && (current.visible)) {
                current.requestFocus();
                return current;
            }
        }
        for (int i = 0; i < startPos; i++) {
            Widget current;
            if (((current = getChild(i)).enabled) && (current.visible)) {
                current.requestFocus();
                return current;
            }
        }
        return null;
    }

    /**
     * Mirror of focusNext. Example: with 4 children and index 1 focused, it tries 0, then 3 and 2.
     * With no focused child, startPos is the size, so every child is scanned from last to first.
     */
    public final Widget focusPrevious() {
        if (children == null) {
            return null;
        }
        Widget fChild = getFocusedChild();
        int startPos = fChild == null ? children.size() : children.indexOf(fChild);
        for (int i = startPos - 1; i >= 0; i--) {
            Widget current;
            if (((current = getChild(i)).enabled) && (current.visible)) {
                current.requestFocus();
                return current;
            }
        }
        for (int i = children.size() - 1; i > startPos; i--) {
            Widget current;
            if (((current = getChild(i)).enabled) && (current.visible)) {
                current.requestFocus();
                return current;
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first child whose focused flag is set, or null when there are
     * no children.
     */
    public final Widget getFocusedChild() {
        Enumeration childrenIter = getChildren();
        while ((childrenIter != null) && (childrenIter.hasMoreElements())) {
            Widget current;
            if ((current = (Widget) childrenIter.nextElement()).focused) {
                return current;
            }
        }
        return null;
    }


    private Object userData;

    public final Object getUserData() {
        return userData;
    }

    public final void setUserData(Object userData) {
        this.userData = userData;
    }


    /**
     * Checks overlap with the parent's own 0..width by 0..height area. The comparisons are strict,
     * so a child that only touches an edge counts as outside. Example: with a parent 100 wide, a
     * child at x=100 is out; one at x=-20 with width 20 is out, but with width 21 it is in.
     */
    public final boolean isInParentView() {
        if (!visible) {
            return false;
        }
        if (parent == null) {
            return false;
        }
        if ((parent.bounds.getWidth() == 0) || (parent.bounds.getHeight() == 0)) {
            return false;
        }
        return (bounds.getX() < parent.bounds.getWidth()) && (bounds.getY() < parent.bounds.getHeight()) &&
                (bounds.getX() + bounds.getWidth() > 0) && (bounds.getY() + bounds.getHeight() > 0);
    }


    private boolean visible = true;

    public final boolean isVisible() {
        return visible;
    }

    /**
     * Events 9 and 10 go out only while the widget is attached; the repaint travels up the parent
     * chain.
     */
    public final void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (parent != null) {
            dispatchStateEvent(visible ? 9 : 10, null);
        }
        repaint();
    }

    /**
     * Compares by identity along the parent chain, starting at the parent rather than at this
     * widget.
     */
    private boolean hasAncestor(Widget widget) {
        Widget current = parent;
        while (current != null) {
            if (current == widget) {
                return true;
            }
            current = current.parent;
        }
        return false;
    }

    /**
     * Unlike insertChild, it neither detaches the overlay from a former parent nor fires state
     * events or a relayout.
     */
    protected final void addOverlay(Widget overlay) {
        if (overlay == null) {
            throw new IllegalArgumentException("null");
        }
        if ((overlay == this) || (hasAncestor(overlay))) {
            throw new IllegalArgumentException("cycle");
        }
        if (overlays == null) {
            overlays = new Vector();
        }
        overlays.addElement(overlay);
        overlay.parent = this;
    }

    public final void addChild(Widget child) {
        insertChild(child, -1);
    }

    /**
     * A negative index appends, and an index past the end is clamped to the end. Re-inserting a
     * child under the same parent does nothing, so its position is kept. A child held by another
     * parent is detached first, which fires that parent's removal events. The child's focus flag
     * is then cleared, event 13 fires here with the child, and the child relayouts, which gives it
     * event 8.
     */
    public final void insertChild(Widget child, int index) {
        if (child == null) {
            throw new IllegalArgumentException("null");
        }
        if ((child == this) || (hasAncestor(child))) {
            throw new IllegalArgumentException("cycle");
        }
        if (children == null) {
            children = new Vector();
        }
        if (child.parent != null) {
            if (child.parent.equals(this)) {
                return;
            }
            child.parent.removeChild(child);
        }
        if (index >= 0) {
            children.insertElementAt(child, Math.min(index, getChildCount()));
        } else {
            children.addElement(child);
        }
        child.parent = this;
        child.focused = false;
        dispatchStateEvent(13, child);
        child.relayout();
    }

    /**
     * Returns false when the child is absent. On success, event 14 goes to this widget with the
     * child, and event 15 goes to the child with its former parent. No repaint is issued.
     */
    public final boolean removeChild(Widget child) {
        if ((children != null) && (children.removeElement(child))) {
            child.parent = null;
            dispatchStateEvent(14, child);
            child.dispatchStateEvent(15, this);
            return true;
        }
        return false;
    }

    public final void removeAllChildren() {
        // Afterwards children is set back to null, so later getChildren and getChildCount calls
        // behave as if none had ever been added.
        if (children != null) {
            // Iterate over a snapshot, since removeChild modifies the vector
            Object[] snapshot = new Object[children.size()];
            children.copyInto(snapshot);
            for (int i = 0; i < snapshot.length; i++) {
                Widget child = (Widget) snapshot[i];
                removeChild(child);
            }
        }
        children = null;
    }

    /**
     * With no children it returns null; otherwise any index outside 0..size-1 throws.
     */
    public final Widget getChild(int index) {
        if (children == null) {
            return null;
        }
        if ((index < 0) || (index >= children.size())) {
            throw new IllegalArgumentException("Out of rang (" + children.size() + " child): " + index);
        }
        return (Widget) children.elementAt(index);
    }

    public final Enumeration getChildren() {
        return children == null ? null : children.elements();
    }

    /**
     * After removeChild empties the vector it stays non-null, so in that state Vector's
     * firstElement and lastElement throw NoSuchElementException instead of returning null.
     */
    public final Widget getFirstChild() {
        return children == null ? null : (Widget) children.firstElement();
    }

    public final Widget getLastChild() {
        return children == null ? null : (Widget) children.lastElement();
    }

    public final int indexOfChild(Widget child) {
        // Returns -1 for a null argument, for no children, or for a widget that is not a child.
        return child != null ? children != null ? children.indexOf(child) : -1 : -1;
    }


    private Vector listeners;

    /**
     * One vector holds every listener, duplicates included. Each notify method picks out the
     * listeners that implement its own interface.
     */
    public final void addListener(Listener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("null");
        }
        if (listeners == null) {
            listeners = new Vector();
        }
        listeners.addElement(listener);
    }

    /**
     * The size is read once before the loop, so a listener added during delivery is not called in
     * this round.
     */
    public final void notifyStateChange(String s) {
        if (listeners != null) {
            int l = listeners.size();
            for (int i = 0; i < l; i++) {
                Object listener = listeners.elementAt(i);
                if ((listener instanceof MessageHandler)) {
                    ((MessageHandler) listener).handleMessage(this, s);
                }
            }
        }
    }

    public final void dispatchEmptyEvent() {
        dispatchEvent(new Event());
    }

    public final void dispatchUserEvent(Object userObj) {
        dispatchEvent(new Event(this, userObj));
    }

    /**
     * Sets the target to this widget before delivery. The event goes only to this widget's own
     * listeners and is not passed to the parent.
     */
    public final void dispatchEvent(Event evt) {
        evt.setTarget(this);
        if (listeners != null) {
            int l = listeners.size();
            for (int i = 0; i < l; i++) {
                Object listener = listeners.elementAt(i);
                if ((listener instanceof EventHandler)) {
                    ((EventHandler) listener).handleEvent(evt);
                }
            }
        }
    }

    public final void notifyPositionChanged(int x, int y) {
        if (listeners != null) {
            int l = listeners.size();
            for (int i = 0; i < l; i++) {
                Object listener = listeners.elementAt(i);
                if ((listener instanceof PositionListener)) {
                    ((PositionListener) listener).onPositionChanged(this, x, y);
                }
            }
        }
    }


    private Cursor cursor;

    /**
     * Returns the cursor of the nearest widget, starting with this one, that has one set;
     * otherwise the shared default.
     */
    public final Cursor getEffectiveCursor() {
        Widget widget = this;
        while (widget.cursor == null) {
            if (widget.parent == null) {
                return defaultCursor;
            }
            widget = widget.parent;
        }
        return widget.cursor;
    }

    /**
     * Relayouts only this widget, as event 8; children are not visited.
     */
    public final void setCursor(Cursor cursor) {
        this.cursor = cursor;
        relayoutChildren(false);
    }


    /**
     * -1 inherits from the parent, 0 means left-to-right, and any other value means right-to-left,
     * as read by isRightToLeft.
     */
    private int orientation = -1;

    /**
     * Relayouts this widget and those direct children whose orientation is -1, since only they
     * inherit the new direction; grandchildren are not visited.
     */
    public void setOrientation(int orient) {
        if (this.orientation != orient) {
            this.orientation = orient;
            relayoutChildren(false);
            Enumeration childrenIter = getChildren();
            while ((childrenIter != null) && (childrenIter.hasMoreElements())) {
                Widget widget;
                if ((widget = (Widget) childrenIter.nextElement()).orientation == -1) {
                    widget.relayoutChildren(false);
                }
            }
        }
    }

    /**
     * A root with -1 resolves to left-to-right.
     */
    public boolean isRightToLeft() {
        return orientation == -1 ? parent != null ? parent.isRightToLeft() : false : orientation == 0 ? false : true;
    }


    private int foregroundColor = 0xFF000000;

    /**
     * paint fills the background only when the top byte of this value is nonzero, so the default 0
     * leaves the background unpainted.
     */
    private int backgroundColor = 0;

    public final int getForegroundColor() {
        return foregroundColor;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void relayout() {
        relayoutChildren(false);
    }

    /**
     * Sends event 8 to this widget and, when deep is true, to every descendant in index order.
     */
    public final void relayoutChildren(boolean deep) {
        dispatchStateEvent(8, null);
        if (deep && (children != null)) {
            for (int i = 0; i < children.size(); i++) {
                Widget widget = getChild(i);
                widget.relayoutChildren(true);
            }
        }
    }


    /**
     * While set, paint and repaintRect only record repaintPending and return.
     */
    private boolean updatesLocked;

    private boolean repaintPending;

    /**
     * Clears any earlier pending flag, so only requests made after locking count.
     */
    public final void lockUpdates() {
        updatesLocked = true;
        repaintPending = false;
    }

    public final void unlockUpdates() {
        releaseUpdates(true);
    }

    /**
     * Unlocks, then issues one full repaint if any paint or repaint request arrived while locked.
     */
    public final void releaseUpdates(boolean flag) {
        updatesLocked = false;
        if (repaintPending) {
            repaintPending = false;
            repaint();
        }
    }

    /**
     * Requests the whole widget in its own local coordinates, starting at 0,0.
     */
    public final void repaint() {
        repaintRect(0, 0, bounds.getWidth(), bounds.getHeight());
    }

    /**
     * Recurses into visible children from last to first; at each node this base class does no
     * other work.
     */
    public final void updateTree() {
        if (children != null) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                Widget widget = (Widget) children.elementAt(i);
                if (widget.visible) {
                    widget.updateTree();
                }
            }
        }
    }

    /**
     * Saves the clip, translation, color and stroke style first, so the caller gets its Graphics
     * state back at the end, whatever the children changed.
     */
    protected synchronized void paint(Graphics graphics) {
        if (updatesLocked) {
            repaintPending = true;
            return;
        }
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        int graphicsTranslateX = graphics.getTranslateX();
        int graphicsTranslateY = graphics.getTranslateY();
        int color = graphics.getColor();
        int strokeStyle = graphics.getStrokeStyle();
        // The alpha byte decides whether to fill; the color in use is restored before the border
        // is drawn.
        if ((backgroundColor & 0xFF000000) != 0) {
            int tmpColor = graphics.getColor();
            graphics.setColor(backgroundColor);
            graphics.fillRect(0, 0, bounds.getWidth(), bounds.getHeight());
            graphics.setColor(tmpColor);
        }
        border.paint(graphics, 0, 0, bounds.getWidth(), bounds.getHeight());
        graphics.setColor(foregroundColor);
        paintContent(graphics);
        Widget widget;
        Bounds childBounds;
        for (int i = 0; i < getChildCount(); i++) {
            widget = getChild(i);
            // Children whose bounds lie entirely outside this widget are skipped. These
            // comparisons are inclusive, unlike those in isInParentView.
            if ((widget.visible) && ((childBounds = widget.bounds).getX() + childBounds.getWidth() >= 0) &&
                    (childBounds.getY() + childBounds.getHeight() >= 0) && (childBounds.getX() <= bounds.getWidth()) &&
                    (childBounds.getY() <= bounds.getHeight())) {
                // Undoes any translation left by the previous child, returning to the offset this
                // widget was entered with, and resets the clip before narrowing it to the child.
                int dx = graphicsTranslateX - graphics.getTranslateX();
                int dy = graphicsTranslateY - graphics.getTranslateY();
                graphics.translate(dx, dy);
                graphics.setClip(clipX, clipY, clipWidth, clipHeight);
                // Mirrors the child under right-to-left. Example: with a parent 200 wide and a
                // child at x=10 of width 50, the child is drawn from 140.
                int xpos = isRightToLeft() ? bounds.getWidth() - childBounds.getX() - childBounds.getWidth() : childBounds.getX();
                graphics.translate(xpos, childBounds.getY());
                graphics.clipRect(0, 0, childBounds.getWidth(), childBounds.getHeight());
                // A child whose clipped area is empty is not painted at all.
                if ((graphics.getClipWidth() > 0) && (graphics.getClipHeight() > 0)) {
                    widget.paint(graphics);
                }
            }
        }
        int l = overlays == null ? 0 : overlays.size();
        for (int j = 0; j < l; j++) {
            widget = (Widget) overlays.elementAt(j);
            if ((widget.visible) && ((childBounds = widget.bounds).getX() + childBounds.getWidth() >= 0) &&
                    (childBounds.getY() + childBounds.getHeight() >= 0) && (childBounds.getX() <= bounds.getWidth()) &&
                    (childBounds.getY() <= bounds.getHeight())) {
                int dx = graphicsTranslateX - graphics.getTranslateX();
                int dy = graphicsTranslateY - graphics.getTranslateY();
                graphics.translate(dx, dy);
                graphics.setClip(clipX, clipY, clipWidth, clipHeight);
                int xpos = isRightToLeft() ? bounds.getWidth() - childBounds.getX() - childBounds.getWidth() : childBounds.getX();
                graphics.translate(xpos, childBounds.getY());
                graphics.clipRect(0, 0, childBounds.getWidth(), childBounds.getHeight());
                if ((graphics.getClipWidth() > 0) && (graphics.getClipHeight() > 0)) {
                    widget.paint(graphics);
                }
            }
        }
        // Restores the translation, clip, color and stroke style saved at entry.
        graphics.translate(graphicsTranslateX - graphics.getTranslateX(), graphicsTranslateY - graphics.getTranslateY());
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        graphics.setColor(color);
        graphics.setStrokeStyle(strokeStyle);
    }

    /**
     * Climbs the parent chain, offsetting the rectangle by this widget's position, mirrored when
     * the parent is right-to-left. It stops at a widget with no parent or with an invisible
     * parent; in this class the request goes no further than the topmost attached widget.
     */
    public void repaintRect(int x, int y, int w, int h) {
        if (updatesLocked) {
            repaintPending = true;
            return;
        }
        if ((parent != null) && (parent.visible)) {
            int left = bounds.getX();
            if (parent.isRightToLeft()) {
                left = parent.bounds.getWidth() - bounds.getX() - bounds.getWidth();
            }
            parent.repaintRect(left + x, bounds.getY() + y, w, h);
        }
    }

    /**
     * Empty hooks for subclasses; the dispatch methods call them on this widget before routing to
     * any child.
     */
    protected void paintContent(Graphics graphics) {
    }

    public void onKeyEvent(int action, int keyCode, int gameAction, boolean keyPressed) {
    }

    public void onPointerEvent(int event, int x, int y, int arg) {
    }

    public void onStateEvent(int event, Object data) {
    }


    /**
     * Only the visibility events 9 and 10 reach children, and only enabled ones, from last to
     * first. Every other type stays with this widget.
     */
    public final void dispatchStateEvent(int type, Object obj) {
        onStateEvent(type, obj);
        if ((type == 9) || (type == 10)) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                Widget widget = (Widget) children.elementAt(i);
                if (widget.enabled) {
                    widget.dispatchStateEvent(type, obj);
                }
            }
        }
    }

    /**
     * Action 1 goes to the focused child, and that child is stored in pressedChild; a null focused
     * child clears it. Every other action goes to the stored child even if focus has moved since,
     * so the actions after a 1 reach the same widget.
     */
    public void dispatchKey(int action, int keyCode, int gameAction, boolean keyPressed) {
        onKeyEvent(action, keyCode, gameAction, keyPressed);
        if (1 == action) {
            Widget focChild;
            if ((focChild = getFocusedChild()) != null) {
                focChild.dispatchKey(action, keyCode, gameAction, keyPressed);
            }
            pressedChild = focChild;
        } else if (pressedChild != null) {
            pressedChild.dispatchKey(action, keyCode, gameAction, keyPressed);
        }
    }


    private Widget pressedChild;

    private int pointerX;

    private int pointerY;

    private long lastClickTime;

    private int clickCount;

    /**
     * Type 4 records the position and hit-tests visible children from last to first, using x
     * mirrored under right-to-left. It then recurses into the hit child with coordinates relative
     * to that child. The deepest widget with no hit child reports itself to the handler and
     * receives the event. Other types go only to this widget and are not routed down.
     */
    public void dispatchPointer(int type, int x, int y, long timestamp, PointerHandler handler) {
        if (type == 4) {
            pointerX = x;
            pointerY = y;
            int hitX = isRightToLeft() ? bounds.getWidth() - x : x;
            Widget targetChild = null;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                Widget pointedWidget = (Widget) children.elementAt(i);
                if ((pointedWidget.visible) && (pointedWidget.bounds.contains(hitX, y))) {
                    targetChild = pointedWidget;
                    break;
                }
            }
            if (targetChild != null) {
                int xpos = isRightToLeft() ? bounds.getWidth() - targetChild.bounds.getWidth() -
                        targetChild.bounds.getX() : targetChild.bounds.getX();
                targetChild.dispatchPointer(type, x - xpos, y - targetChild.bounds.getY(), timestamp, handler);
            } else {
                handler.handlePointer(this, x, y);
                onPointerEvent(type, x, y, 0);
            }
        } else {
            onPointerEvent(type, x, y, 0);
            // A release close to the press position counts as a click; clicks within 500 ms accumulate
            if ((5 == type) && (bounds.containsLocal(x, y)) && (Math.abs(pointerX - x) < scale) &&
                    (Math.abs(pointerY - y) < scale)) {
                // Example: with scale 4, a press at (50,50) and a release at (52,49) count as a
                // click. Clicks at 1000 and 1300 give a count of 2. A third click at 1900 comes
                // more than 500 after 1300, so the count restarts at 1.
                clickCount = timestamp - lastClickTime > 500L ? 1 : clickCount + 1;
                lastClickTime = timestamp;
                onPointerEvent(6, x, y, clickCount);
            }
        }
    }

    /**
     * Follows the focused-child chain. It returns true only when some widget on that chain
     * overrides this method and returns true; the base method returns false at the end of the
     * chain.
     */
    public boolean handleFocusedKey(int keyCode, int action) {
        Widget focChild;
        if (((focChild = getFocusedChild()) == null) || (!focChild.handleFocusedKey(keyCode, action))) {
            return false;
        }
        return true;
    }

    /**
     * Same routing as handleFocusedKey, with the extra param passed unchanged down the focused
     * chain.
     */
    public boolean handleFocusedInput(int keyCode, int action, int param) {
        Widget focChild;
        if (((focChild = getFocusedChild()) == null) || (!focChild.handleFocusedInput(keyCode, action, param))) {
            return false;
        }
        return true;
    }
}
