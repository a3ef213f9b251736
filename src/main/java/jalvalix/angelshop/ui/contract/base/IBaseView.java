/*
 * Lets a view show a loading dialog with a message and close it.
 */
package jalvalix.angelshop.ui.contract.base;

public interface IBaseView {
    void showLoadingDialog(String msg);
    void closeLoadingDialog();
}
