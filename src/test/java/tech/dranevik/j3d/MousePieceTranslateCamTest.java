/*
 * Drives MousePieceTranslateBehavoiur by hand, without a Java3D scheduler or OpenGL. It feeds
 * mouse events and calls processStimulus after each one. It then checks that the shelf held by the
 * BoxDraw moved in millimetres and that the box's transform followed. It also checks that a piece
 * taller than it is long moves along X when updatePieceperRatio is called.
 */
package tech.dranevik.j3d;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.List;

import org.jogamp.java3d.Behavior;
import org.jogamp.java3d.SceneGraphObject;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.WakeupCriterion;
import org.jogamp.java3d.WakeupOnBehaviorPost;
import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.Test;

import dressing.model.Piece2D;
import dressing.model.Space3D;

class MousePieceTranslateCamTest {

	static {
		// Set in a static block so it is in place before the test method touches any Java3D class.
		System.setProperty("j3d.rend", "noop"); // no OpenGL here
	}

	/** J36: a right-button drag of 30 px up moves the shelf up by 30 px * 0.02 / ratio. */
	@Test
	void dragMovesTheShelfHeldByTheBox() throws Exception {
		Space3D caisson = new Space3D();
		Piece2D shelf = new Piece2D();
		shelf.setLongeurext(800);
		shelf.setHauteurext(18);
		shelf.setProfondeurext(500);
		caisson.addElement(shelf);
		shelf.setYpos(300);
		// With a ratio of 0.001, millimetres become scene units, so the 800 by 18 by 500 shelf is
		// 0.8 by 0.018 by 0.5 in the scene.
		BoxDraw box = new BoxDraw(shelf, 0.001);
		Canvas canvas = new Canvas();
		MousePieceTranslateBehavoiur drag = new MousePieceTranslateBehavoiur(canvas, box);
		// Java3D refuses wakeupOn outside a scheduler callback unless this flag is set, and
		// initialize registers its wakeup conditions.
		inCallback(drag); // as when the Java3D scheduler calls the behaviour
		drag.initialize();

		// The right button, with the META mask that AWT pairs with button 3.
		int button = InputEvent.BUTTON3_DOWN_MASK | InputEvent.META_DOWN_MASK;
		// MouseTranslate drops the first drag event of its life (reset)
		int[][] events = { { MouseEvent.MOUSE_PRESSED, 100 }, { MouseEvent.MOUSE_DRAGGED, 100 },
				{ MouseEvent.MOUSE_DRAGGED, 85 },
				{ MouseEvent.MOUSE_DRAGGED, 70 }, { MouseEvent.MOUSE_RELEASED, 70 } };
		for (int[] e : events) {
			MouseEvent event = new MouseEvent(canvas, e[0], 0, button, 50, e[1], 1, false, MouseEvent.BUTTON3);
			if (e[0] == MouseEvent.MOUSE_PRESSED) {
				drag.mousePressed(event);
			} else if (e[0] == MouseEvent.MOUSE_DRAGGED) {
				drag.mouseDragged(event);
			} else {
				drag.mouseReleased(event);
			}
			// A behaviour-post wakeup after each event makes the behaviour process the event just
			// queued.
			drag.processStimulus(List.<WakeupCriterion>of(new WakeupOnBehaviorPost(drag, 0)).iterator());
		}

		// The first drag at 100 is dropped, then 100 to 85 to 70 moves the shelf 30 px up; 30 ×
		// 0.02 / 0.001 = 600 mm, so Y goes from 300 to 900.
		assertEquals(300 + 30 * 0.02 / 0.001, shelf.getYpos(), 1e-6);
		assertEquals(0, shelf.getXpos());
		Transform3D t = new Transform3D();
		box.getTransform(t);
		Vector3d center = new Vector3d();
		t.get(center);
		// The centre is the position plus half the size, times 0.001: (0 + 400, 900 + 9, 0 + 250)
		// gives (0.4, 0.909, 0.25).
		assertEquals(new Vector3d(0.4, (900 + 9) * 0.001, 0.25), center);

		// a vertical piece moves along X
		Piece2D separator = new Piece2D();
		separator.setLongeurext(18);
		separator.setHauteurext(700);
		separator.setProfondeurext(500);
		caisson.addElement(separator);
		// The separator is 18 long and 700 high, so it counts as vertical; 0.05 / 0.001 = 50 mm
		// along X, with Y untouched.
		new BoxDraw(separator, 0.001).updatePieceperRatio(0.05);
		assertEquals(50, separator.getXpos(), 1e-9);
		assertEquals(0, separator.getYpos());
	}

	/**
	 * Reaches the private retained object behind the behaviour through SceneGraphObject's retained
	 * field, then sets its inCallback boolean by reflection.
	 */
	private static void inCallback(Behavior behavior) throws Exception {
		Field retained = SceneGraphObject.class.getDeclaredField("retained");
		retained.setAccessible(true);
		Object behaviorRetained = retained.get(behavior);
		Field inCallback = behaviorRetained.getClass().getDeclaredField("inCallback");
		inCallback.setAccessible(true);
		inCallback.setBoolean(behaviorRetained, true);
	}
}
