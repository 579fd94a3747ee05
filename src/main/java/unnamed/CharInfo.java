package unnamed;

/**
 * Only the element type of TextShaper.shape's info arrays; BitmapFont passes them as null.
 */
final class CharInfo
{
}
