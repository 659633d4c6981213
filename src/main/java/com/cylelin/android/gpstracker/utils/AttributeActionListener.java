package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.AttributeParser;

/**
 * Hears the attribute list (RecyclerViewAttributeFragment): its "New" button, a tapped row and a
 * long-pressed row.
 */
public interface AttributeActionListener {

    void onAdd();

    void onDelete(AttributeParser parser);

    void onEdit(AttributeParser parser);
}
