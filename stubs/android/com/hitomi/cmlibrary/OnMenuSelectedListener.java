// Stand-in for CircleMenu (com.hitomi.cmlibrary.OnMenuSelectedListener), with the members the app
// calls: told the index of the sub menu item that was tapped.
package com.hitomi.cmlibrary;

public interface OnMenuSelectedListener {
    void onMenuSelected(int index);
}
