/*
 * Doubly linked list node holding a LineReader; the constructor ignores the queue and leaves both
 * links null.
 */
package unnamed;

final class ListNode
{
    LineReader data;
    ListNode prev;
    ListNode next;

    ListNode(final ReaderQueue queue, final LineReader data) {
        this.data = data;
    }
}
