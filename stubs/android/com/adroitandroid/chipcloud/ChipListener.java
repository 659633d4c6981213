// Stand-in for ChipCloud (com.adroitandroid.chipcloud.ChipListener), with the members the app calls:
// told the index of a chip when it becomes selected or deselected.
package com.adroitandroid.chipcloud;

public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
