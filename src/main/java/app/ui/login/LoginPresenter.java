/*
 * Holds the login view so LoginResponseCallback can reach the activity.
 */
package app.ui.login;

public class LoginPresenter {

  public LoginView view;

  public LoginPresenter(LoginView view) {
    this.view = view;
  }
}
