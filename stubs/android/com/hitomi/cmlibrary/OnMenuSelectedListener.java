// Stand-in for CircleMenu (com.hitomi.cmlibrary.OnMenuSelectedListener), written from the app's
// calls: told the index of the sub menu item that was tapped.
package com.hitomi.cmlibrary;

public interface OnMenuSelectedListener {
    void onMenuSelected(int index);
}
