package dramelin;

/**
 * La page de la partie 2 de l'accessoire.
 */
public class Secondpartwizardpage extends Partwizardpage {

	public Secondpartwizardpage(String pageName) {
		super(pageName, 1);
	}

	public Partwizardcomposite getSecondcomposite() {
		return composite;
	}
}
