package dressing.ui.emf.MechanicdesignLibrary;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import dressing.Application;
import dressing.model.DesignObject3D;
import dressing.model.Kitchen;
import dressing.model.Piece2D;
import dressing.model.Space3D;
import dressing.model.ZaldaLixProject;
import dressing.model.stock.ModelAccessoire;
import dressing.model.stock.ModelQuincaillerie;
import gdxapp.object3d.KitchenElement;
import tech.dranevik.shapes2D.CamMenu;

/**
 * The "Cuisine" menu of the main window, on the window's kitchens (which the explorer shows after the
 * project's designs): a new kitchen, which then receives the designs picked in the library; and, on the selected
 * kitchen (or the kitchen of the selected element), removing the element, copying the kitchen, its accessories bill
 * and its elements' G-code saved to a folder the user picks.
 */
public class KitchenMenu {

	/**
	 * Title of the menu and of every dialog it opens.
	 */
	public static final String MENU = "Cuisine";

	private final Application application;
	private final ZaldaLixProject kitchens;

	public KitchenMenu(Application application) {
		this.application = application;
		this.kitchens = application.getKitchens();
		application.addMenuItem(MENU, "Nouvelle cuisine (scène 3D)", this::newKitchen);
		application.addMenuItem(MENU, "Supprimer l'élément", this::removeElement);
		application.addMenuItem(MENU, "Copier la cuisine", () -> {
			Kitchen kitchen = kitchen();
			if (kitchen != null)
				show(kitchen.copy());
		});
		application.addMenuItem(MENU, "Nomenclature des accessoires", () -> {
			Kitchen kitchen = kitchen();
			if (kitchen != null)
				showBill(kitchen);
		});
		application.addMenuItem(MENU, "G-code des éléments...", this::saveGcode);
	}

	private Object selection() {
		return application.getSelectionService().getSelection(Application.PART_EXPLORER);
	}

	/** the selected kitchen, or the kitchen of the selected element */
	private Kitchen kitchen() {
		Object selected = selection();
		// An element stands for its kitchen; one without a kitchen falls through to the message.
		if (selected instanceof DesignObject3D)
			selected = ((DesignObject3D) selected).getKitchen();
		if (selected instanceof Kitchen)
			return (Kitchen) selected;
		MessageDialog.openInformation(application.getShell(), MENU,
				"Choisissez une cuisine ou l'un de ses éléments dans le projet.");
		return null;
	}

	private void newKitchen() {
		Kitchen kitchen = new Kitchen(kitchens);
		kitchen.setUuid(UUID.randomUUID());
		kitchen.setName("Cuisine " + (kitchens.getKitchens().size() + 1));
		show(kitchen);
	}

	/** adds the kitchen to the project, shows it in the explorer and selects it */
	private void show(Kitchen kitchen) {
		// Must run before the refresh, so the explorer lists the kitchen it is then asked to
		// select.
		kitchen.setProject(kitchens);
		application.getExplorer().refresh();
		application.getExplorer().setSelection(new StructuredSelection(kitchen), true);
	}

	private void removeElement() {
		Object selected = selection();
		// Only a Space3D that belongs to a kitchen can be removed; anything else only gets the
		// message.
		if (!(selected instanceof Space3D) || ((Space3D) selected).getKitchen() == null) {
			MessageDialog.openInformation(application.getShell(), MENU, "Choisissez un élément d'une cuisine dans le projet.");
			return;
		}
		Space3D element = (Space3D) selected;
		Kitchen kitchen = element.getKitchen();
		kitchen.removeElement(element);
		// out of the scene too, which the kitchen's copy is made from
		kitchen.getScene().getSceneObjects()
				.removeIf(object -> object instanceof KitchenElement && ((KitchenElement) object).getDesign() == element);
		application.getExplorer().refresh();
	}

	/** a window listing the kitchen's accessories, each with the hardware it needs */
	private void showBill(Kitchen kitchen) {
		// Rebuilt first so the bill follows the kitchen's current elements.
		kitchen.buildAccessoires();
		StringBuilder bill = new StringBuilder();
		for (ModelAccessoire accessoire : kitchen.getAccessoires()) {
			bill.append(accessoire.getName()).append(" : ").append(accessoire.getNumber()).append('\n');
			// Hardware is matched to its accessory by identity; hardware whose accessory is not
			// listed is left out.
			for (ModelQuincaillerie quincaillerie : kitchen.getQuincailleries())
				if (quincaillerie.getAccessoire() == accessoire)
					bill.append("    ").append(quincaillerie.getName()).append(" : ").append(quincaillerie.getNumber())
							.append('\n');
		}
		Shell window = new Shell(application.getShell(), SWT.SHELL_TRIM);
		window.setText("Nomenclature des accessoires - " + kitchen.getNodeName());
		window.setLayout(new FillLayout());
		new Text(window, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL)
				.setText(bill.length() > 0 ? bill.toString() : "Aucun accessoire");
		window.setSize(400, 300);
		window.open();
	}

	/** the HoleMaster programs of the kitchen's pieces, one file per face: element_piece_name(_back).nc */
	private void saveGcode() {
		Kitchen kitchen = kitchen();
		if (kitchen == null)
			return;
		String folder = new DirectoryDialog(application.getShell(), SWT.SAVE).open();
		if (folder == null)
			return;
		// Fills the GCODE_FACE and GCODE_BACK values read below.
		kitchen.generateElementsGcode();
		int count = 0;
		try {
			for (int i = 0; i < kitchen.getElements().size(); i++) {
				List<Piece2D> pieces = kitchen.getElements().get(i).getListPieces();
				for (int j = 0; j < pieces.size(); j++) {
					// Keys are the file-name suffixes, "" for the face and "_back" for the back;
					// insertion order keeps the face first.
					Map<String, String> texts = new LinkedHashMap<>();
					if (pieces.get(j).get(CamMenu.GCODE_FACE) != null)
						texts.put("", (String) pieces.get(j).get(CamMenu.GCODE_FACE));
					if (pieces.get(j).get(CamMenu.GCODE_BACK) != null)
						texts.put("_back", (String) pieces.get(j).get(CamMenu.GCODE_BACK));
					// Indexes start at 1: the second piece, named "Door", of the first element
					// gives "1_2_Door.nc". A piece with no program still reaches write, with an
					// empty map.
					CamMenu.write(folder + "/" + (i + 1) + "_" + (j + 1) + "_" + pieces.get(j).getName() + ".nc", texts);
					// Counts programs, not pieces: a piece with a face and a back adds 2.
					count += texts.size();
				}
			}
			MessageDialog.openInformation(application.getShell(), MENU, count + " programmes enregistrés dans " + folder);
		} catch (IOException e) {
			MessageDialog.openError(application.getShell(), MENU, e.getMessage());
		}
	}
}
