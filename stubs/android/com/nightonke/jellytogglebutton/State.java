// Stand-in for JellyToggleButton (com.nightonke.jellytogglebutton.State), written from the app's
// calls: the toggle's position; RIGHT is on.
package com.nightonke.jellytogglebutton;

public enum State {
    LEFT, RIGHT
}
