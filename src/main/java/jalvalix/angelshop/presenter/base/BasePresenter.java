/*
 * Contract for presenters that bind to and unbind from a view of type T.
 */
package jalvalix.angelshop.presenter.base;

public interface BasePresenter<T> {

    void attachView(T view);

    void detachView();
}
