package unnamed;

final class ListNode
{
    LineReader2 data;
    ListNode prev;
    ListNode next;

    /**
     * The queue argument is not stored; prev and next start null.
     */
    ListNode(final ReaderQueue queue, final LineReader2 data) {
        this.data = data;
    }
}
