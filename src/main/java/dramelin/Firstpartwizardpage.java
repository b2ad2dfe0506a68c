package dramelin;

/**
 * La page de la partie 1 de l'accessoire.
 */
public class Firstpartwizardpage extends Partwizardpage {

	public Firstpartwizardpage(String pageName) {
		super(pageName, 0);
	}

	public Partwizardcomposite getFirstpartcomposite() {
		return composite;
	}
}
