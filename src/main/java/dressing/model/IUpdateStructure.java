package dressing.model;

/**
 * Un editeur qui applique (run) ou abandonne (cancel) les modifications faites sur le modele.
 */
public interface IUpdateStructure {

	void run() throws DesignException;

	void cancel();
}
