// Stand-in for the ad SDK (app union): the events of its banner logo. Not part of this project.
package com.qapp.appunion.sdk.logo;

public interface WbLogoListener {
	void onLoaded();

	void onFailed(String reason);
}
