package jalvalix.angelshop.data.event;

/**
 * 定位位置
 */

public class LocationEvent {
}
