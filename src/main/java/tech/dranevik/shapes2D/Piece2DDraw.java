/*
 * Renders one Piece2D as a scaled, centred 2D view on a Graphics2D, with its Trou, Rainure and
 * Cavity children and dimension labels. The caller picks a view with setViewPerspective, for which
 * getPrimaryPrespective and getSecondaryPrespective suggest one based on the piece type. It then
 * calls redifine, which fits the view's pair of outer dimensions into 0.8 of the bounds and resets
 * zoom, and finally draw. The fields width, height, newratio, scale, xcenter and ycenter carry the
 * layout from redifine and zoom into draw and the per-feature drawers. For each child, a candraw
 * method filters by the face the child touches, and the getCavity and getXcenter/getYcenter
 * methods map its 3D position into the view's 2D coordinates, mirroring axes for views that look
 * from the opposite side.
 */
package tech.dranevik.shapes2D;

import dressing.cam.model.PlanUsinage;
import dressing.model.Cavity;
import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.types.CaissonMontageType;
import dressing.model.usinage.Direction;
import dressing.model.usinage.Rainure;
import dressing.model.usinage.Trou;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class Piece2DDraw {
    
    /**
     * setPiece only replaces this reference, so redifine must run again before the next draw or
     * the old layout is used.
     */
    Piece2D piece;
    
    /**
     * Pixel size of the drawing area; redifine fits the outline into 0.8 of the limiting one, and
     * zoom centres against both.
     */
    int widthbound;
    int heightbound;
    /**
     * After redifine these hold the fitted outline size in pixels at zoom 1, truncated to whole
     * numbers. The Rainure and Cavity drawers also use them as offsets inside the zoom-scaled
     * space.
     */
    double width;
    double height;
    /**
     * Pixels per model unit, set by redifine; every feature position and size is multiplied by
     * newratio alone, on both axes.
     */
    double newratio=1;
    double newratiox=1;
    double newratioy=1;
    /**
     * Unscaled model dimensions of the current view, truncated to int by redifine and printed as
     * the outline's dimension labels.
     */
    double realheight;
    double realwidth;
    
    /**
     * Pixel offset of the outline's top-left corner from the drawing area's origin, not its
     * midpoint; draw translates by it first.
     */
    int xcenter;
    int ycenter;
    
    /**
     * Zoom factor applied on top of newratio. zoom keeps it at 0.2 or more, so the scale(1/scale)
     * undo calls in the drawers stay finite.
     */
    double scale=1;
    int widthbeafterzoom;
    int heightafterzoom;
    /*
            0,0
    +--------------+
    |
    |
    |
    +--------------+
    */
    private PlanUsinage perspectiveview = PlanUsinage.RIGHT;
    /**
     * Stroke widths are in user-space units, so inside the drawers' g2d.scale(scale, scale) the
     * lines also thicken or thin with the zoom.
     */
    BasicStroke basicStroke_2=new BasicStroke(2.0f);
    BasicStroke basicStroke_05=new BasicStroke(0.5f);
    BasicStroke basicStroke_03=new BasicStroke(0.3f);
    BasicStroke basicStroke_1=new BasicStroke(1.0f);
    BasicStroke basicStroke_01=new BasicStroke(0.1f);
    BasicStroke dahsedstroke_02 = new BasicStroke(0.2f,
                             BasicStroke.CAP_SQUARE,
                             BasicStroke.JOIN_MITER,
                             10.0f, new float[]{3.0f, 4.0f}, 0);
    /**
     * Only stores the inputs. width, height and the offsets stay zero until redifine runs, so draw
     * before that strokes a 0x0 outline at the origin.
     */
    public Piece2DDraw(Piece2D piece, int widthbound, int heightbound) {
        this.piece = piece;
        this.widthbound = widthbound;
        this.heightbound = heightbound;
    }

    public Piece2D getPiece() {
        return piece;
    }

    public void setPiece(Piece2D piece) {
        this.piece = piece;
        
    }

    public int getWidthbound() {
        return widthbound;
    }

    public void setWidthbound(int widthbound) {
        this.widthbound = widthbound;
    }

    public int getHeightbound() {
        return heightbound;
    }

    public void setHeightbound(int heightbound) {
        this.heightbound = heightbound;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
    /**
     * Example, FRONT, piece 600 long by 720 high, bounds 800x600: ratios 0.75 and 1.2, so height
     * limits; max=480, newratio=0.667, width=400, height=480, then zoom(0) gives offsets 200 and
     * 60.
     */
    public void redifine(){
        switch(perspectiveview){
            // The int casts truncate the model sizes, so 18.5 becomes 18 both in the fit and in
            // the printed labels.
            case FRONT -> {width =(int) piece.getLongeurext();height = (int) piece.getHauteurext();}
            case BACK -> {width = (int)piece.getLongeurext();height = (int)piece.getHauteurext();}
            case LEFT -> { width = (int)piece.getProfondeurext(); height=(int)piece.getHauteurext();}
            case RIGHT -> { width = (int)piece.getProfondeurext(); height=(int)piece.getHauteurext();}
            case TOP ->{width =(int) piece.getLongeurext();height =(int) piece.getProfondeurext();}
            case DOWN -> {width = (int)piece.getLongeurext();height =(int) piece.getProfondeurext();}
        }
        
        realheight=height;
        realwidth=width;
        // The larger ratio marks the axis that would overflow first. A zero dimension or bound
        // makes these double divisions yield infinity or NaN rather than throwing.
        double widthratio=(width/widthbound);
        double heighratio=(height/heightbound);
        if(widthratio>heighratio){
            
            // max is truncated to whole pixels, so with a 801-pixel width bound it is 640, not
            // 640.8.
            double max=(int)(widthbound*0.8);
            newratio=(max/width);
            newratiox=(max/width);
            newratioy=(max/height);
            height=((int)(newratio*height));
            width=((int)max);
            
        }else{
            
            double max=(int)(heightbound*0.8);
            newratio=(max/height);
            newratiox=(max/width);
            newratioy=(max/height);
            width=((int)(newratio*width));
            height=((int)max);
            
        }
        // These offsets are immediately recomputed by zoom(0) below, from the truncated zoomed
        // sizes.
        xcenter=(int)((widthbound/2)-width/2);
        ycenter=(int)(heightbound/2-height/2);
        // A new view always starts unzoomed; any earlier zoom steps are discarded.
        scale=1;
        zoom(0);
        
    }
    /**
     * Adds step to the current scale, so repeated calls accumulate, and recomputes the zoomed size
     * and offsets so the outline grows or shrinks around the area's middle. Example: scale 0.3
     * with step -0.2 gives 0.1, which is raised to 0.25.
     */
    public void zoom(double step){
        scale+=step;
        // Values from 0.2 up to 0.25 are kept as they are; only results below 0.2 jump to 0.25.
        if(scale<0.2){
            scale=0.25;
        }
        this.widthbeafterzoom=(int)(width*scale);
        this.heightafterzoom=(int)(height*scale);
        // widthbound/2 is integer division, so an odd bound of 801 centres on 400.
        xcenter=(widthbound/2)-this.widthbeafterzoom/2;
        ycenter=heightbound/2-this.heightafterzoom/2;
    }

    public int getXcenter() {
        return xcenter;
    }

    public int getYcenter() {
        return ycenter;
    }

    public int getWidthbeafterzoom() {
        return widthbeafterzoom;
    }

    public int getHeightafterzoom() {
        return heightafterzoom;
    }
    
    /**
     * Expects redifine to have run for the current view. Every translate here is undone before
     * return, so the caller's transform is unchanged. The stroke is left set to basicStroke_05 on
     * g2d.
     */
    public void draw(Graphics2D g2d){
        
        g2d.translate(xcenter, ycenter);
        // A 2-pixel dot marks the outline's top-left corner.
        g2d.fillOval(0,0,2,2);
        g2d.setStroke(basicStroke_2);
        g2d.drawRect(0,0, this.getWidthbeafterzoom(), this.getHeightafterzoom());
        // The three instanceof checks are independent and other child types are skipped. The
        // stroke is reset for every child because each drawer leaves basicStroke_01 set.
        for(DesignObject3D des: piece.getChilds()){
            g2d.setStroke(basicStroke_03);
            if (des instanceof Trou tr) {//si c'est une instance de trou on dessine les trous dessus
                drawTrous(tr, g2d);
            }
            if (des instanceof Rainure rn) {//si c'est une instance de rainures on dessine les rainures dessus
                drawRainure(rn, g2d);
            }
            if(des instanceof Cavity cavity){
                 drawCavity(cavity, g2d);
            }
           
        }
        g2d.setStroke(basicStroke_05);
        // The overall width dimension line sits 40 pixels above the top edge, spanning the zoomed
        // width and labelled with the real width 5 pixels above its midpoint.
        g2d.translate(0, -40);
        g2d.drawLine(0, 0, this.getWidthbeafterzoom(), 0);
        g2d.drawString(""+(int)(realwidth), (this.getWidthbeafterzoom()/2), -5);
        g2d.translate(0, 40);
        // The overall height dimension line sits 40 pixels left of the left edge.
        g2d.translate(-40, 0);
        g2d.drawLine(0, 0, 0, this.getHeightafterzoom());
        Rectangle2D bounds = g2d.getFontMetrics().getStringBounds(""+(int)(realheight), g2d);
        // Despite its name, stringHeight holds the label's width, used to right-align the label so
        // it ends 3 pixels left of the line.
        double stringHeight = bounds.getWidth();
        // Adding a quarter of the text height to the midpoint lowers the baseline so the label
        // looks roughly centred vertically.
        g2d.drawString(""+(int)(realheight), -(int)stringHeight-3,(int)( (this.getHeightafterzoom()/2)+bounds.getHeight()/4));
        g2d.translate(40, 0);
        // The piece name is centred horizontally 20 pixels below the bottom edge.
        g2d.translate(0, this.getHeightafterzoom());
        Rectangle2D nameBounds = g2d.getFontMetrics().getStringBounds(this.getPiece().getName(), g2d);
        g2d.drawString(""+this.getPiece().getName(), (int)(this.getWidthbeafterzoom()/2-nameBounds.getWidth()/2), 20);
        g2d.translate(0,-this.getHeightafterzoom());
        
        
        // Returns to the caller's origin; the other translations above are already undone in
        // pairs.
        g2d.translate(-xcenter, -ycenter);
        
        
    }
    // fin methode dessin 

    public void setViewPerspective(PlanUsinage persplan) {
        // Only stores the view; call redifine afterwards. A null view makes every switch on it
        // throw NullPointerException.
        this.perspectiveview=persplan;
    }
    /**
     * Draws a Trou as a circle only when it faces this view, plus a diameter dimension left of the
     * piece. Coordinates are model units times newratio inside a g2d.scale(scale), and each
     * translate is reversed in the opposite order to return to the outline origin.
     */
    public void drawTrous(Trou tr,Graphics2D g2d  ){
        if(this.candrawTrou(tr)){
            g2d.scale(scale, scale);
            g2d.translate(this.getXcenter(tr)*newratio, this.getYcenter(tr)*newratio);//let's move the graphics2D to the center of the drawn hole
            g2d.translate(-(tr.getDiameter()*0.5)*newratio, -(tr.getDiameter()*0.5)*newratio);//let's move the graphics to the top left edge of rectangle bounding
            g2d.drawOval(0, 0,(int)(tr.getDiameter()*newratio),(int)(tr.getDiameter()*newratio));
            g2d.translate((tr.getDiameter()*0.5)*newratio, (tr.getDiameter()*0.5)*newratio);//let's move the graphics2D to the center of the drawn hole
            g2d.translate(-this.getXcenter(tr)*newratio, -this.getYcenter(tr)*newratio);
            //dessin de la ligne pour le diamètre//
            g2d.setStroke(basicStroke_05);
            // The diameter line is drawn 10 units left of the piece's left edge, at the hole's
            // height, spanning one diameter.
            g2d.translate(-10, 0);
            g2d.translate(0, this.getYcenter(tr)*newratio);
            g2d.drawLine(0,(int)(-(tr.getDiameter()*0.5)*newratio), 0, (int)((tr.getDiameter()*0.5)*newratio));
            g2d.setStroke(basicStroke_01);
            // Shifting the baseline by half the text height centres the diameter label roughly on
            // the hole's centre line, 10 units further left.
            double stringHeight = g2d.getFontMetrics().getStringBounds(""+(int)(tr.getDiameter()), g2d).getHeight();
            g2d.drawString(""+(int)(tr.getDiameter()), -10, (int)((stringHeight)/2));

            g2d.translate(0, -this.getYcenter(tr)*newratio);
            g2d.translate(10, 0);
            // Undoes the zoom scale so the next child starts from the same transform.
            g2d.scale(1/scale, 1/scale);
           
        }
    }
    /**
     * Draws a Rainure as a solid rectangle when it reaches the viewed face, with its width
     * dimensioned 20 units above the outline and its height 10 units right of it.
     */
    private void drawRainure(Rainure rn, Graphics2D g2d) {
        if(candrawRainure(rn)){
            g2d.scale(scale, scale);
            g2d.translate(this.getCavityXpos(rn)*newratio,this.getCavityYpos(rn)*newratio);
            g2d.drawRect(0, 0, (int)(getCavityWidth(rn)*newratio), (int)(getCavityHeight(rn)*newratio));
            g2d.translate(-this.getCavityXpos(rn)*newratio,-this.getCavityYpos(rn)*newratio);
            //translation en x /
            g2d.setStroke(basicStroke_05);
            // The width line spans only the groove's horizontal extent, shifted to its x position.
            g2d.translate(0, -20);
            g2d.translate(this.getCavityXpos(rn)*newratio, 0);
            g2d.drawLine(0, 0, (int)((this.getCavityWidth(rn)*newratio)),0);
            g2d.setStroke(basicStroke_01);
            g2d.drawString(""+(int)(this.getCavityWidth(rn)), (int)(this.getCavityWidth(rn)*newratio)/2,-5);
            g2d.translate(-this.getCavityXpos(rn)*newratio,0);
            g2d.translate(0, 20);
            //translation en y/
            g2d.translate(width+10, 0);
            g2d.setStroke(basicStroke_05);
            g2d.translate(0, this.getCavityYpos(rn)*newratio);
            g2d.drawLine(0, 0, 0,(int)((this.getCavityHeight(rn)*newratio)));
            g2d.setStroke(basicStroke_01);
            double stringHeight = g2d.getFontMetrics().getStringBounds(""+(int)(this.getCavityHeight(rn)), g2d).getHeight();
            // The height label sits 5 units right of the line, with its baseline a quarter text
            // height below the line's midpoint.
            g2d.drawString(""+(int)(this.getCavityHeight(rn)),5,(int)((this.getCavityHeight(rn)*newratio)/2+stringHeight/4));
            g2d.translate(0, -this.getCavityYpos(rn)*newratio);
            g2d.translate(-(width+10), 0);
            g2d.scale(1/scale, 1/scale);

        }
    }
    
    /**
     * Draws a Cavity as a dashed rectangle when it reaches the viewed face. Its width is
     * dimensioned 10 units below the outline's bottom edge and its height 10 units left of the
     * left edge, on the opposite sides from a Rainure's.
     */
    private void drawCavity(Cavity cavity, Graphics2D g2d) {
        if(candrawCavity(cavity)){
            g2d.scale(scale, scale);
            g2d.setStroke(dahsedstroke_02);
            g2d.translate(this.getCavityXpos(cavity)*newratio,this.getCavityYpos(cavity)*newratio);
            g2d.drawRect(0, 0, (int)(getCavityWidth(cavity)*newratio), (int)(getCavityHeight(cavity)*newratio));
            g2d.translate(-this.getCavityXpos(cavity)*newratio,-this.getCavityYpos(cavity)*newratio);
            
            
            //translation au dessous du width de la piece ///
            g2d.setStroke(basicStroke_05);
            g2d.translate(0, height+10);
            g2d.translate(this.getCavityXpos(cavity)*newratio, 0);
            g2d.drawLine(0, 0, (int)((this.getCavityWidth(cavity)*newratio)),0);
            g2d.setStroke(basicStroke_01);
            // Moving down 20 and drawing at -5 puts the width label 15 units below its dimension
            // line.
            g2d.translate(0, 20);
            g2d.drawString(""+(int)(this.getCavityWidth(cavity)), (int)(this.getCavityWidth(cavity)*newratio)/2,-5);
            g2d.translate(0, -20);
            g2d.translate(-this.getCavityXpos(cavity)*newratio,0);
            g2d.translate(0, -(height+10));
            ////gauche ou est donnée la hauteur de la cavity////      
            g2d.translate(-10, 0);
            g2d.setStroke(basicStroke_05);
            g2d.translate(0, this.getCavityYpos(cavity)*newratio);
            g2d.drawLine(0, 0, 0,(int)((this.getCavityHeight(cavity)*newratio)));
            g2d.setStroke(basicStroke_01);
            double stringHeight = g2d.getFontMetrics().getStringBounds(""+(int)(this.getCavityHeight(cavity)), g2d).getHeight();
            // The height label starts 23 units left of its line, further left than the line's
            // 10-unit offset.
            g2d.drawString(""+(int)(this.getCavityHeight(cavity)),-23,(int)((this.getCavityHeight(cavity)*newratio)/2+stringHeight/4));
            g2d.translate(0, -this.getCavityYpos(cavity)*newratio);
            g2d.translate(10, 0);
            g2d.scale(1/scale, 1/scale);
            

        }
    }
    /**
     * A Trou is shown only in the one view whose direction matches, e.g. FRONT accepts ZMINUS
     * only, so holes drilled from other faces are not drawn.
     */
    public boolean candrawTrou(Trou tr){
        switch (this.perspectiveview){
            case FRONT ->{if(tr.getDirection()==Direction.ZMINUS){return true;}else{return false;}}
            case BACK  ->{if(tr.getDirection()==Direction.ZPLUS){return true;}else{return false;}}
            case LEFT  ->{if(tr.getDirection()==Direction.XPLUS){return true;}else{return false;}}
            case RIGHT ->{if(tr.getDirection()==Direction.XMINUS){return true;}else{return false;}}
            case TOP   ->{if(tr.getDirection()==Direction.YMINUS){return true;}else{return false;}}
            case DOWN  ->{if(tr.getDirection()==Direction.YPLUS){return true;}else{return false;}}
        }
        return false;
        
    }
    /**
     * A Rainure is shown in a view only when it touches that face, compared with exact double
     * equality. Example: piece depth 18, zpos 10, depth 8 gives 18, so FRONT shows it; zpos 9
     * would not.
     */
    public boolean candrawRainure(Rainure rn){
        switch (this.perspectiveview){
            case FRONT ->{if((rn.getZpos()+rn.getProfondeurext())==this.piece.getProfondeurext()){return true;}else{return false;}}
            case BACK  ->{if(rn.getZpos()==0){return true;}else{return false;}}
            case LEFT  ->{if(rn.getXpos()==0){return true;}else{return false;}}
            case RIGHT ->{if((rn.getXpos()+rn.getLongeurext())==this.piece.getLongeurext()){return true;}else{return false;}}
            case TOP   ->{if((rn.getYpos()+rn.getHauteurext())==this.piece.getHauteurext()){return true;}else{return false;}}
            case DOWN  ->{if(rn.getYpos()==0){return true;}else{return false;}}
        }
        return false;
        
    }
    /**
     * Uses the same face-contact rule as candrawRainure, so the two must change together.
     */
    public boolean candrawCavity(Cavity cavity){
        switch (this.perspectiveview){
            case FRONT ->{if((cavity.getZpos()+cavity.getProfondeurext())==this.piece.getProfondeurext()){return true;}else{return false;}}
            case BACK  ->{if(cavity.getZpos()==0){return true;}else{return false;}}
            case LEFT  ->{if(cavity.getXpos()==0){return true;}else{return false;}}
            case RIGHT ->{if((cavity.getXpos()+cavity.getLongeurext())==this.piece.getLongeurext()){return true;}else{return false;}}
            case TOP   ->{if((cavity.getYpos()+cavity.getHauteurext())==this.piece.getHauteurext()){return true;}else{return false;}}
            case DOWN  ->{if(cavity.getYpos()==0){return true;}else{return false;}}
        }
        return false;
        
    }
    ////getters functions for rainures/////////
    public double getCavityXpos(Rainure rn){
       
        // Returns the left edge in view coordinates. BACK and RIGHT look from the opposite side,
        // so the edge is mirrored: piece length 600, x 100, length 50 gives 450 in BACK.
        switch (this.perspectiveview){
            case FRONT ->{return rn.getXpos();}//xpivot
            case BACK  ->{return this.piece.getLongeurext()-rn.getXpos()-rn.getLongeurext();}//(long,haut,prof)  xpivot
            case LEFT  ->{return rn.getZpos();}// zpivot
            case RIGHT ->{return this.piece.getProfondeurext()-rn.getZpos()-rn.getProfondeurext();}//zpivot
            case TOP   ->{return rn.getXpos();}//xpivot
            case DOWN  ->{return rn.getXpos();}//xpivot
        }
        return 0.0;
    }
    public double getCavityYpos(Rainure rn){
        switch (this.perspectiveview){
            // Model y grows upward while screen y grows downward, so the top edge is height minus
            // ypos minus the groove height. Example: 720-0-20=700 puts a groove at y=0 along the
            // bottom.
            case FRONT ->{return this.piece.getHauteurext()-rn.getYpos()-rn.getHauteurext();}//hautext-ypos-hauteurcav
            case BACK  ->{return this.piece.getHauteurext()-rn.getYpos()-rn.getHauteurext();}//hautext-ypos-hauteurcav
            case LEFT  ->{return this.piece.getHauteurext()-rn.getYpos()-rn.getHauteurext();}//hautext-ypos-hauteurcav
            case RIGHT ->{return this.piece.getHauteurext()-rn.getYpos()-rn.getHauteurext();}//hautext-ypos-hauteurcav
            // TOP uses zpos directly while DOWN mirrors it against the piece depth, as the two
            // look from opposite sides.
            case TOP   ->{return rn.getZpos();}//zfin<====>zpivot
            case DOWN  ->{return this.piece.getProfondeurext()-rn.getZpos()-rn.getProfondeurext();}//zfin<====>zpivot
        }
        return 0.0;

    }
    /**
     * Same mapping as the Rainure overload; both must stay in step so Rainure and Cavity features
     * line up in the same view.
     */
    public double getCavityXpos(Cavity cavity){
        switch (this.perspectiveview){
            case FRONT ->{return cavity.getXpos();}//xpivot
            case BACK  ->{return this.piece.getLongeurext()-cavity.getXpos()-cavity.getLongeurext();}//(long,haut,prof)      
            case LEFT  ->{return cavity.getZpos();}// zpivot
            case RIGHT ->{return this.piece.getProfondeurext()-cavity.getZpos()-cavity.getProfondeurext();}//zpivot
            case TOP   ->{return cavity.getXpos();}//xpivot
            case DOWN  ->{return cavity.getXpos();}//xpivot
        }
        return 0.0;
    }
    public double getCavityYpos(Cavity cavity){
        switch (this.perspectiveview){
            case FRONT ->{return this.piece.getHauteurext()-cavity.getYpos()-cavity.getHauteurext();}//hautext-ypos-hauteurcav
            case BACK  ->{return this.piece.getHauteurext()-cavity.getYpos()-cavity.getHauteurext();}//hautext-ypos-hauteurcav
            case LEFT  ->{return this.piece.getHauteurext()-cavity.getYpos()-cavity.getHauteurext();}//hautext-ypos-hauteurcav
            case RIGHT ->{return this.piece.getHauteurext()-cavity.getYpos()-cavity.getHauteurext();}//hautext-ypos-hauteurcav
            case TOP   ->{return cavity.getZpos();}//zfin<====>zpivot
            case DOWN  ->{return this.piece.getProfondeurext()-cavity.getZpos()-cavity.getProfondeurext();}//zfin<====>zpivot
        }
        return 0.0;

    }
    
    
    /**
     * Horizontal extent on screen: length for FRONT, BACK, TOP and DOWN, depth for LEFT and RIGHT,
     * matching redifine's choice of piece width.
     */
    public double getCavityWidth(Rainure rn){         
        switch (this.perspectiveview){
            case FRONT ->{return rn.getLongeurext();}
            case BACK  ->{return rn.getLongeurext();}      
            case LEFT  ->{return rn.getProfondeurext();}
            case RIGHT ->{return rn.getProfondeurext();}
            case TOP   ->{return rn.getLongeurext();}          
            case DOWN  ->{return rn.getLongeurext();}
        }
        return 0.0;
        
    } 
    /**
     * Vertical extent on screen: height in the four side views, depth in TOP and DOWN, matching
     * redifine's choice of piece height.
     */
    public double getCavityHeight(Rainure rn){
        switch (this.perspectiveview){
            case FRONT ->{return rn.getHauteurext();}
            case BACK  ->{return rn.getHauteurext();}      
            case LEFT  ->{return rn.getHauteurext();}
            case RIGHT ->{return rn.getHauteurext();}
            case TOP   ->{return rn.getProfondeurext();}          
            case DOWN  ->{return rn.getProfondeurext();}
        }
        return 0.0;
    }
    
    public double getCavityWidth(Cavity cavity){
        switch (this.perspectiveview){
            case FRONT ->{return cavity.getLongeurext();}
            case BACK  ->{return cavity.getLongeurext();}      
            case LEFT  ->{return cavity.getProfondeurext();}
            case RIGHT ->{return cavity.getProfondeurext();}
            case TOP   ->{return cavity.getLongeurext();}          
            case DOWN  ->{return cavity.getLongeurext();}
        }
        return 0.0;

    } 
    public double getCavityHeight(Cavity cavity){
        switch (this.perspectiveview){
            case FRONT ->{return cavity.getHauteurext();}
            case BACK  ->{return cavity.getHauteurext();}      
            case LEFT  ->{return cavity.getHauteurext();}
            case RIGHT ->{return cavity.getHauteurext();}
            case TOP   ->{return cavity.getProfondeurext();}          
            case DOWN  ->{return cavity.getProfondeurext();}
        }
        return 0.0;
    }
    

   /**
    * Hole centres are mirrored without subtracting a size, since a centre maps to a centre.
    * Example: BACK, length 600, xcenter 150 gives 450. Any view value outside the six cases
    * returns 0.00001.
    */
   public double getXcenter(Trou tr) {
        switch (this.perspectiveview) {
            case FRONT -> {
               return tr.getXcenter();
            }
            case BACK -> {
               return this.piece.getLongeurext()-tr.getXcenter();
            }

            case RIGHT -> {
               return this.piece.getProfondeurext()-tr.getZcenter();
            }
            case LEFT -> {
               return tr.getZcenter();
            }
            
            case TOP -> {
               return tr.getXcenter();
            }
            case DOWN -> {
               return tr.getXcenter();
            }

        }
        return 0.00001;
    }
    /**
     * Side views flip the centre against the piece height for the downward screen axis; DOWN flips
     * against the depth and TOP does not.
     */
    public double getYcenter(Trou tr) {
        switch (this.perspectiveview) {
            case FRONT -> {
                return this.piece.getHauteurext()-tr.getYcenter();
            }
            case BACK -> {
                return this.piece.getHauteurext()-tr.getYcenter();
            }
            case RIGHT -> {
                return this.piece.getHauteurext()-tr.getYcenter();
            }
            case LEFT -> { 
                return this.piece.getHauteurext()-tr.getYcenter();
            }
            
            
            case TOP -> {                
                return tr.getZcenter();
            }
            case DOWN -> {
                return this.piece.getProfondeurext()-tr.getZcenter();
            }

        }
        return 0.00001;
    }
    /**
     * Chooses the first view to show from the piece type; types not listed fall through to FRONT.
     */
    public PlanUsinage getPrimaryPrespective(){
        switch (this.piece.getPiecetype()) {
            case PORTE -> {
                    return PlanUsinage.FRONT;
            }
            case PORTE_GAUCHE -> {
                return PlanUsinage.FRONT;
            }
            case PORTE_DROITE -> {
                return PlanUsinage.FRONT;
            }
            case PORTE_HAUT -> {
                return PlanUsinage.FRONT;
            }
            case PORTE_BAS -> {
                return PlanUsinage.FRONT;
            }

            case ETAGERE_FIXE -> {
                return PlanUsinage.LEFT;
            }
            case HAUT_CUISSON -> {
                return PlanUsinage.DOWN;
            }
            case BAS_CUISSON -> {
                return PlanUsinage.TOP;
            }
            case DROITE_CUISSON -> {
                // The parent design must be a Space3D, or the cast throws ClassCastException. With
                // CAISSON_MONTAGE_L the main view is DOWN, otherwise LEFT.
                if(((Space3D)this.piece.getParentdesign()).getCaissonMontageType().equals(CaissonMontageType.CAISSON_MONTAGE_L)){                                           
                    return PlanUsinage.DOWN;
                }else{
                    return PlanUsinage.LEFT;
                }
                
            }
            case GAUCHE_CUISSON -> {           
                if(((Space3D)this.piece.getParentdesign()).getCaissonMontageType().equals(CaissonMontageType.CAISSON_MONTAGE_I)){                                                
                    return PlanUsinage.DOWN;
                }else{
                    return PlanUsinage.RIGHT;
                }
            }
            case DOS_INTERIEUR -> {
                return PlanUsinage.FRONT;
            }
            case DOS_EXTERIRUR -> {
                    return PlanUsinage.FRONT;
            }
            
            case ETAGERE_MOBILE -> {
                    return PlanUsinage.LEFT;
            }

        }
        return PlanUsinage.FRONT;
    }

    /**
     * Gives the companion view for each piece type; types not listed fall through to LEFT.
     */
    public PlanUsinage getSecondaryPrespective(){
        switch (this.piece.getPiecetype()) {
            case PORTE -> {
                    return PlanUsinage.RIGHT;
            }
            case PORTE_GAUCHE -> {
                return PlanUsinage.RIGHT;
            }
            case PORTE_DROITE -> {
                return PlanUsinage.RIGHT;
            }
            case PORTE_HAUT -> {
                return PlanUsinage.RIGHT;
            }
            case PORTE_BAS -> {
                return PlanUsinage.RIGHT;
            }

            case ETAGERE_FIXE -> {
                return PlanUsinage.TOP;
            }
            case HAUT_CUISSON -> {
                return PlanUsinage.LEFT;
            }
            case BAS_CUISSON -> {
                return PlanUsinage.LEFT;
            }
            case DROITE_CUISSON -> {
                // Mirrors the primary choice: with CAISSON_MONTAGE_L, primary DOWN pairs with
                // LEFT, and otherwise LEFT pairs with DOWN.
                if(((Space3D)this.piece.getParentdesign()).getCaissonMontageType().equals(CaissonMontageType.CAISSON_MONTAGE_L)){                                           
                    return PlanUsinage.LEFT;
                }else{
                    return PlanUsinage.DOWN;
                }
                
             
            }
            case GAUCHE_CUISSON -> {


                // Mirrors the primary choice: with CAISSON_MONTAGE_I, primary DOWN pairs with
                // RIGHT, and otherwise RIGHT pairs with DOWN.
                if(((Space3D)this.piece.getParentdesign()).getCaissonMontageType().equals(CaissonMontageType.CAISSON_MONTAGE_I)){                                                
                    return PlanUsinage.RIGHT;
                }else{
                    return PlanUsinage.DOWN;
                }
            }
            case DOS_INTERIEUR -> {
                return PlanUsinage.RIGHT;
            }
            case DOS_EXTERIRUR -> {
                    return PlanUsinage.RIGHT;
            }
            
            case ETAGERE_MOBILE -> {
                    return PlanUsinage.TOP;
            }

        }
        return PlanUsinage.LEFT;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Builds a new instance sharing the same Piece2D reference. The view resets to RIGHT and
        // the layout to zero until redifine is called. super.clone is not used, so
        // CloneNotSupportedException is never thrown here.
        return new Piece2DDraw(this.piece,this.widthbound,this.heightbound);
    }

}
