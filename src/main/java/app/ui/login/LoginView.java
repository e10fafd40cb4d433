/*
 * Marker interface with no methods, held by LoginPresenter as its view.
 */
package app.ui.login;

public interface LoginView {
}
