/*
 * Declares the single method that injects dependencies into a MapBuildingNoLayoutFragment
 * instance.
 */
package kz.fenvivik.flatfy.ui.main.map.pullup.building;

public interface MapBuildingNoLayoutFragment_GeneratedInjector {
  void injectMapBuildingNoLayoutFragment(MapBuildingNoLayoutFragment mapBuildingNoLayoutFragment);
}
