package unnamed;

/**
 * Only the type of RepaintTask's second argument, which is not stored.
 */
interface ScreenAccess
{
}
