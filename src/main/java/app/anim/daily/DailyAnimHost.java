package app.anim.daily;

/**
 * Declares nothing; callbacks cast the host to BaseActivity and DailyAnimActivity.
 */
public interface DailyAnimHost {

}
