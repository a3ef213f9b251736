package jalvalix.angelshop.data.entity;

/**
 * 地址列表接口的 q（getAddress）
 */
public class AddressInfo extends BaseQuery {
}
