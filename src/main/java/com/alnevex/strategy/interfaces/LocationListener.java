/*
 * Callback receiving a location as an AMap LatLng coordinate.
 */
package com.alnevex.strategy.interfaces;

import com.amap.api.maps.model.LatLng;

public interface LocationListener {
	public void onLocation(LatLng latLng);
}
