package app.ui.devicelookup;

/**
 * Declares nothing; the lookup callbacks cast the host to MainActivity and PrebaseActivity.
 */
public interface HostActivityHolder {

}
