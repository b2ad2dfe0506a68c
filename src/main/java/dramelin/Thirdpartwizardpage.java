package dramelin;

/**
 * La page de la partie 3 de l'accessoire.
 */
public class Thirdpartwizardpage extends Partwizardpage {

	public Thirdpartwizardpage(String pageName) {
		super(pageName, 2);
	}

	public Partwizardcomposite getThirdcomposite() {
		return composite;
	}
}
