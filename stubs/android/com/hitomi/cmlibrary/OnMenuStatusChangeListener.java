// Stand-in for CircleMenu (com.hitomi.cmlibrary.OnMenuStatusChangeListener), with the members the app
// calls: told when the circle menu opens and closes.
package com.hitomi.cmlibrary;

public interface OnMenuStatusChangeListener {
    void onMenuOpened();

    void onMenuClosed();
}
