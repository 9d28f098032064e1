// Plain stand-in for the AMap location SDK: a fix with its province. Built from an Android fix;
// the province is that fix's extras "province", and the extras (e.g. "desc", the address) are kept.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    public AMapLocation(Location fix) {
        super(fix);
    }

    /**
     * Extras "province" of the fix; null when absent.
     */
    public String getProvince() {
        Bundle extras = getExtras();
        return extras == null ? null : extras.getString("province");
    }
}
