/*
 * Models a drilled hole in a piece: an entry point, a depth, a diameter, the opposite side's depth
 * and diameter, and one of six axis directions. updateproperties reads these values from named
 * equations in the debitage list, which getSystemEquation builds from a UsinageTrou, and copies
 * the positions into the inherited pos fields. The direction decides the drawing. The plan facing
 * the hole (isSolid, getprimaryPlan) shows it as a circle, and plans parallel to its axis
 * (isLateral) show it from the side with a rectangle or line built from getcenter and
 * getcenterEnd. Each setter fires a property change with the old and new value.
 */
package dressing.model.usinage;

import com.badlogic.gdx.math.Vector3;

import dressing.cam.model.PlanUsinage;
import dressing.cam.model.Rotationangle;
import dressing.cam.model.Util;
import dressing.config.ReportingPreferences;
import dressing.model.DesignException;
import dressing.model.Piece2D;
import dressing.model.Point3D;
import dressing.model.debitage.DebitageFormulas;
import dressing.model.debitage.TrouDebitageFormulas;
import dressing.model.evalutor.Couple;
import dressing.model.evalutor.Equation;
import dressing.model.evalutor.GeometricEngineException;
import dressing.model.types.ParentDirection;
import dressing.model.types.ParentType;
import dressing.model.types.TrouType;

import java.util.List;

import param.UsinageTrou;

import tech.dranevik.graphunit.PCircleDXFEntity2;
import tech.dranevik.graphunit.PointDXF;
import tech.dranevik.graphunit.PolyLineDXFEntity;

/**
 * Cette classe representent les trous de toute nature
 *
 */
public class Trou extends Usinage {

    /**
     * Entry point in the hole's own frame. updateproperties and transformtoParentCords keep these
     * three equal to the inherited position values.
     */
    double xcenter ;
    double ycenter ;
    double zcenter ;
    /**
     * Length along direction. getEnd and getEndPoint offset the entry point by this amount on one
     * axis only.
     */
    double depth ;
    double oppositeTrouDepth ;
    /**
     * Full diameter. The face view draws a circle of half this radius, and the side view uses it
     * as the rectangle's short side.
     */
    double diameter;
    double oppositeDiameter;
    String visualisationTrouLateralREctangle = "";


    /**
     * Overwritten on every getDXFLineEntetityLateral call and then passed to the polyline output.
     */
    Rotationangle angRotation;


    /**
     * A switch over a null enum throws NullPointerException, so getEnd, getEndPoint,
     * getprimaryPlan, isSolid, isLateral and getOppositeDirection all need this set first.
     */
    Direction  direction ;

    TrouType trouType;

    ParentType motherType;
    ParentType fatherType;

    ParentDirection parentDirection;

    /**
     *
     * @param xcenter
     * @param ycenter
     * @param depth
     * @param diameter
     */
    public Trou(double xcenter, double ycenter, double depth, double diameter ) {
        // zcenter stays 0.0 and direction stays null until setDirection is called. The fields are
        // assigned directly, so no change events fire here.
        super();
        this.xcenter = xcenter;
        this.ycenter = ycenter;
        this.depth = depth;
        this.diameter = diameter;
    }

    /**
     * All numeric fields start at 0.0, so getEnd returns the origin until the positions and depth
     * are set.
     */
    public Trou (Direction direction) {

        this.direction = direction;
    }

    public Trou() {

    }


    /**
     * Narrows each double coordinate to float for the libGDX vector.
     */
    public Vector3 getStart(){
        Vector3 start = new Vector3();
        start.set((float) xcenter, (float) ycenter, (float) zcenter);
        return start;
    }

    /**
     * Builds the axis offset first and adds the start afterwards. Example: start (10,20,0),
     * ZMINUS, depth 12 gives offset (0,0,-12) and end (10,20,-12).
     */
    public Vector3 getEnd(){
        Vector3 end = new Vector3();
        switch (direction) {
            case XPLUS:
                end.set((float) getDepth(), 0, 0);
                break;
            case XMINUS:
                end.set((float) -getDepth(), 0, 0);
                break;

            case YPLUS:
                end.set(0, (float) getDepth(), 0);
                break;

            case YMINUS:
                end.set(0, (float) -getDepth(), 0);
                break;

            case ZPLUS:
                end.set(0, 0, (float) getDepth());
                break;

            case ZMINUS:
                end.set(0, 0, (float) -getDepth());
                break;
        }

        // Without this addition the result would be a direction vector, not a point in the same
        // frame as xcenter.
        end.add(getStart());

        return end;
    }



    /**
     * @return the xcenter
     */
    public double getXcenter() {
        return xcenter;
    }

    /**
     * @return the ycenter
     */
    public double getYcenter() {
        return ycenter;
    }

    /**
     * @return the zcenter
     */
    public double getZcenter() {
        return zcenter;
    }

    /**
     * @return the depth
     */
    public double getDepth() {
        return depth;
    }


    /**
     *
     * @return diametre
     */
    public double getDiameter() {
        return diameter;
    }

    /**
     * Every setter in this class stores the new value before calling firePropertyChange with the
     * old and new values.
     */
    public void setXcenter(double xcenter) {
        double oldValue = this.xcenter;
        this.xcenter = xcenter;
        firePropertyChange("xcenter", oldValue, xcenter);
    }

    public void setYcenter(double ycenter) {
        double oldValue = this.ycenter;
        this.ycenter = ycenter;
        this.firePropertyChange("ycenter",oldValue,ycenter);
    }

    public void setZcenter(double zcenter) {
        double oldValue = this.zcenter;
        this.zcenter = zcenter;
        this.firePropertyChange("zcenter",oldValue,zcenter);
    }

    public void setDepth(double depth) {
        double oldValue = this.depth;
        this.depth = depth;
        this.firePropertyChange("depth",oldValue,depth);
    }

    public double getOppositeTrouDepth() {
        return oppositeTrouDepth;
    }

    public void setOppositeTrouDepth(double oppositeTrouDepth) {
        double oldValue = this.oppositeTrouDepth;
        this.oppositeTrouDepth = oppositeTrouDepth;
        this.firePropertyChange("oppositeTrouDepth",oldValue,oppositeTrouDepth);
    }

    public void setDiameter(double diameter) {
        double oldValue = this.diameter;
        this.diameter = diameter;
        this.firePropertyChange("diameter",oldValue,diameter);
    }

    public double getOppositeDiameter() {
        return oppositeDiameter;
    }

    public void setOppositeDiameter(double oppositeDiameter) {
        double oldValue = this.oppositeDiameter;
        this.oppositeDiameter = oppositeDiameter;
        this.firePropertyChange("oppositeDiameter",oldValue,oppositeDiameter);
    }

    public void setDirection(Direction direction) {
        Direction oldValue = this.direction;
        this.direction = direction;
        this.firePropertyChange("direction",oldValue,direction);
    }

    public Direction getDirection() {
        return direction;
    }

    public ParentType getMotherType() {
        return motherType;
    }

    public void setMotherType(ParentType motherType) {
        ParentType oldValue = this.motherType;
        this.motherType = motherType;
        this.firePropertyChange("motherType",oldValue,motherType);
    }

    public ParentType getFatherType() {
        return fatherType;
    }

    public void setFatherType(ParentType fatherType) {
        ParentType oldValue = this.fatherType;
        this.fatherType = fatherType;
        this.firePropertyChange("fatherType",oldValue,fatherType);
    }

    public ParentDirection getParentDirection() {
        return parentDirection;
    }

    public void setParentDirection(ParentDirection parentDirection) {
        ParentDirection oldValue = this.parentDirection;
        this.parentDirection = parentDirection;
        this.firePropertyChange("parentDirection",oldValue,parentDirection);
    }

    /**
     * Builds the copy through the setters, so the new object fires one change event per field.
     * super.copy then fills the inherited state, and its result replaces tr.
     */
    @Override
    public Trou clone() {

        Trou tr = new Trou( getDirection());

        tr.setXcenter(getXcenter());;
        tr.setYcenter(getYcenter());;
        tr.setZcenter(getZcenter());;
        tr.setDepth(getDepth());
        tr.setDiameter(getDiameter());
        tr.setOppositeTrouDepth(getOppositeTrouDepth());
        tr.setOppositeDiameter(getOppositeDiameter());
        tr.setTrouType(getTrouType());

        tr.setFatherType(getFatherType());
        tr.setMotherType(getMotherType());
        tr.setParentDirection(getParentDirection());


        try {
            // If copy throws, the trace is printed and the copy holding only the hole fields set
            // above is returned.
            tr = (Trou) super.copy(tr);
        } catch (DesignException | GeometricEngineException | CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return tr;


    }

    @Override
    public boolean isdrawable() {
        return false;
    }

    public TrouType getTrouType() {
        return trouType;
    }

    public void setTrouType(TrouType trouType) {
        TrouType oldValue = this.trouType;
        this.trouType = trouType;
        this.firePropertyChange("trouType", oldValue, trouType);
    }

    /**
     * Pulls every hole value from the debitage equations, evaluated without context. Diameter,
     * depth and all three positions are required, but the opposite values are optional. A missing
     * required key throws partway through, so earlier values stay updated.
     */
    @Override
    protected void updateproperties() throws GeometricEngineException {
        // Notifications stay off for the whole update, and the finally block turns them back on
        // even when an exception is thrown.
        setNotificationon(false);
        Equation eq = null ;

        try {
            // With no debitage nothing changes and no exception is raised.
            if ( debitage != null ){
                eq = Equation.FIND_EQUATION("@this.troudiametre@", debitage.getEquations());
                if ( eq != null )
                    setDiameter(eq.getEvaluation(null));
                else
                    throw new GeometricEngineException("@this.troudiametre@ not found to update");


                eq = Equation.FIND_EQUATION("@this.troudepth@", debitage.getEquations());
                if ( eq != null )
                    setDepth(eq.getEvaluation(null));
                else{
                    throw new GeometricEngineException("@this.troudepth@ not found to update");
                }

                // This must come after depth is set, because the fallback copies the freshly
                // evaluated depth. Example: troudepth evaluates to 12 with no opposite key, so
                // oppositeTrouDepth becomes 12.
                eq = Equation.FIND_EQUATION("@opposite.troudepth@", debitage.getEquations());
                if ( eq != null )
                    setOppositeTrouDepth(eq.getEvaluation(null));
                else{
                    System.err.println("@opposite.troudepth@ not found to update");
                    setOppositeTrouDepth(depth);
                }

                // Same fallback for the diameter, which relies on setDiameter above having already
                // run.
                eq = Equation.FIND_EQUATION("@opposite.troudiametre@", debitage.getEquations());
                if ( eq != null )
                    setOppositeDiameter(eq.getEvaluation(null));
                else{
                    System.err.println("@opposite.troudiametre@ not found to update");
                    setOppositeDiameter(diameter);
                }


                // Each position is written to both the center field and the inherited pos field,
                // so the two stay equal after an update.
                eq = Equation.FIND_EQUATION("@this.posx@", debitage.getEquations());
                if ( eq != null ) {
                    setXcenter(eq.getEvaluation(null));
                    setXpos(eq.getEvaluation(null));
                }
                else{
                    throw new GeometricEngineException("@this.posx@ not found to update");
                }
                eq = Equation.FIND_EQUATION("@this.posy@", debitage.getEquations());
                if ( eq != null ) {
                    setYcenter(eq.getEvaluation(null));
                    setYpos(eq.getEvaluation(null));
                }
                else{
                    throw new GeometricEngineException("@this.posy@ not found to update");
                }
                eq = Equation.FIND_EQUATION("@this.posz@", debitage.getEquations());
                if ( eq != null ) {
                    setZcenter(eq.getEvaluation(null));
                    setZpos(eq.getEvaluation(null));
                }
                else{
                    throw new GeometricEngineException("@this.posz@ not found to update");
                }
            }
        } catch (GeometricEngineException e) {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            setNotificationon(true);
        }

    }


    @Override
    public String toString() {
        return "Trou"+getName()+"[" +
                "xcenter=" + xcenter +
                ", ycenter=" + ycenter +
                ", zcenter=" + zcenter +
                ", depth=" + depth +
                ", diameter=" + diameter +
                ", direction=" + direction +
                ']';
    }

    /**
     * Delegates the projection of the entry point onto the given plan to Util, passing this hole
     * and the plan.
     */
    public PointDXF getcenter (PlanUsinage persp,Piece2D piece2d) {

        PointDXF centre = new PointDXF (0,0);
        float width = (float) Util.getPieceL(piece2d, persp);
        float height = (float) Util.getPieceH(piece2d, persp);


        centre.x = (float) Util.getXcenter(this , persp);
        centre.y = (float) Util.getYcenter(this , persp);

        return centre;
    }

    /**
     * For each of the six plans this returns true only for the one direction that getprimaryPlan
     * maps to that plan. Example: FRONT with ZMINUS is true, but FRONT with ZPLUS is false because
     * that hole enters from the back.
     */
    @Override
    public  boolean  isSolid(PlanUsinage pl) {

        //determine d'un point de vue  si l'usinage est solid ou pas
        // par exemple si on est dans la vue de face et que le trou  est suivant l'axe  Z-  on a un trou simple@
        //switch permet de connaitre le plan usinage

        switch (pl) {

            case FRONT:
                if ( getDirection() == Direction.ZMINUS)
                    return true ;
                else
                    return false ;

            case BACK:
                if ( getDirection() == Direction.ZPLUS)
                    return true ;
                else
                    return false ;

            case LEFT:
                if ( getDirection() == Direction.XPLUS)
                    return true ;
                else
                    return false ;

            case RIGHT:
                if ( getDirection() == Direction.XMINUS)
                    return true ;
                else
                    return false ;
            case TOP:
                if ( getDirection() == Direction.YMINUS)
                    return true ;
                else
                    return false ;
            case DOWN:
                if ( getDirection() == Direction.YPLUS)
                    return true ;
                else
                    return false ;
            // Any other plan value is never solid.
            default:
                return false ;
        }


    }

    /**
     * le plan primaire  est le plan qui decrit le mieux l'usinage en 1 coup de vue
     *
     * @return le plan
     */
    @Override
    public PlanUsinage getprimaryPlan() {



        // Maps the drilling direction to the face the hole enters from: XPLUS goes to LEFT, ZMINUS
        // to FRONT, and so on. isSolid uses the same pairing.
        switch (getDirection()) {
            case XPLUS:
                return (PlanUsinage.LEFT);
            case XMINUS:
                return (PlanUsinage.RIGHT);
            case YPLUS:
                return (PlanUsinage.DOWN) ;
            case YMINUS:
                return (PlanUsinage.TOP) ;
            case ZPLUS:
                return (PlanUsinage.BACK) ;
            case ZMINUS:
                return (PlanUsinage.FRONT) ;
            // Any other direction constant falls back to FRONT.
            default:
                return PlanUsinage.FRONT ;

        }

    }
    //permet d'obtenir l'entite géométrique du trou usiné vu de face, c'est à dire un cercle .
    public String getDXFLineEntetity(PlanUsinage persp,Piece2D piece2d, Rotationangle rotationangle){

        // Produces a single circle at the projected entry point. Example: diameter 8 gives radius
        // 4.
        String s = "";
        PointDXF centre = getcenter(persp, piece2d);

        PCircleDXFEntity2  circle = new PCircleDXFEntity2(centre, getDiameter()/2);

        s += circle.getDXFLineEntetity(rotationangle);




        return s;
    }



    /**
     * Les formules
     */
    @Override
    public DebitageFormulas getDebitageFormulas() {
        // Replaces formulas held as any other type and creates them on first use. Later calls
        // return the same instance.
        if ( formulas == null || !(formulas instanceof TrouDebitageFormulas)  ){
            formulas = new TrouDebitageFormulas(); ;
        }
        return formulas;
    }

    @Override
    public List<Couple> getSystemEquation(Object emf) {


        // The shared list is cleared on every call. An argument that is not a UsinageTrou
        // therefore yields an empty list, and a list returned earlier is emptied too.
        systemesequations.clear();;


        if ( emf instanceof UsinageTrou && emf != null ) {

            UsinageTrou utr = (UsinageTrou) emf;

            // These seven keys are exactly the ones updateproperties looks up. The first five are
            // required there, and the two opposite keys fall back to depth and diameter.
            systemesequations.add(new Couple<String, String>("@this.posx@", utr.getX()));
            systemesequations.add(new Couple<String, String>("@this.posy@", utr.getY()));
            systemesequations.add(new Couple<String, String>("@this.posz@", utr.getZ()));
            systemesequations.add(new Couple<String, String>("@this.troudiametre@", utr.getDiameter()));
            systemesequations.add(new Couple<String, String>("@this.troudepth@", utr.getProfondeur()));
            systemesequations.add(new Couple<String, String>("@opposite.troudepth@", utr.getOppositeProfondeur()));
            systemesequations.add(new Couple<String, String>("@opposite.troudiametre@", utr.getOppositeDiameter()));
            return systemesequations;

        }

        return systemesequations;
    }

    /**
     * Unlike getEnd, this works in doubles from the absolute position getters. Example: absolute
     * (100,50,18) with ZMINUS and depth 10 gives (100,50,8).
     */
    public Point3D getEndPoint() {
        Point3D point = new Point3D();

        double x = getXPosABS();
        double y = getYPosABS();
        double z = getZPosABS();
        Direction direction = getDirection();

        // Only the coordinate on the drilling axis moves, and the other two keep the absolute
        // entry values.
        switch (direction) {
            case XPLUS:
                x = getXPosABS() + getDepth() ;
                break;
            case XMINUS:
                x = getXPosABS() - getDepth() ;
                break;
            case YPLUS:
                y = getYPosABS() + getDepth() ;
                break;
            case YMINUS:
                y = getYPosABS() - getDepth() ;
                break;
            case ZPLUS:
                z = getZPosABS() + getDepth() ;
                break;
            case ZMINUS:
                z = getZPosABS() - getDepth() ;
                break;
        }

        point.setX(x);
        point.setY(y);
        point.setZ(z);
        return point;
    }

    @Override
    public void transformtoParentCords() {


         // After the parent conversion the pos values are in the new frame. Copying them back
         // keeps getStart and getEnd consistent with them.
         super.transformtoParentCords();


        //on en profite pour les mettre à jour les positions du trou
        xcenter = getXpos();;
        ycenter = getYpos();;
        zcenter = getZpos();;

    }

    /**
     * Returns the reverse of each of the six axis directions, and XPLUS for anything else.
     */
    public Direction getOppositeDirection() {
        Direction direction = getDirection();

        switch (direction) {
            case XPLUS:
               return Direction.XMINUS;

            case XMINUS:
                return Direction.XPLUS;

            case YPLUS:
                return Direction.YMINUS;

            case YMINUS:
                return Direction.YPLUS;

            case ZPLUS:
                return Direction.ZMINUS;

            case ZMINUS:
                return Direction.ZPLUS;

        }

        return Direction.XPLUS;

    }

    //dessin du trou vu de côté : rectangle ou simple trait suivant les préférences
    public String getDXFLineEntetityLateral(PlanUsinage persp, Piece2D piece2d , Rotationangle anglederotaion){

        // Draws the hole seen from the side, from the projected entry point to the projected end
        // point. The preference DXF.TrouLateraleRectangle, false by default, chooses between a
        // diameter-by-depth rectangle and a single line along the axis.
        angRotation = anglederotaion;
        String s = "";

        if ( ReportingPreferences.getInstance().getProperty("DXF.TrouLateraleRectangle", false) ) {


            PointDXF centre = getcenter(persp,piece2d);
            PointDXF end = getcenterEnd(persp,piece2d);

            float width = 0.0f;
            float height = 0.0f;


            float x0 = 0.0f;
            float y0 = 0.0f;


            // Equal x means the projected axis is vertical on the sheet. Example: centre (30,40),
            // end (30,28), diameter 8, depth 12 gives x0 26, y0 28, and a rectangle from x 26 to
            // 34 and y 28 to 40.
            if ( centre.x == end.x ){
                //l'axe du trou est perpendiculaire à l'axe X du rectangle  (car centre et end ont la même abscisse x )
                width = (float) getDiameter();
                height = (float) getDepth();
                x0 = centre.x - width/2;
                y0 = Math.min(centre.y, end.y);

            }
            else {
                //le vecteur est parallele à l'axe X du rectangle  (car centre et end ont la même ordonnée y)
                width = (float) getDepth();
                height = (float) getDiameter();


                // en fonction de l'orientation du trou il faut une var sur l'absicsse ou  l'ordonné de manière
                //à trouver le coin gauche du trou. Tous les point seront dedui à partir de celui-ci en fonction
                //du length et height
               x0 = Math.min(centre.x, end.x);
               y0 = centre.y  - height/2;
            }


            // Corners run from bottom-left through bottom-right and top-right to top-left, taking
            // x0 and y0 as the bottom-left corner.
            PointDXF p1 = new PointDXF(x0, y0);
            PointDXF p2 = new PointDXF(x0 + width, y0);
            PointDXF p3 = new PointDXF(x0 + width, y0 + height);
            PointDXF p4 = new PointDXF(x0, y0 + height);

            PolyLineDXFEntity poly = new PolyLineDXFEntity(true);

            poly.addVertices(p1);
            poly.addVertices(p2);
            poly.addVertices(p3);
            poly.addVertices(p4);
            // Repeating p1 brings the outline back to its first corner.
            poly.addVertices(p1);

            s += poly.getDXFEntity(angRotation);
        }
        else
        {


            // Line mode: only the axis is drawn, so the outline has no half-diameter offset.
            PolyLineDXFEntity poly = new PolyLineDXFEntity(true);

            PointDXF centre = getcenter(persp,piece2d);
            PointDXF end = getcenterEnd(persp,piece2d);

            float width = 0.0f;
            float height = 0.0f;


            float x0 = 0.0f;
            float y0 = 0.0f;


            if ( centre.x == end.x ){
                //l'axe du trou est perpendiculaire à l'axe X du rectangle  (car centre et end ont la même abscisse x )
                width = (float) getDiameter();
                height = (float) getDepth();
                // The line sits on the entry x itself and runs the depth upward from the lower
                // end.
                x0 = centre.x ;
                y0 = Math.min(centre.y, end.y);

                PointDXF p1 = new PointDXF(x0, y0);
                PointDXF p2 = new PointDXF(x0, y0 + height);


                // The segment is traced out and back, p1 to p2 to p1.
                poly.addVertices(p1);
                poly.addVertices(p2);
                poly.addVertices(p1);



            }
            else {
                //le vecteur est parallele à l'axe X du rectangle  (car centre et end ont la même ordonnée y)
                width = (float) getDepth();
                height = (float) getDiameter();


                // en fonction de l'orientation du trou il faut une var sur l'absicsse ou  l'ordonné de manière
                //à trouver le coin gauche du trou. Tous les point seront dedui à partir de celui-ci en fonction
                //du length et height
                x0 = Math.min(centre.x, end.x);
                // Horizontal case: the line runs along the entry y for the full depth from the
                // smaller x.
                y0 = centre.y  ;


                PointDXF p1 = new PointDXF(x0, y0);
                PointDXF p2 = new PointDXF(x0 + width, y0);


                poly.addVertices(p1);
                poly.addVertices(p2);
                poly.addVertices(p1);
            }

            s += poly.getDXFEntity(angRotation);




        }




        return s;
    }


    /**
     * Projects the getEnd point onto the plan, mirrored against the piece width for BACK and
     * RIGHT. Example: BACK with width 600 and end.x 150 gives x 450. A plan outside the six cases
     * leaves the point at (0,0).
     */
    public PointDXF getcenterEnd( PlanUsinage persp, Piece2D piece2d) {

        Vector3 endpoint = getEnd();
        PointDXF centre = new PointDXF (0,0);
        float width = (float) piece2d.getWidth(persp);
        float height = (float) piece2d.getHight(persp);


        //définition de l'origine
        switch ( persp ){

            case FRONT:
                centre.x = endpoint.x;
                centre.y = endpoint.y;
                break;

            case BACK:
                centre.x = width - endpoint.x;
                centre.y = endpoint.y;
                break;

            case LEFT:
                centre.x = endpoint.z;
                centre.y = endpoint.y;
                break;

            case RIGHT:
                centre.x = width - endpoint.z;
                centre.y = endpoint.y;
                break;


            // TOP and DOWN use the same formula, flipping z against the piece height.
            case TOP:
                centre.x = endpoint.x;
                centre.y = height - endpoint.z;
                break;

            case DOWN:
                centre.x = endpoint.x;
                centre.y = height - endpoint.z;
                break;


        }


        return centre;

    }

    /**
     * True when the drilling axis lies in the plan, which is the case for any of the four
     * directions not along the viewing axis. A direction along the viewing axis is solid in one of
     * the two facing plans and hidden in the other.
     */
    public boolean isLateral(PlanUsinage pl) {

        //determine d'un point de vue  si le trou est vu de côté ou pas
        // par exemple si on est dans la vue de face et que le trou  est suivant l'axe  X ou Y  on a un trou lateral
        //switch permet de connaitre le plan usinage

        switch (pl) {

            case FRONT:
                if ( getDirection() == Direction.XMINUS || getDirection() == Direction.XPLUS ||
                        getDirection() == Direction.YPLUS || getDirection() == Direction.YMINUS
                )
                    return true ;
                else
                    return false ;

            case BACK:
                if ( getDirection() == Direction.XMINUS || getDirection() == Direction.XPLUS ||
                        getDirection() == Direction.YPLUS || getDirection() == Direction.YMINUS
                )
                    return true ;
                else
                    return false ;

            case LEFT:
                if ( getDirection() == Direction.ZMINUS || getDirection() == Direction.ZPLUS ||
                        getDirection() == Direction.YPLUS || getDirection() == Direction.YMINUS
                )
                    return true ;
                else
                    return false ;

            case RIGHT:
                if ( getDirection() == Direction.ZMINUS || getDirection() == Direction.ZPLUS ||
                        getDirection() == Direction.YPLUS || getDirection() == Direction.YMINUS
                )
                    return true ;
                else
                    return false ;
            case TOP:
                if ( getDirection() == Direction.ZMINUS || getDirection() == Direction.ZPLUS ||
                        getDirection() == Direction.XMINUS || getDirection() == Direction.XPLUS
                )
                    return true ;
                else
                    return false ;
            case DOWN:
                if ( getDirection() == Direction.ZMINUS || getDirection() == Direction.ZPLUS ||
                        getDirection() == Direction.XMINUS || getDirection() == Direction.XPLUS
                )
                    return true ;
                else
                    return false ;
            default:
                return false ;
        }


    }


}
