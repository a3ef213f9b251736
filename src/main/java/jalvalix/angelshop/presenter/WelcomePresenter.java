/*
 * Declares an empty WelcomePresenter with no fields, methods or declared supertype.
 */
package jalvalix.angelshop.presenter;

public class WelcomePresenter{
}
