package jalvalix.angelshop.data.event;

/**
 * 刷新求购
 */
public class RefreshWantBuyEvent {
}
