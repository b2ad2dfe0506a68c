package dressing.ui.configuration;

import dressing.model.Caisson;
import dressing.model.DesignObject3D;
import dressing.model.Dressing;
import dressing.model.Parameters;
import dressing.model.Tirroir;
import dressing.ui.etagere.DistancesTable;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Les parametres propres d'un element (donnes par "Personnaliser les parametres") : nom, code et valeur, que
 * l'utilisateur modifie dans la table. OK reconstruit l'element, dont les formules prennent les nouvelles valeurs ;
 * Annuler lui rend ses valeurs.
 */
public class ParametersDialog extends TitleAreaDialog {

	private final DesignObject3D element;
	private final ArrayList<Parameters> anciens;
	private boolean echec;

	public ParametersDialog(Shell parentShell, DesignObject3D element) {
		super(parentShell);
		this.element = element;
		anciens = element.getParams();
		element.copyParams(anciens); // la table modifie une copie : Annuler rend a l'element ses propres parametres
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Param\u00E8tres de l'\u00E9l\u00E9ment");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		setTitle("Param\u00E8tres de " + element.getName());
		setMessage("Les param\u00E8tres d'usinage de l'\u00E9l\u00E9ment, utilis\u00E9s par ses formules et celles de ses enfants");
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(1, false));
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		TableViewer viewer = DistancesTable.<Parameters>create(container, 1, "Nom", "Valeur", Parameters::getName,
				param -> Double.valueOf(param.getValue()), (param, valeur) -> param.setValue(String.valueOf(valeur)));
		TableViewerColumn code = new TableViewerColumn(viewer, SWT.NONE, 1);
		code.getColumn().setWidth(250);
		code.getColumn().setText("Code");
		code.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object param) {
				return ((Parameters) param).getCode();
			}
		});
		viewer.setContentProvider(new ParametersContentProvider());
		viewer.setInput(element.getParams());
		return area;
	}

	@Override
	protected void okPressed() {
		echec = !reconstruire(getShell(), element);
		if (!echec)
			super.okPressed();
	}

	@Override
	protected void cancelPressed() {
		element.setParams(anciens);
		if (echec) // la reconstruction avec les valeurs modifiees a echoue : l'element est reconstruit comme avant
			reconstruire(getShell(), element);
		super.cancelPressed();
	}

	/**
	 * Reconstruit l'element depuis ses formules : un dressing ses caissons, un caisson ou un tiroir ses panneaux,
	 * un autre element ses dimensions et celles de ses enfants. Un echec est montre ; la reponse est alors fausse.
	 */
	public static boolean reconstruire(Shell shell, DesignObject3D element) {
		try {
			if (element instanceof Dressing)
				((Dressing) element).update();
			else if (element instanceof Caisson)
				((Caisson) element).createSubElements();
			else if (element instanceof Tirroir)
				((Tirroir) element).createSubElements();
			else
				element.recalculate();
			return true;
		} catch (Exception e) {
			MessageDialog.openError(shell, element.getName(), e.getMessage());
			return false;
		}
	}
}
