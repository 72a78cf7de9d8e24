// Stand-in for China Unicom's Wo pay SDK: the Application it needs created. Not part of this
// project.
package com.unicom.dcLoader;

import android.app.Application;

public class UnicomApplication extends Application {
}
