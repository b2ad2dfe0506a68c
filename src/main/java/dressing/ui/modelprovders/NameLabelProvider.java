/*
 * Builds styled names for design objects. Caisson, Cuisine and Dressing rows show the name, with a
 * red background when the object reports an error, followed by blue bracketed dimensions; other
 * DesignObject3D rows show only the name. getImage maps each object type, and for Piece2D and
 * Space3D a sub-type, to an icon path in this class's bundle, then loads it through one resource
 * manager created on first use. dispose releases that manager, freeing every image it created.
 */
package dressing.ui.modelprovders;

import dressing.model.Caisson;
import dressing.model.CaissonCuisine;
import dressing.model.Cuisine;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.Etagere;
import dressing.model.Piece2D;
import dressing.model.Project3D;
import dressing.model.Separator;
import dressing.model.Space3D;
import dressing.model.Space3DFree;
import dressing.model.Tirroir;
import dressing.model.types.PieceType;
import dressing.model.types.Zone3DType;

import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.TextStyle;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

public class NameLabelProvider extends LabelProvider implements DelegatingStyledCellLabelProvider.IStyledLabelProvider {

    /**
     * The stylers read their colours from this display, so the provider must be built with the
     * one-argument constructor before any styled text is rendered.
     */
    public Display display;
    /**
     * Created on the first image request and kept until dispose; images from it are freed together
     * when it is disposed.
     */
    private ResourceManager rsmanager;
    public NameLabelProvider() {
    }
    public NameLabelProvider(Display display) {

        this.display=display;
    }

    @Override
    public StyledString getStyledText(Object element) {
        // Branch order matters: an object that matches more than one type takes the first matching
        // branch, so a Caisson never reaches the Cuisine or Dressing formats below.
        if (element != null && (element instanceof Caisson) ) {
            final Caisson piece = (Caisson) element;
            StyledString.Styler namestyle= new StyledString.Styler(){

                @Override
                public void applyStyles(TextStyle textStyle) {
                    // Only the name part turns red, since this styler covers just the initial
                    // text; the dimension suffix keeps its own blue style.
                    if(piece.isErrorexist()){
                        textStyle.background=display.getSystemColor( SWT.COLOR_RED);
                    }

                }

            };

            StyledString styledString=new StyledString(""+piece.getName(),namestyle);
            StyledString.Styler dimstyle= new StyledString.Styler(){

                @Override
                public void applyStyles(TextStyle textStyle) {

                    textStyle.foreground=display.getSystemColor( SWT.COLOR_BLUE);

                }

            };
            // Caissons show only their outer length, e.g. name "C1" with length 600 reads "C1
            // [600]".
            styledString.append(" ["+piece.getLongeurext()+"]",dimstyle);
            return styledString;


        }

        else if (element != null && (element instanceof Cuisine)) {
            final Dressing piece = (Dressing) element;
            StyledString.Styler namestyle= new StyledString.Styler(){

                @Override
                public void applyStyles(TextStyle textStyle) {
                    if(piece.isErrorexist()){
                        textStyle.background=display.getSystemColor( SWT.COLOR_RED);
                    }

                }

            };

            StyledString styledString=new StyledString(""+piece.getName(),namestyle);
            StyledString.Styler dimstyle= new StyledString.Styler(){

                @Override
                public void applyStyles(TextStyle textStyle) {

                    textStyle.foreground=display.getSystemColor( SWT.COLOR_BLUE);

                }

            };
            // Kitchens show outer height and depth, e.g. "K [720 , 560]".
            styledString.append(" ["+piece.getHauteurext()+" , "+piece.getProfondeurext()+"]",dimstyle);
            return styledString;
        }
        else if (element != null && (element instanceof Dressing)) {
            final Dressing piece = (Dressing) element;
            StyledString.Styler namestyle= new StyledString.Styler(){

                @Override
                public void applyStyles(TextStyle textStyle) {
                    if(piece.isErrorexist()){
                        textStyle.background=display.getSystemColor( SWT.COLOR_RED);
                    }

                }

            };

            StyledString styledString=new StyledString(""+piece.getName(),namestyle);
            StyledString.Styler dimstyle= new StyledString.Styler(){

                @Override
                public void applyStyles(TextStyle textStyle) {

                    textStyle.foreground=display.getSystemColor( SWT.COLOR_BLUE);

                }

            };
            // Other dressings show length, height and depth, e.g. "D [2000 , 2400 , 600]".
            styledString.append(" ["+piece.getLongeurext()+" , "+piece.getHauteurext()+" , "+piece.getProfondeurext()+"]",dimstyle);
            return styledString;
        }
        else if (element != null && (element instanceof DesignObject3D)) {
            final DesignObject3D piece = (DesignObject3D) element;
            // No styler here, so other design objects show a plain name with no error highlight or
            // dimensions.
            return new StyledString(""+piece.getName());

        }

        else {
            // Null and unknown elements get a single space rather than empty text.
            return new StyledString(" ");
        }
    }

    @Override
    public Image getImage(Object element)
    {
        Bundle bundle = null;
        String image = null;

        // Checked before every later branch, so these types keep the kitchen caisson icon even
        // where they also match Caisson or Space3D.
        if((element instanceof CaissonCuisine) || (element instanceof Space3DFree)){
            image = "icons/caissoncuisine.png";
        }else if (element instanceof Caisson) {
            image = "icons/caissonIcon16.png";

        } else if (element instanceof Cuisine) {
            image = "icons/icon-cuisine.png";

        }else if(element instanceof Dressing){
            image = "icons/dressing.png";
        }else if(element instanceof Etagere){
            image = "icons/etagereIcon16.png";
        }else if(element instanceof Tirroir){
            image="icons/tiroirIcon16.png";
        }else if(element instanceof Separator){
            image="icons/seperateur16.png";
        }

        else if (element instanceof Piece2D) {
            Piece2D piece=(Piece2D) element;
            // Door pieces are split: PORTE gets the single-door icon and the four side variants
            // share another. The remaining types map to top, bottom, right or left icons, with
            // piece16.jpg as the fallback.
            if(piece.getPiecetype().equals(PieceType.PORTE)){
                image = "icons/singleporteIcon.png";
            }
            else{
                if(piece.getPiecetype().equals(PieceType.PORTE_DROITE) || piece.getPiecetype().equals(PieceType.PORTE_GAUCHE)|| piece.getPiecetype().equals(PieceType.PORTE_HAUT)|| piece.getPiecetype().equals(PieceType.PORTE_BAS) ){
                    image = "icons/porte16.png";

                }
                else{
                    if(piece.getPiecetype().equals(PieceType.HAUT_CUISSON)){
                        image = "icons/hautIcon16.png";
                    }else{
                        if(piece.getPiecetype().equals(PieceType.BAS_CUISSON) || piece.getPiecetype().equals(PieceType.BAS_TIROIR)){
                            image = "icons/basIcon16.png";
                        }else{
                            if(piece.getPiecetype().equals(PieceType.DROITE_CUISSON) || piece.getPiecetype().equals(PieceType.COTE_DROITE_TIROIR)){
                                image = "icons/droiteIcon16.png";
                            }
                            else{
                                if(piece.getPiecetype().equals(PieceType.GAUCHE_CUISSON) || piece.getPiecetype().equals(PieceType.COTE_GAUCHE_TIROIR)){
                                    image = "icons/gaucheIcon16.png";
                                }else{
                                    image = "icons/piece16.jpg";
                                }

                            }
                        }
                    }
                }
            }
        }else if(element instanceof Space3D){
            Space3D space=(Space3D)element;


            // Zone types other than ZONEHAUT and ZONEBAS leave the path null, which sends the
            // element to the inherited getImage below.
            if(space.getZonetype().equals(Zone3DType.ZONEHAUT)){
                image="icons/zonehautIcon16.png";
            }else if(space.getZonetype().equals(Zone3DType.ZONEBAS)){
                image="icons/zonebasIcon16.png";
            }

        }
        else if(element instanceof Project3D){
            image = "icons/project3d.png";
        }
        else{
            // Unrecognised elements fall back to the inherited LabelProvider image without
            // touching the bundle.
            return super.getImage(element);
        }
        if(image != null)
        {
            bundle = FrameworkUtil.getBundle(NameLabelProvider.class);
            // The path is resolved inside the bundle that holds this class, so the icons must ship
            // in that plugin under icons/.
            URL url = FileLocator.find(bundle, new Path(image), null);
            ImageDescriptor descriptor = ImageDescriptor.createFromURL(url);
            if (rsmanager == null) {
                rsmanager = new LocalResourceManager(JFaceResources.getResources());
            }
            // The shared manager allocates the image, so the caller must not dispose it; it is
            // released in dispose.
            return rsmanager.createImage(descriptor);
        }
        else
        {
            return super.getImage(element);
        }
    }

    @Override
    public void dispose() {
        if (rsmanager != null) {
            rsmanager.dispose();
            // Cleared so a later getImage call builds a fresh manager instead of using a disposed
            // one.
            rsmanager = null;
        }
        super.dispose();
    }

}
