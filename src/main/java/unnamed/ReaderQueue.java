package unnamed;

/**
 * Only the type of ListNode's first constructor argument, which is not stored.
 */
final class ReaderQueue
{
}
