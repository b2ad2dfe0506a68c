/*
 * Edits the Operation rows of one Usinage in an eight-column table with Add and Delete buttons
 * above it. The viewer reads the Usinage's operation list directly, so the buttons and the cell
 * modifier change that list or its elements and then refresh the viewer. Column order, PROPS and
 * the editors array share the same indexes. An optional MDirtyable is flagged through updateDirty
 * and cleared by run.
 */
package dressing.ui.usinage;

import dressing.cam.model.Operation;
import dressing.cam.model.Tool;
import dressing.model.DesignException;
import dressing.model.IUpdateStructure;
import dressing.model.ModelProvider;
import dressing.model.usinage.Usinage;
import dressing.ui.util.DoubleCellEditor;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.eclipse.e4.ui.model.application.ui.MDirtyable;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxViewerCellEditor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class UsinageCamEditorComposite extends Composite implements IUpdateStructure{

	public static final String NAME ="Name";
	public static final String CODE ="Code";
	public static final String DEPTH ="Depth";
	public static final String START ="Start";
	public static final String END ="End";
	public static final String STEP ="Step";
	public static final String TOOL ="tool";
	public static final String USINAGE ="Usinage";
	/**
	 * The order must match both the columns created in initTable and the editors array, and the
	 * cell modifier receives these strings as property names; for example the fourth column gets
	 * "tool" and editors[3], the tool combo.
	 */
	public static final String PROPS[] = {NAME, CODE, USINAGE, TOOL, DEPTH, STEP, START, END};

	public Usinage usin = null;
	private MDirtyable dirty;
	private Table table;
	private TableViewer tableViewer;
	PropertyChangeListener pcl;
	
	/**
	 * Create the composite.
	 * @param parent
	 * @param style
	 * @param usin 
	 */
	public UsinageCamEditorComposite(Composite parent, int style, Usinage usin) {
		super(parent, style);
		setUsin(usin);
		initTable();
	}

	public Usinage getUsin() {
		return usin;
	}

	public void setUsin(Usinage usin) {
		this.usin = usin;
		// A null operation list is replaced by an empty ArrayList, so the content provider, which
		// casts the input to List, and the Add and Delete handlers always have a list to work on.
		if (this.usin.getOperations() == null) {
			this.usin.setOperations(new ArrayList<Operation>());
		}
		// The constructor calls this before initTable, while the viewer is still null, so the
		// viewer is rebound only when a new Usinage is set later on a live composite.
		if (tableViewer != null && !isDisposed()) {
			tableViewer.setInput(this.usin.getOperations());
			tableViewer.refresh();
		}
	}

	public void setDirty(MDirtyable dirty) {
		this.dirty = dirty;
	}

	public MDirtyable getDirty() {
		return dirty;
	}

	/**
	 * Marks the attached part dirty; does nothing when no MDirtyable was set.
	 */
	public void updateDirty() {
		if (dirty != null) {
			dirty.setDirty(true);
		}
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	@Override
	public void run() throws DesignException {
		// Running the update only clears the dirty flag, because the cell modifier has already
		// written each edit into the Operation objects.
		dirty.setDirty(false);
	}
	@Override
	public void cancel() {

	}

	private void initTable() {
		// Four grid columns: the two buttons take the first two cells, and the table, spanning all
		// four, starts on the next row.
		setLayout(new GridLayout(4, false));

	    Button btnadd = new Button(this, SWT.PUSH);
	    btnadd.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, false, false, 1, 1));
	    btnadd.setText("Ajouter");

	    Button btndelete = new Button(this, SWT.PUSH);
	    btndelete.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, false, false, 1, 1));
	    btndelete.setText("Supprimer");

	    btndelete.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {}

			@Override
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection selection = tableViewer.getStructuredSelection();
				// Every selected operation is removed from the Usinage's list; with nothing
				// selected the list stays unchanged.
				usin.getOperations().removeAll(selection.toList());
				tableViewer.refresh();
			}
		});
	    btnadd.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The new Operation is linked back to this Usinage, and the refresh makes its row
				// appear.
				usin.addOperation(new Operation(usin));
				tableViewer.refresh();
			}
		});
	    tableViewer = new TableViewer(this, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		tableViewer.setContentProvider(new UsinageOperationsContentProvider());
		tableViewer.setLabelProvider(new UsinageOperationsLabelProvider(tableViewer, this.usin));
		tableViewer.setInput(this.usin.getOperations());

		table = tableViewer.getTable();
		table.setTouchEnabled(true);
		GridData gd_table = new GridData(SWT.FILL, SWT.FILL, true, true, 4, 1);
		// These are only preferred sizes; because grab is set on both axes, the table still grows
		// to fill any spare space.
		gd_table.heightHint = 92;
		gd_table.widthHint = 424;
		table.setLayoutData(gd_table);

		TableColumn tblClmn = new TableColumn(table, SWT.LEFT);
		tblClmn.setText(NAME);
		tblClmn.setWidth(60);
		TableColumn tblClmn1 = new TableColumn(table, SWT.LEFT);
		tblClmn1.setText(CODE);
		tblClmn1.setWidth(58);
		TableColumn tblClmn2 = new TableColumn(table, SWT.LEFT);
		tblClmn2.setText(USINAGE);
		tblClmn2.setWidth(62);
		TableColumn tblClmn3 = new TableColumn(table, SWT.LEFT);
		tblClmn3.setText(TOOL);
		tblClmn3.setWidth(41);
		TableColumn tblClmn4 = new TableColumn(table, SWT.LEFT);
		tblClmn4.setText(DEPTH);
		tblClmn4.setWidth(49);
		TableColumn tblClmn5 = new TableColumn(table, SWT.LEFT);
		tblClmn5.setText(STEP);
		tblClmn5.setWidth(40);
		TableColumn tblClmn6 = new TableColumn(table, SWT.LEFT);
		tblClmn6.setText(START);
		tblClmn6.setWidth(62);
		TableColumn tblClmn7 = new TableColumn(table, SWT.LEFT);
		tblClmn7.setText(END);
		tblClmn7.setWidth(69);


	    ControlAdapter cal = new ControlAdapter() {

			@Override
			public void controlResized(ControlEvent e) {
			      Rectangle area = getClientArea();

			      // The usable width leaves out both table borders and the vertical scroll bar,
			      // and each column then gets an eighth of it less two borders: a 500-pixel area
			      // with a 1-pixel border and a 17-pixel bar gives 481, so each column is 481 / 8
			      // - 2 = 58 pixels.
			      int width = area.width - 2 * table.getBorderWidth();
			      ScrollBar vBar = table.getVerticalBar();
			      Point l = vBar.getSize();
			      width = width - l.x;
				  Point size = table.getSize ();

				  // Both branches apply the same sizes and differ only in order: when the table is
				  // wider than the area, its columns are shrunk first and the table is resized
				  // after; otherwise the table is resized before the columns are set.
				  if (size.x > area.width)
				  {
					  tblClmn.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn1.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn2.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn3.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn4.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn5.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn6.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn7.setWidth(width / 8 - 2 * table.getBorderWidth());

					  // The table keeps the full width of the composite's client area and a height
					  // 30 pixels less than that area.
					  table.setSize(area.width, area.height - 30);
				  }
				  else
				  {
					  table.setSize(area.width, area.height - 30);
					  tblClmn.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn1.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn2.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn3.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn4.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn5.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn6.setWidth(width / 8 - 2 * table.getBorderWidth());
					  tblClmn7.setWidth(width / 8 - 2 * table.getBorderWidth());
				  }
			}
		  };

		  // The listener is registered on both the composite and the table, so a size change of
		  // either one recomputes the column widths.
		  addControlListener(cal);
		  table.addControlListener(cal);

		  table.setHeaderVisible(true);
		  table.setLinesVisible (true);

		  tableViewer.refresh();
		  // Each column has one editor at the same index as in PROPS; the USINAGE text editor in
		  // slot 2 never opens, because the cell modifier refuses that property.
		  CellEditor[] editors = new CellEditor[8];
		  editors[0] = new TextCellEditor(table);
		  editors[0].getControl().setEnabled(true);
		  editors[1] = new TextCellEditor(table);
		  editors[1].getControl().setEnabled(true);
		  editors[2] = new TextCellEditor(table);
		  editors[2].getControl().setEnabled(true);
		  // The tool column edits the Tool object itself: the combo lists
		  // ModelProvider.getTools(), shows each Tool by its name and hands the chosen Tool to the
		  // cell modifier, which stores it with setTool.
		  ComboBoxViewerCellEditor comboviewcellEditor = new ComboBoxViewerCellEditor(table);
		  comboviewcellEditor.setContentProvider(ArrayContentProvider.getInstance());
		  comboviewcellEditor.setLabelProvider(new LabelProvider()
		  {
		  	@Override
		  	public String getText(Object element)
		  	{
		  		if (element instanceof Tool)
		  		{
		  			return ((Tool) element).getName();
		  		}
		  		return super.getText(element);
		  	}
		  });
		  comboviewcellEditor.setInput(ModelProvider.getTools());
		  editors[3] = comboviewcellEditor;
		  editors[3].getControl().setEnabled(true);

		  // Depth, Step, Start and End all use the same DoubleCellEditor setup and exchange values
		  // as strings, which the cell modifier converts with String.valueOf and Double.valueOf.
		  DoubleCellEditor editor4 = new DoubleCellEditor(table);
		  editor4.getControl().setEnabled(true);
		  editor4.getControl().setTextDirection(SWT.LEFT_TO_RIGHT);
		  editor4.setMaximum(100000, 3);
		  editors[4] = editor4;

		  DoubleCellEditor editor5 = new DoubleCellEditor(table);
		  editor5.getControl().setEnabled(true);
		  editor5.getControl().setTextDirection(SWT.LEFT_TO_RIGHT);
		  editor5.setMaximum(100000, 3);
		  editors[5] = editor5;
		  DoubleCellEditor editor6 = new DoubleCellEditor(table);
		  editor6.getControl().setEnabled(true);
		  editor6.getControl().setTextDirection(SWT.LEFT_TO_RIGHT);
		  editor6.setMaximum(100000, 3);
		  editors[6] = editor6;

		  DoubleCellEditor editor7 = new DoubleCellEditor(table);
		  editor7.getControl().setEnabled(true);
		  editor7.getControl().setTextDirection(SWT.LEFT_TO_RIGHT);
		  editor7.setMaximum(100000, 3);
		  editors[7] = editor7;
		  tableViewer.setColumnProperties(PROPS);

		  // on ajuste chaque colonne à son contenu.
		  int n = table.getColumnCount();
		  for (int i = 0; i < n; i++)
		  {
			  table.getColumn(i).pack();
		  }
		  int n1 = table.getItemCount();
		  for (int i = 0; i < n1; i++)
		  {
			  table.getItem(i).setGrayed(false);
		  }
		  tableViewer.setCellModifier(new UsinageOperationsCellModifier(tableViewer));
		  tableViewer.setCellEditors(editors);
	}


}
