/*
 * Entry point: obtains the update manager via getInstance, then calls toString.
 */
package update;

public class Main {

	public static void main(String[] args) {
		
		FRSUpdateManager updateManager = FRSUpdateManager.getInstance();
		updateManager.toString();

		

	}

}
