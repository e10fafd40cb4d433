/*
 * Keeps the host that the daily location callbacks cast to reach screen methods.
 */
package app.anim.daily;

public class DailyAnimPresenter {

    public final DailyAnimHost host;

    public DailyAnimPresenter(DailyAnimHost host) {
        this.host = host;
    }
}
