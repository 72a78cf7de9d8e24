/*
 * Maps a tapped tab's numeric tag to a content view of OtherPayDlg, clearing contentLayout before
 * installing the new view.
 */
package com.google.purchase.ui;

import android.view.View;
import android.widget.AdapterView;

class TabClickListener implements AdapterView.OnItemClickListener {

	final OtherPayDlg dialog;
	TabClickListener(OtherPayDlg dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each tab view's tag must be a String holding an integer; otherwise the cast or the parse
		// throws.
		int index = Integer.parseInt((String)view.getTag());
		// Tags 1 and 2 both open the history view and 3 the recharge view. Tags 4 to 6 open pay
		// views whose type is the tag minus 3, so tag "5" calls createPayView(2); any other value
		// keeps the current content.
		switch(index){
		case 1:
			dialog.contentLayout.removeAllViews();
			View historyView = dialog.createHistoryView();
			dialog.setContentView(historyView);
			break;
			
		case 2:
			dialog.contentLayout.removeAllViews();
			View historyView2 = dialog.createHistoryView();
			dialog.setContentView(historyView2);
			break;
			
		case 3:
			dialog.contentLayout.removeAllViews();
			View rechargeView = dialog.createRechargeView();
			dialog.setContentView(rechargeView);
			break;
			
		case 4:
			dialog.contentLayout.removeAllViews();
			View rmbPayView = dialog.createPayView(1);
			dialog.setContentView(rmbPayView);
			break;
			
		case 5:
			dialog.contentLayout.removeAllViews();
			View hfPayView = dialog.createPayView(2);
			dialog.setContentView(hfPayView);
			break;
			
		case 6:
			dialog.contentLayout.removeAllViews();
			View qsPayView = dialog.createPayView(3);
			dialog.setContentView(qsPayView);
			break;
		}
	}
	
}
