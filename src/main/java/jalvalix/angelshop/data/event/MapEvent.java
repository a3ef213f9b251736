/*
 * Holds no fields, so only the type itself carries any meaning.
 */
package jalvalix.angelshop.data.event;

public class MapEvent {
}
