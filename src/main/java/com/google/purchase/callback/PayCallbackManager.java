/*
 * Sends payment status, status-with-parameters and completion events to the registered PayCallback
 * listeners, all under the instance lock. Because addListener clears the list first, each
 * notification reaches only the most recently added listener.
 */
package com.google.purchase.callback;

import com.google.purchase.PayCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PayCallbackManager {

	private List<PayCallback> listeners = new ArrayList<PayCallback>();
	
	PayCallbackManager(){
	}
	
	public static PayCallbackManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	public synchronized void  notifyStatus(int status) {
		for(PayCallback l: listeners){
			l.notifyStatus(status);
		}
	}
	public synchronized void  notifyStatusWithParams(int status, HashMap<String, String> params) {
		for(PayCallback l: listeners){
			l.notifyStatusWithParams(status, params);
		}
	}
	
	// 只保留最后注册的一个监听
	public synchronized void  addListener(PayCallback l) {
		// After the clear the list is empty, so the contains check always passes and the new
		// listener is always added.
		listeners.clear();
		if(!listeners.contains(l))
			listeners.add(l);
	}
	public synchronized void  notifyComplete() {
		for(PayCallback l: listeners){
			l.notifyComplete();
		}
	}
}
