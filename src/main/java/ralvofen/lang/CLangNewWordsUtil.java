package ralvofen.lang;

/**
 * Abstract and empty: it cannot be instantiated directly and is visible only within ralvofen.lang.
 */
abstract class CLangNewWordsUtil {
}
