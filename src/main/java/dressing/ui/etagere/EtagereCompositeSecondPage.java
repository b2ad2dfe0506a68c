package dressing.ui.etagere;

import dressing.controller.EtagereCreator;
import dressing.model.EtagereDistances;

import java.beans.PropertyChangeListener;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * La table des distances des etageres : chaque etagere a sa distance (mm) de la precedente, ou du bas (ou du haut)
 * de l'interieur pour la premiere. Elle suit le nombre d'etageres du createur.
 */
public class EtagereCompositeSecondPage extends Composite {

	private EtagereCreator etgCreator = new EtagereCreator();
	private PropertyChangeListener pcl = evt -> {
		if (evt.getPropertyName().equals("listDistance") && !getTableViewer().getTable().isDisposed())
			getTableViewer().setInput(etgCreator.getListDistance());
	};
	private Label lblDistances;
	private TableViewer tableViewer;

	public EtagereCompositeSecondPage(Composite parent, int style, EtagereCreator newEtgCreator) {
		this(parent, style);
		setEtgCreator(newEtgCreator);
	}

	public EtagereCompositeSecondPage(Composite parent, int style) {
		super(parent, style);
		setLayout(new GridLayout(1, false));

		lblDistances = new Label(this, SWT.NONE);
		lblDistances.setText("Distance de chaque \u00E9tag\u00E8re \u00E0 la pr\u00E9c\u00E9dente (mm)");

		tableViewer = DistancesTable.create(this, 1, "Etag\u00E8re", "Distance (mm)", EtagereDistances::getEtagereNom,
				EtagereDistances::getEtagereDistance, (etagere, distance) -> {
					etagere.setEtagereDistance(distance);
					etgCreator.setListDistance(etgCreator.getListDistance());
				});
		tableViewer.setContentProvider(new DisatancesContentProvider());
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	public TableViewer getTableViewer() {
		return tableViewer;
	}

	public EtagereCreator getEtgCreator() {
		return etgCreator;
	}

	public void setEtgCreator(EtagereCreator newEtgCreator) {
		clearlistners();
		this.etgCreator = newEtgCreator;
		tableViewer.setInput(etgCreator.getListDistance());
		etgCreator.addPropertyChangeListener(pcl);
	}

	/** la table ne suit plus le createur */
	public void clearlistners() {
		etgCreator.removePropertyChangeListener(pcl);
	}
}
