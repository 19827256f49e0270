// Stand-in for AMap's CameraUpdate (the real SDK is not usable here): a camera move, made by
// CameraUpdateFactory and applied by the stand-in AMap to its current camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
