// Stand-in for the game's native library (libcocos2dcpp): the natives MyUtil declares. It records
// each call in calls and answers from the values a caller sets.
package stub;

import com.wb.tower.util.MyUtil;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MyUtil.class)
public class ShadowMyUtil {
	public static final List<String> calls = new ArrayList<String>();
	public static int noticeEnable = 0;
	public static int powerLastTime = 0;

	@Implementation
	protected static int showNoticeEnable() {
		calls.add("showNoticeEnable");
		return noticeEnable;
	}

	@Implementation
	protected static void exit() {
		calls.add("exit");
	}

	@Implementation
	protected static int getPowerLastTime() {
		calls.add("getPowerLastTime");
		return powerLastTime;
	}

	@Implementation
	protected static void loginedSucc() {
		calls.add("loginedSucc");
	}

	@Implementation
	protected static void pay(int pid, String code, int smsId, int price, String extra) {
		calls.add("pay " + pid + " " + code + " " + smsId + " " + price + " " + extra);
	}
}
