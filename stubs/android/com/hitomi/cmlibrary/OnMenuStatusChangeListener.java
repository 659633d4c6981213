// Stand-in for CircleMenu (com.hitomi.cmlibrary.OnMenuStatusChangeListener), written from the app's
// calls: told when the circle menu opens and closes.
package com.hitomi.cmlibrary;

public interface OnMenuStatusChangeListener {
    void onMenuOpened();

    void onMenuClosed();
}
