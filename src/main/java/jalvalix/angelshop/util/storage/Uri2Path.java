/*
 * Declares an empty public class with no fields or methods.
 */
package jalvalix.angelshop.util.storage;

public class Uri2Path {
}
