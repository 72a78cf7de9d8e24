package com.wb.tower.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyDate {
	/** The current date-time as yyyy-MM-dd-HH-mm-ss, usable in a file name. */
	public static String getDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
	}
}
