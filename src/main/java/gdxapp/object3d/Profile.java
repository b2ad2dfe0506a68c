package gdxapp.object3d;

/** A handle profile: a grip milled or fitted along the edge of a facade, so it has no own size, position or rotation. */
public class Profile extends DoorHandle {
}
