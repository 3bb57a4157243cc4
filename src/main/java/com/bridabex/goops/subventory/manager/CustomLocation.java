/*
 * Pairs a Location with the key of its parent location, as package-private data.
 */
package com.bridabex.goops.subventory.manager;

import com.bridabex.goops.subventory.realm.pojos.Location;

class CustomLocation {
    Location location;
    String parentLocationKey;

    CustomLocation(Location location, String parentLocationKey){
        this.location = location;
        this.parentLocationKey = parentLocationKey;
    }

}
