/*
 * Boots an SDK Application instance inside the host app and reads a payment setting from assets.
 * onApplicationCreate treats the given context as the host Application and passes it to
 * loadApplication, which calls unipay.install and then, once per process, loads the class named by
 * mApplicationName, instantiates it and runs Application's non-public attach(Context) through
 * reflection before onCreate is forwarded. Afterwards WoSecond is read from assets/ConfigPay.xml,
 * and when it is zero an empty x900082.dat is ensured in the files directory. onLowMemory forwards
 * to the same static instance.
 */
package com.lanreLio.PayAgents;

import android.app.Application;
import android.content.Context;

import com.unicom.dcLoader.Utils;
import com.unicom.shield.unipay;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class UniWoLoad {
	/**
	 * Public and mutable, so a caller can name another Application subclass, but only before the
	 * first load sets mApplication.
	 */
	public static String mApplicationName = "com.unicom.dcLoader.UnicomApplication";
	private static Utils.UnipayPayResultListener offLineListene = null;
	public static Application mApplication;
	
	public static void loadApplication(Application application,Context context){
		unipay.install(application, context);
		// The static guard limits the reflective load to one per process; unipay.install above
		// still runs on every call.
		if (mApplication == null) {
	        try {
	            Class<?> clazz = context.getClassLoader().loadClass(mApplicationName);
	            mApplication = (Application) clazz.newInstance();
	            // attach is not public, so it is looked up on Application itself and made
	            // accessible; it supplies the new instance's base context.
	            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
	            attach.setAccessible(true);
	            attach.invoke(mApplication, context);
	        } catch (Exception e) {
	        	// Failures are printed and not rethrown, so host startup carries on.
	        	e.printStackTrace();
	        }
	    }
	}
	public static boolean onApplicationCreate(Context context){
		// The cast needs the Application itself; passing an Activity throws ClassCastException.
		Application application = (Application) context;
		loadApplication(application, context);
		if(mApplication != null)
			mApplication.onCreate();
		
		// 从 assets/ConfigPay.xml 读取 WoSecond，读取失败时按 0 处理
		int woSecond = 0;
		try {
			InputStream is = context.getAssets().open("ConfigPay.xml");
			DocumentBuilderFactory domfac = DocumentBuilderFactory.newInstance();
			DocumentBuilder dombuilder = domfac.newDocumentBuilder();
			Document doc = dombuilder.parse(is);
			Element root = doc.getDocumentElement();
			Element e = null;
			if (root != null) {
				// Only the first WoSecond element under the root is used; without one, woSecond
				// stays 0.
				NodeList list = root.getElementsByTagName("WoSecond");
				e = (Element) list.item(0);
				if (e != null) {
					String second = e.getTextContent();
					// Integer.parseInt rejects surrounding whitespace, so text " 5" throws
					// NumberFormatException, which is swallowed below and leaves woSecond at 0.
					woSecond = Integer.parseInt(second);
				}
			}
		} catch (IOException e) {
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		} catch(NumberFormatException e) {
		}
		
		if(woSecond == 0) {
			try {
				// WoSecond 为 0 时确保 x900082.dat 存在
				File destFile = new File(context.getFilesDir(), "x900082.dat");
				// createNewFile returns false without an exception if the file already exists; any
				// IOException is ignored.
				if(!destFile.exists()) {
					destFile.createNewFile();
				}
			} catch (IOException e2) {
			}
		}
		// The only return; the result does not reflect whether loading or reading succeeded.
		return true;
	}
	/**
	 * Instance method over static state, so the caller needs some UniWoLoad object to forward
	 * low-memory events.
	 */
	public void onLowMemory(){
		if(mApplication != null)
			mApplication.onLowMemory();
	}

}
