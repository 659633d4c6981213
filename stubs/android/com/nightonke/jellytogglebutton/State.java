// Stand-in for JellyToggleButton (com.nightonke.jellytogglebutton.State), with the members the app
// calls: the toggle's position; RIGHT is on.
package com.nightonke.jellytogglebutton;

public enum State {
    LEFT, RIGHT
}
