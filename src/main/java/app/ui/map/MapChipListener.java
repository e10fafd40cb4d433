package app.ui.map;

import com.obralix.sultanr.ui.map.MapActivity;
import com.google.android.material.chip.ChipGroup;

/**
 * Bound to one MapActivity, set at construction and never reassigned.
 */
public class MapChipListener implements ChipGroup.c_2 {

    public final MapActivity mapActivity;

    public MapChipListener(MapActivity mapActivity){
        this.mapActivity = mapActivity;
    }
}
