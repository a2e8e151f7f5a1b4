/*
 * Stand-in for the ad network's client: the listener that AdLoader answers.
 * No ad service is reachable, so this and AdLoader replace the network's library.
 */
package unnamed;

import java.util.Vector;

public interface Loadable {

	/** An ad came: element 0 is its Image, element 1 its click URL. */
	void onImagesLoaded(Vector v);

	/** No ad came. */
	void onLoadDone();
}
