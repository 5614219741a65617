package com.xy.mid_common.ui;

import android.app.Application;

/** The Application every XY game extends; the game's subclass forwards its callbacks to XYSdk. */
public class CommonApplication extends Application {
}
