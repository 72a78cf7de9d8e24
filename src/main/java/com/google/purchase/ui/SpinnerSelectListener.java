/*
 * Copies the spinner's chosen entry from OtherPayDlg.items into selectedItem; clearing the
 * selection keeps the previous value.
 */
package com.google.purchase.ui;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

	final OtherPayDlg dialog;
	SpinnerSelectListener(OtherPayDlg dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent,  View view, int position, long id) {
		// Spinner positions must line up with the items array, or this throws
		// ArrayIndexOutOfBoundsException.
		dialog.selectedItem = dialog.items[position];
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
}
