/*
 * Holds the midlet's application id and a default screen width.
 */
package unnamed;

import MidLet.ApplicationMidlet;

public final class Constants {

	public static final String appId = ApplicationMidlet.App_ID;
	
	public static int screenWidth = 240;
	
}
