/*
 * Builds a dialog that attaches a stored accessory to pieces of the design. createContents loads
 * accessory names from the library folder into listaccessoirename and offers them in one combo,
 * and the names of the pieces from the constructor in three more combos. Pressing "Appliquer"
 * reads the chosen accessory and uses getpiece to turn the chosen names into pieces. It then gives
 * each part's Usinage list, shifted by a fixed offset, to its piece as children, and records that
 * piece as the part's parent. The same icon manager also drives a row of icon editors at the
 * bottom.
 */
package dramelin;

import com.badlogic.gdx.math.Vector2;

import dressing.config.WorkspaceConfiguration;
import dressing.config.ui.IconChangerComposite;
import dressing.config.ui.Iconmanager;
import dressing.model.DesignObject3D;
import dressing.model.Piece2D;
import dressing.model.usinage.Usinage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The Class AccessoireapplicationWindow.
 */
public class AccessoireapplicationWindow extends Window{
	
		/** The listaccessoire. */
	public ArrayList<Accessoirdefinition> listaccessoire ;
	
	/** The listpiece. */
	public ArrayList<DesignObject3D> listpiece ;
	
	/** The listaccessoirename. */
	public ArrayList<String> listaccessoirename = new ArrayList<String>();
	
	/** The text. */
	private Text txtChoisirAccessoire;
	
	/** The text_1. */
	private Text txtChoisirPice_1;
	/**
	 * Prompt boxes for the third and first piece rows; like the other prompts they are plain
	 * editable Text widgets, not labels.
	 */
	private Text txtChoisirPice_2;
	private Text txtChoisirPice;
	/** The accessoire manager. */
	public Accessoirfilrmanager accessoireManager ;
	
	/** The accessoire. */
	public Accessoirdefinition accessoire  ;
	
	/** The selection. */
	public ISelection selection ;
	


	/**
	 * Instantiates a new accessoireapplication window.
	 *
	 * @param parentShell the parent shell
	 * @param listpiece2 the pieces offered for selection
	 */
	public AccessoireapplicationWindow(Shell parentShell, ArrayList<DesignObject3D> listpiece2) {
		super(parentShell);
		// The list is kept by reference; createContents reads it to fill the piece combos and
		// getpiece searches it, so it must be non-null before the window opens.
		this.listpiece = listpiece2;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		Iconmanager iconManager	= new Iconmanager();
		 // Must run before the accessory combo is filled from listaccessoirename. The icon map
		 // read by the loop near the end comes from this same manager.
		 iconManager.loadNameAccessoireFromFolder(WorkspaceConfiguration.BIBLIOTEQUEAccessoire, parent.getDisplay(), listaccessoirename);
		final ScrolledComposite scrolledComposite = new ScrolledComposite(parent,
				SWT.V_SCROLL);
		scrolledComposite.setLayout(new GridLayout(1, false));
		scrolledComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true,
				true));

		    
	    Composite mainComposite = new Composite(scrolledComposite, SWT.NONE);
		// Three columns, so each row is a prompt Text, an empty spacer Label and a Combo.
		mainComposite.setLayout(new GridLayout(3, false));
		
		
		txtChoisirAccessoire = new Text(mainComposite, SWT.BORDER);
		txtChoisirAccessoire.setText("Choisir Accessoire");
		new Label(mainComposite, SWT.NONE);
		
		Combo combo = new Combo(mainComposite, SWT.NONE);
		String[] combostring = listaccessoirename.toArray(new String[0]);
		combo.setItems(combostring);
		combo.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				System.out.println("Combo");
			}
		});
		
		txtChoisirPice = new Text(mainComposite, SWT.BORDER);
		txtChoisirPice.setText("Choisir pièce1");
		txtChoisirPice.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		new Label(mainComposite, SWT.NONE);
		
		Combo combo_1 = new Combo(mainComposite, SWT.NONE);
		for(DesignObject3D p : listpiece) {
			combo_1.add(p.getName());
		}
		combo_1.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				System.out.println("Combo");
			}
		});
		
		txtChoisirPice_1 = new Text(mainComposite, SWT.BORDER);
		txtChoisirPice_1.setText("Choisir pièce2");
		txtChoisirPice_1.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		new Label(mainComposite, SWT.NONE);
		
		Combo combo_2 = new Combo(mainComposite, SWT.NONE);
		for(DesignObject3D p : listpiece) {
			combo_2.add(p.getName());
		}
		combo_2.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				System.out.println("Combo");
			}
		});
		
		txtChoisirPice_2 = new Text(mainComposite, SWT.BORDER);
		txtChoisirPice_2.setText("Choisir pièce3");
		txtChoisirPice_2.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
		new Label(mainComposite, SWT.NONE);
		
		Combo combo_3 = new Combo(mainComposite, SWT.NONE);
		for(DesignObject3D p : listpiece) {
			combo_3.add(p.getName());
		}
		combo_3.addSelectionListener(new SelectionAdapter() {
			public void widgetDefaultSelected(SelectionEvent e) {
				System.out.println("Combo");
			}
		});
		// The first four rows take 12 cells, and these five spacers take cells 13 to 17. The
		// button therefore lands in cell 18, the third column of row six.
		new Label(mainComposite, SWT.NONE);
		new Label(mainComposite, SWT.NONE);
		new Label(mainComposite, SWT.NONE);
		new Label(mainComposite, SWT.NONE);
		new Label(mainComposite, SWT.NONE);
		
		Button btnNewButton = new Button(mainComposite, SWT.NONE);
		btnNewButton.setText("Appliquer");
		btnNewButton.addSelectionListener( new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// One shared Vector2 is passed to feetpiece for every Usinage of every part.
				Vector2 translation = new Vector2(118.0f,50.0f);
				accessoire =  Accessoirfilrmanager.read(combo.getText());
				// The first two piece names must match a piece. The third is checked only when the
				// accessory has more than two parts, so a two-part accessory passes even with
				// nothing matched there. On failure it returns before any piece is changed.
				if (getpiece(combo_1.getText()) == null || getpiece(combo_2.getText()) == null
						|| (accessoire.getPartList().size() > 2 && getpiece(combo_3.getText()) == null)) {
					MessageDialog.openError(getShell(), "Appliquer", "Choisissez une pièce pour chaque partie de l'accessoire.");
					return;
				}
				List<DesignObject3D> listchild1 = new ArrayList<DesignObject3D>();
				List<DesignObject3D> listchild2 = new ArrayList<DesignObject3D>();
				List<DesignObject3D> listchild3 = new ArrayList<DesignObject3D>();
				DesignObject3D piece1 = getpiece(combo_1.getText());
				// getpiece only returns objects it has already cast to Piece2D, so this cast
				// matches its result.
				Piece2D piece11 = (Piece2D) piece1;
				for(Usinage u : accessoire.getPartList().get(0).getListExtrusion()) {
					u.feetpiece(translation);
					listchild1.add(u);
				}
				piece1.addChilds(listchild1);
				accessoire.getPartList().get(0).setParentpart(piece11);
				
				DesignObject3D piece2 = getpiece(combo_2.getText());
				Piece2D piece22 = (Piece2D) piece2;
				
				for(Usinage u : accessoire.getPartList().get(1).getListExtrusion()) {
					u.feetpiece(translation);
					listchild2.add(u);
				}
				piece2.addChilds(listchild2);
				accessoire.getPartList().get(1).setParentpart(piece22);
				
				// Looked up even for a two-part accessory; a null result is only used inside the
				// three-part branch below.
				DesignObject3D piece3 = getpiece(combo_3.getText());
				Piece2D piece33 = (Piece2D) piece3;
				if(accessoire.getPartList().size() > 2) {
					accessoire.getPartList().get(2).setParentpart(piece33);
					for(Usinage u : accessoire.getPartList().get(2).getListExtrusion()) {
						u.feetpiece(translation);
						listchild3.add(u);
					}
					piece3.addChilds(listchild3);
				}
				
				
				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
				
			}
		});
		// Adds one IconChangerComposite per icon-map key, each pointed at the ICONS folder joined
		// with that key.
		for (String url : iconManager.getIconMap().keySet()	) {
			new IconChangerComposite(mainComposite, SWT.BORDER, WorkspaceConfiguration.ICONS + File.separator + url);
		}

		scrolledComposite.setContent(mainComposite);
		scrolledComposite.setExpandVertical(true);
		scrolledComposite.setExpandHorizontal(true);
		// Computed after every child is created, so the minimum height covers all rows and the
		// vertical scrollbar appears once the window is shorter than that.
		scrolledComposite.setMinSize(mainComposite.computeSize(SWT.DEFAULT,
				SWT.DEFAULT));
		
		
		
		return scrolledComposite;
	}

	/**
	 * Linear search by exact name. With duplicate names the first piece in listpiece wins, and an
	 * unmatched name yields null.
	 */
	private DesignObject3D getpiece(String text) {
		Piece2D piece = null;
		for(DesignObject3D p : listpiece) {
			if(text.contentEquals(p.getName())) {
				piece  = (Piece2D) p;
				break;
			}
		}
		return piece;
	}

}
