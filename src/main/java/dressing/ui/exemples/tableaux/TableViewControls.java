/*
 * Runs a standalone demo window with Ajouter and Supprimer buttons above a checkable, multi-select
 * table of ten generated Personne rows. The table reads straight from one list through an
 * ArrayContentProvider, so every button and header handler edits that list and then refreshes the
 * viewer. Clicking a header re-sorts the list by that column. The static flagNom is shared by all
 * columns and by the delete button, and it flips after each sort, so successive sorts alternate
 * direction. The method returns only after the shell is closed and the event loop ends.
 */
package dressing.ui.exemples.tableaux;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class TableViewControls {

    private TableViewer viewer;
    /**
     * Direction flag handed to every sort; since all columns share it, its value depends on how
     * many sorts have run, not on which column was clicked last.
     */
    public static Boolean flagNom=true;
    public static void main(String[] Args) {
        Display display = Display.getDefault();
        final Shell shell = new Shell(display);
        shell.setSize(500, 700);
        shell.setBounds(200,400,500,500);
        shell.setText("A Table Shell Example");
        GridLayout gl = new GridLayout();
        gl.numColumns = 2;
        shell.setLayout(gl);
        final Button Addbutton=new Button(shell, SWT.PUSH);
        Addbutton.setText("Ajouter");
        final Button deletebutton=new Button(shell, SWT.PUSH);
        deletebutton.setText("Supprimer");
        final TableViewer viewer = new TableViewer(shell, SWT.BORDER | SWT.MULTI | SWT.CHECK | SWT.V_SCROLL | SWT.H_SCROLL |SWT.FULL_SELECTION );

        final String[] COLUMNS = {"Nom", "Prenom", "Branche", "Age"};

        for (String element : COLUMNS) {
            TableViewerColumn colTesting = new TableViewerColumn(viewer, 23);
            colTesting.getColumn().setText(element);
            colTesting.getColumn().setWidth(100);

        }
        TableLayout tlayout = new TableLayout();
        // The first two entries take 40 weight each with a 100 pixel minimum and resizable
        // columns, so they split spare width evenly; the third is fixed at 100 pixels.
        tlayout.addColumnData(new ColumnWeightData(40, 100, true));
        tlayout.addColumnData(new ColumnWeightData(40, 100, true));
        tlayout.addColumnData(new ColumnPixelData(100, true));

        // Setup the layout data and layout for the table
        viewer.getTable().setLayoutData((new GridData(GridData.FILL, SWT.TOP, false, false, 2, 1)));
        viewer.getTable().setLayout(tlayout);
        viewer.getTable().setHeaderVisible(true);
        viewer.getTable().setLinesVisible(true);
        viewer.setContentProvider(new ArrayContentProvider());
        viewer.setLabelProvider(new ITableLabelProvider() {

            @Override
            public void removeListener(ILabelProviderListener listener) {

            }

            @Override
            public boolean isLabelProperty(Object element, String property) {
                return false;
            }

            @Override
            public void dispose() {

            }

            @Override
            public void addListener(ILabelProviderListener listener) {

            }

            @Override
            public Image getColumnImage(Object element, int columnIndex) {

                return null;
            }

            @Override
            public String getColumnText(Object element, int colmnIndex) {
                // Stays null for any index past 3; for the age column the int is turned into text
                // by string concatenation, e.g. 7 becomes "7".
                String result = null;

                switch (colmnIndex) {
                    case 0:
                        result = ((Personne) element).getNom();
                        break;
                    case 1:
                        result = ((Personne) element).getPrenom();
                        break;
                    case 2:
                        result = ((Personne) element).getBranche();
                        break;
                    case 3:
                        result = "" + ((Personne) element).getAge();
                        break;
                }
                return result;

            }
        });
        Personne[] persons = new Personne[10];
        for (int j = 0; j < 10; j++) {
            // Builds rows 0 to 9, each using its index j in its strings and as the third argument,
            // e.g. j=3 gives "Personne 3" and "Prenom3".
            persons[j] = new Personne("Personne " + j, "Prenom"+j, j, "brache" + j);
        }

        final List<Personne> personnes = new ArrayList<Personne>();
        for (Personne perosn : persons) {
            personnes.add(perosn);
        }

        // The viewer keeps the list itself, so refresh re-reads its current contents; this is why
        // the handlers below change personnes and then refresh.
        viewer.setInput(personnes);
        viewer.refresh();
        Addbutton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Appends the same fixed person on each click, so repeated clicks add
                // identical-looking rows.
                personnes.add( new Personne("imed", "tweti",50,"LAI5"));
                viewer.refresh();
            }
        });
        Listener sortListener = new Listener() {
            @Override
            public void handleEvent(Event e) {
                TableColumn column = (TableColumn) e.widget;

                if (column.getText() == "Nom") {
                    Personne.sortByName(personnes,flagNom);
                    // Flipping after the sort means the next header click, on any column, sorts
                    // with the opposite flag value.
                    flagNom=!flagNom;
                }
                if (column.getText() == "Prenom") {
                    Personne.sortBy(personnes, Comparator.comparing(Personne::getPrenom), flagNom);
                    flagNom=!flagNom;
                }

                if (column.getText() == "Branche") {
                    Personne.sortBy(personnes, Comparator.comparing(Personne::getBranche), flagNom);
                    flagNom=!flagNom;
                }

                if (column.getText() == "Age") {
                    Personne.sortBy(personnes, Comparator.comparingInt(Personne::getAge), flagNom);
                    flagNom=!flagNom;
                }

                viewer.getTable().setSortColumn(column);

                viewer.refresh();
                viewer.refresh();
            }
        };
        for (TableColumn column : viewer.getTable().getColumns()) {
            column.addListener(SWT.Selection, sortListener);
        }


        deletebutton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {

                TableItem[] selectedIndex = viewer.getTable().getSelection();
                viewer.remove(selectedIndex);
                for(TableItem ti : selectedIndex){

                    // getData returns the model object bound to the row, so removing it from the
                    // backing list keeps the next refresh from showing it again.
                    personnes.remove(ti.getData());
                }

                // After a delete the list is re-sorted by name and the shared flag flips, so the
                // next header click uses the other direction.
                Personne.sortByName(personnes,flagNom);
                flagNom=!flagNom;
                viewer.refresh();

            }
        });

        Addbutton.pack();
        deletebutton.pack();
        shell.setBounds(100, 100, 800, 600);
        // pack resizes the shell to its preferred size, replacing the 800 by 600 size just set
        // while keeping its position.
        shell.pack();
        shell.open();
        while (!shell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }

        }
        // The display is disposed only when no other shell remains open on it.
        if (display.getShells().length == 0) display.dispose();
    }
}
