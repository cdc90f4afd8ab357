/*
 * Stand-in for the BX SMS billing SDK (com.bx.pay), which no registry serves. It holds only what
 * the game calls. There is no payment network here, so every payment answers "error" (unpaid);
 * only a test's own assignment to result may make it answer otherwise.
 */
package com.bx.pay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BXPay {
	public interface PayCallback {
		void pay(Map<String, String> resultInfo);
	}

	/** The answer that pay gives; nothing in the game sets it. */
	public static String result = "error";

	public BXPay(Context context, String appCode, String channelCode) {
	}

	public void pay(String payCode, PayCallback callback) {
		Map<String, String> resultInfo = new HashMap<String, String>();
		resultInfo.put("result", result);
		resultInfo.put("showMsg", "no payment network");
		callback.pay(resultInfo);
	}
}
