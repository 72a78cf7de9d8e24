// Stand-in for the ad SDK (app union): how a logo shows. Not part of this project.
package com.qapp.appunion.sdk.logo;

public enum LogoType {
	IMAGE_ONLY
}
