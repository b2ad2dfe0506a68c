/*
 * Labels Materiaux rows in a table: column 0 shows the item's name beside one icon, while every
 * other column gets empty text and no image. The icon is created on first request, shared by all
 * rows, and freed in dispose.
 */
package dressing.ui.exemples.tableaux;

import dressing.model.Materiaux;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class SingleImageItemLabelProvider extends LabelProvider
        implements ITableLabelProvider {
    @Inject
    IEclipseContext eclipsecontext;
    /**
     * One image reused for every row; it is created lazily, so nothing is allocated until a
     * column-0 cell asks for it.
     */
    private Image image;
    @Override
    public Image getColumnImage(Object element, int columnIndex) {
        Materiaux item = (Materiaux) element;

        switch (columnIndex) {
            case 0:
                if (image == null) {
                    image = ImageDescriptor.createFromFile(SingleImageItemLabelProvider.class,"ajout.png").createImage();
                }
                return image;

        }
        return null;
    }

    @Override
    public String getColumnText(Object element, int columnIndex) {
        Materiaux item = (Materiaux) element;

        switch (columnIndex) {
            case 0:
                return item.getName();
        }
        return "";

    }

    @Override
    public void dispose() {
        if (image != null) {
            image.dispose();
            image = null;
        }
        super.dispose();
    }
}
