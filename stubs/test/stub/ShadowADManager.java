// Stand-in for the game's native library (libcocos2dcpp): the natives ADManager declares. It
// records each call in calls.
package stub;

import com.norneVio.ADManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ADManager.class)
public class ShadowADManager {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void nativeOpenADResult(String adKey, int openResult) {
		calls.add("result " + adKey + " " + openResult);
	}

	@Implementation
	protected static void nativeSetADStatus(String adKey, int adStatus) {
		calls.add("status " + adKey + " " + adStatus);
	}

	@Implementation
	protected static void nativeAddGameCoin(String adKey, int coin, int hour, String adLocationID) {
		calls.add("coin " + adKey + " " + coin + " " + hour + " " + adLocationID);
	}
}
