/*
 * Runnable that asks MapTileGenerator for a roadmap bitmap from CheckInCreate's stored latitude
 * and longitude, the value 17 and the map's width and height, then sets the bitmap on the static
 * map view.
 */
package unnamed;

import android.graphics.Bitmap;

import brirotec.ad.spring.app.CheckInCreate;

public final class RoadmapImageLoader implements Runnable {
  final CheckInCreate owner;

  public RoadmapImageLoader(CheckInCreate owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    new MapTileGenerator();
    Bitmap localBitmap = MapTileGenerator.generate(CheckInCreate.getLatitude(), CheckInCreate.getLongitude(), 17, CheckInCreate.getMapWidth(this.owner), CheckInCreate.getMapHeight(this.owner), MapType.roadmap);
    
    CheckInCreate.getStaticMap(this.owner).setImageBitmap(localBitmap);
    
    return;
  }
}
