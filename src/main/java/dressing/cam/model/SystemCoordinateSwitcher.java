package dressing.cam.model;

/**
 * Le changement de repère vers la machine, sous le nom que les générateurs de G-code de ce paquet emploient : c'est
 * celui de dressing.model.cam (init(Piece2D) choisit le repère machine de la pièce selon son orientation,
 * toMachineCoordinate(Vector3) rend un nouveau point dans ce repère).
 */
public class SystemCoordinateSwitcher extends dressing.model.cam.SystemCoordinateSwitcher {

}
