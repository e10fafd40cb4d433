package app.ui.map;

/**
 * The map screen as its address callbacks see it.
 */
public interface MapHost {

    void showMessage(String message);
}
