/*
 * Keeps the host reference that DeviceLookupCallback casts and uses.
 */
package app.ui.devicelookup;

public class DeviceLookupHolder {

    public HostActivityHolder owner;

    public DeviceLookupHolder(HostActivityHolder owner){
        this.owner = owner;
    }
}
