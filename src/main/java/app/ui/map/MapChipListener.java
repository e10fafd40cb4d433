/*
 * Switches the map type of the MapActivity's googleMap whenever the chip selection in the group
 * changes.
 */
package app.ui.map;

import com.obralix.sultanr.R;
import com.obralix.sultanr.ui.map.MapActivity;
import com.google.android.material.chip.ChipGroup;

public class MapChipListener implements ChipGroup.OnCheckedChangeListener {

    public final MapActivity mapActivity;

    public MapChipListener(MapActivity mapActivity){
        this.mapActivity = mapActivity;
    }

    /**
     * Each chip shows its map type: 1 normal, 2 satellite, 3 terrain, 4 hybrid.
     */
    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // An id that matches none of these four chips leaves the current map type unchanged.
        if (checkedId == R.id.chip_normal) {
            mapActivity.googleMap.e(1);
        } else if (checkedId == R.id.chip_satellite) {
            mapActivity.googleMap.e(2);
        } else if (checkedId == R.id.chip_terrain) {
            mapActivity.googleMap.e(3);
        } else if (checkedId == R.id.chip_hybrid) {
            mapActivity.googleMap.e(4);
        }
    }
}
