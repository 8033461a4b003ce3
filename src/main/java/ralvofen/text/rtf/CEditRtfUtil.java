/*
 * Declares an empty abstract class with no members in this package.
 */
package ralvofen.text.rtf;

public abstract class CEditRtfUtil
{
}
