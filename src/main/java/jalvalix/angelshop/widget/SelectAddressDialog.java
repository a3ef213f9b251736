package jalvalix.angelshop.widget;

/** 地址选择对话框: AddressInfoActivity only declares a field of this type and leaves it null. */
public class SelectAddressDialog {
}
