package update;

/**
 * 
 * 
 * Manage notification from FRSUpdator Service
 * 
 * 
 * notifyRefreshState signals that the update state has changed;
 * it is up to the implementers to act accordingly
 */
public interface UpdatorNotification {
	
	/**
	 * Carries a text message from the update service to the implementer.
	 */
	public void notifyUpadate(String msg);
	
	public void notifyRefreshState();

}
