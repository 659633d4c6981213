/*
 * Base activity for editing an item's key/value attributes and for showing link lists.
 * loadAttributes hands the attributes field to an IO thread, where each attribute gets a
 * translated name and any key containing "timezone" gets the time zone options. Back on the main
 * thread, displayAttributes shows the list, and its add, edit and delete actions open the dialog
 * or a confirmation. The dialog shares the holder and selectedAttribute fields with
 * bindAttributeInput, which builds the input for the chosen attribute's value type. Save and
 * delete both end with the subclass's refreshAttributes.
 */
package com.cylelin.android.gpstracker;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.cylelin.android.gpstracker.fragments.RecyclerViewAttributeFragment;
import com.cylelin.android.gpstracker.fragments.RecyclerViewModelFragment;
import com.cylelin.android.gpstracker.holders.DialogCommonAttributesHolder;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.ExtendedModel;
import com.cylelin.android.gpstracker.mvp.model.KeyName;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.TimeZoneAttribute;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.AttributeActionListener;
import com.cylelin.android.gpstracker.utils.AttributeEditorBinding;
import com.cylelin.android.gpstracker.utils.DeviceActionListener;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import com.google.gson.Gson;

public abstract class AbstractCommonAttributesActivity extends BaseToolbarActivity {

    /**
     * Views of the open attribute dialog. Each showAttributeDialog call replaces it, and
     * bindAttributeInput reads it again when the attribute spinner changes, so only the latest
     * dialog is tracked.
     */
    DialogCommonAttributesHolder holder;
    /**
     * Every attribute that can be set. loadAttributes reads it as its input, because
     * Observable.just rejects null in RxJava 2, so it must be filled before that call.
     * displayAttributes then replaces it with the prepared list.
     */
    List<AttributeParser> attributes;
    /**
     * The attribute chosen in the dialog. Save writes its value into the item, and setFieldLabel
     * reads it, so it must be set before bindAttributeInput runs.
     */
    AttributeParser selectedAttribute = null;
    /**
     * The running loadAttributes pipeline. onStop disposes it so that its main-thread callback
     * does not reach a stopped activity.
     */
    Disposable subscription;

    /**
     * Casts to Number so that a Long and a Double can be compared as doubles; an argument that is
     * not a Number throws ClassCastException.
     */
    private double toDouble(Object obj) {
        return ((Number) obj).doubleValue();
    }

    /**
     * Copies the item's stored value for each key into the matching attribute, so the dialog's
     * input starts from what the item holds.
     */
    private void applyAttributes(ExtendedModel item, List<AttributeParser> attributes) {
        for (AttributeParser attribute : attributes) {
            attribute.setValue(item.getAttributes().get(attribute.getKey()));
        }
    }

    /**
     * Spinner callback: remembers the picked attribute and rebuilds the input for its value type.
     */
    private void onAttributeSelected(MaterialSpinner spinner, int position, long id, Object item) {
        selectedAttribute = (AttributeParser) item;
        bindAttributeInput(selectedAttribute, holder);
    }

    /**
     * A null value shows an error and leaves the dialog open. Otherwise the value is written under
     * its key, with the set overload chosen by the value's runtime type.
     */
    private void saveSelectedAttribute(ExtendedModel item, List<AttributeParser> attributes, AlertDialog dialog, View v) {
        if (selectedAttribute.getValue() == null) {
            showError("Value not selected!");
            return;
        }

        if (selectedAttribute.getValue() instanceof String) {
            item.set(selectedAttribute.getKey(), (String) selectedAttribute.getValue());
        } else if (selectedAttribute.getValue() instanceof Long) {
            item.set(selectedAttribute.getKey(), (Long) selectedAttribute.getValue());
        } else if (selectedAttribute.getValue() instanceof Double) {
            item.set(selectedAttribute.getKey(), (Double) selectedAttribute.getValue());
        } else if (selectedAttribute.getValue() instanceof Boolean) {
            item.set(selectedAttribute.getKey(), (Boolean) selectedAttribute.getValue());
        }

        // Rebuilds the shown list from the item, so an added or changed key appears at once.
        if (attributeFragment != null) {
            attributeFragment.setAttributes(createAttributeItems(item, attributes));
        }

        // The dialog closes first and the subclass hook runs last, after the list is already
        // updated.
        dialog.dismiss();
        refreshAttributes();
    }

    /**
     * Runs inside flatMap on the IO scheduler. It mutates the given attributes in place, gives
     * every key containing "timezone" (for example "decoder.timezone") the full zone list, and
     * then emits the same list once.
     */
    private ObservableSource<List<AttributeParser>> prepareAttributes(List<AttributeParser> attributes) throws Exception {

        for (AttributeParser attribute : attributes) {
            attribute.setShowName(translate(attribute.getName()));
            if (attribute.getKey().contains("timezone")) {
                attribute.setOptions(getTimeZoneOptions());
            }
        }

        return Observable.just(attributes);
    }

    /**
     * Runs on the main thread. It hides the progress dialog that loadAttributes showed, then hands
     * the list on for display.
     */
    private void onAttributesLoaded(User user, ExtendedModel item, List<AttributeParser> attributes) throws Exception {
        hideProgress();
        displayAttributes(attributes, user, item);
    }

    /**
     * Time zone spinner callback: stores the picked option's value in the attribute, which is what
     * save later writes.
     */
    private static void setTimeZoneValue(AttributeParser parser, MaterialSpinner v, int i, long l, Object o) {
        parser.setValue(((TimeZoneAttribute) o).getValue());
    }

    /**
     * Key spinner callback: stores the picked option's key in the attribute.
     */
    private static void setKeyValue(AttributeParser parser, MaterialSpinner v, int i, long l, Object o) {
        parser.setValue(((KeyName) o).getKey());
    }

    /**
     * TEXT, NUMBER, DECIMAL and COLOR share one text field. For a drop-down, this fills the
     * spinner, preselects the option that equals the current value, and writes that option back to
     * the attribute, so save finds a value even if the spinner is never touched. Any other type
     * gets an empty binding, which shows nothing.
     */
    private void bindAttributeInput(AttributeParser parser,
                                    DialogCommonAttributesHolder holder) {

        AttributeEditorBinding binding;

        switch (parser.getValueType()) {
            case TEXT:case NUMBER:
            case DECIMAL:case COLOR:
                binding = holder.createTextField(parser);
                break;
            case BOOLEAN:
                binding = holder.createBooleanField(parser);
                break;
            case DROP_DOWN:
                binding = holder.createDropDownField();
                List<KeyName> keys;

                // Only these two exact keys use the time zone list. Every other drop-down key
                // reads its options from the raw resource named after its lower-cased key; for
                // example, "speedUnit" reads raw/speedunit.
                if (parser.getKey().equals("timezone") || parser.getKey().equals("decoder.timezone")) {
                    holder.getOptionsSpinner().setItems(parser.getOptions());

                    // Starts at the device's own zone, so an unset attribute defaults to it.
                    int selectedIndex = defaultTimeZoneIndex();

                    if (parser.getValue() != null) {
                        for (int i = 0, size = parser.getOptions().size(); i < size; i++) {
                            if (((TimeZoneAttribute) parser.getOptions().get(i)).getValue().equals(parser.getValue())) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }

                    holder.getOptionsSpinner().setSelectedIndex(selectedIndex);
                    parser.setValue(((TimeZoneAttribute) parser.getOptions().get(selectedIndex)).getValue());

                    holder.getOptionsSpinner()
                            .setOnItemSelectedListener((view, position, id, item) ->
                                    setTimeZoneValue(parser, view, position, id, item));
                } else {
                    // fetchList throws IllegalStateException when the raw resource cannot be read.
                    Gson converter = new Gson();
                    keys = fetchList(converter, KeyName.class,
                            buildKeyUrl(parser.getKey().toLowerCase()));

                    for (KeyName key : keys) {
                        key.setShowName(translate(key.getName()));
                    }
                    parser.setOptions(keys);

                    holder.getOptionsSpinner().setItems(parser.getOptions());

                    // Falls back to the first option when the value is unset or matches no key.
                    int selectedIndex = 0;

                    if (parser.getValue() != null) {
                        for (int i = 0, size = keys.size(); i < size; i++) {
                            // A String value must equal the key exactly. A Long or Double value is
                            // compared as a number, so a stored Long 2 matches a key whose number
                            // is 2.0.
                            if ((parser.getValue() instanceof String
                                    && parser.getValue().equals(keys.get(i).getKey()))
                                    || ((parser.getValue() instanceof Double
                                    || parser.getValue() instanceof Long)
                                    && toDouble(parser.getValue()) == toDouble(keys.get(i).getKey()))) {
                                selectedIndex = i;
                                break;
                            }
                        }
                    }

                    holder.getOptionsSpinner().setSelectedIndex(selectedIndex);
                    parser.setValue(keys.get(selectedIndex).getKey());

                    holder.getOptionsSpinner()
                            .setOnItemSelectedListener((view, position, id, item) ->
                                    setKeyValue(parser, view, position, id, item));
                }

                break;
            default: binding = new AttributeEditorBinding(); break;
        }

        // Both helpers ignore null, which is what the empty default binding gives.
        setFieldView(binding.getFieldView());
        setFieldLabel(binding.getFieldLabel());
    }

    /**
     * The listener's callbacks read the attributes field when they run, not the list passed in
     * here, so they see whatever list is current at that moment.
     */
    private void displayAttributes(List<AttributeParser> attributes, final User user, final ExtendedModel item) {
        this.attributes = attributes;

        setToolbarTitle("Attributes");
        bindAttributeList(attributeFragment, item, this.attributes, new AttributeActionListener() {
            @Override
            public void onAdd() {
                showAttributeDialog(user, item, AbstractCommonAttributesActivity.this.attributes, null);
            }

            @Override
            public void onDelete(final AttributeParser parser) {
                showConfirmDialog("Are you sure?", "Can't recover the attribute.", "Delete!", dialog -> {
                    // The key is removed only after confirmation. Like save, this then calls
                    // refreshAttributes.
                    item.getAttributes().remove(parser.getKey());
                    if (attributeFragment != null) {
                        attributeFragment.setAttributes(createAttributeItems(item, AbstractCommonAttributesActivity.this.attributes));
                    }
                    dialog.dismissWithAnimation();
                    refreshAttributes();
                });
            }

            @Override
            public void onEdit(AttributeParser parser) {
                showAttributeDialog(user, item, AbstractCommonAttributesActivity.this.attributes, parser);
            }
        });
    }

    abstract public void refreshAttributes();

    /**
     * Shows the attribute selection dialog, preselecting {@code defaultAttr} when given.
     */
    public void showAttributeDialog(User user,
                                    ExtendedModel item,
                                    List<AttributeParser> attributes,
                                    AttributeParser defaultAttr) {
        // Refreshes each attribute's value from the item first, so the preselected input shows the
        // stored value.
        applyAttributes(item, attributes);
        View view = getLayoutInflater().inflate(R.layout.dialog_common_attributes_selection, null);

        holder = new DialogCommonAttributesHolder(
                this,
                user,
                view);

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);

        setDialogTitle(holder.getTitleView(), "Attributes");

        holder.getAttributeSpinner().setItems(attributes);

        // With no defaultAttr (the add action), or when no key matches it, the first attribute is
        // preselected. The attributes list must therefore not be empty.
        int selectedIndex = 0;

        if (defaultAttr != null) {
            for (int i = 0, size = attributes.size(); i < size; i++) {
                if (attributes.get(i).getKey().equals(defaultAttr.getKey())) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        // Set before bindAttributeInput because setFieldLabel reads it.
        selectedAttribute = attributes.get(selectedIndex);
        holder.getAttributeSpinner().setSelectedIndex(selectedIndex);

        bindAttributeInput(selectedAttribute, holder);

        holder.getAttributeSpinner()
                .setOnItemSelectedListener((spinner, position, id, selectedAttr) ->
                        onAttributeSelected(spinner, position, id, selectedAttr));

        // The lambda captures this dialog, so save dismisses the right one.
        holder.getSaveButton().setOnClickListener(v -> saveSelectedAttribute(item, attributes, dialog, v));

        dialog.show();

    }

    /**
     * Runs clearAttributes, shows progress, prepares the attributes field off the main thread and
     * displays the result on the main thread. The new subscription replaces the field that onStop
     * disposes.
     */
    public void loadAttributes(User user, ExtendedModel item) {
        clearAttributes();
        progressDialog.show();
        subscription = Observable.just(attributes)
                .subscribeOn(Schedulers.io())
                .flatMap(parsers -> prepareAttributes(parsers))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attributes ->
                        onAttributesLoaded(user, item, attributes));
    }

    abstract public void clearAttributes();

    @Override
    protected void onStop() {
        // Disposing stops delivery of a result that would otherwise arrive after the activity has
        // stopped.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onStop();
    }

    // What the attribute and link screens (groups, users) share.

    /** The attribute list of the item being edited, while shown. */
    RecyclerViewAttributeFragment attributeFragment;

    /** The link list (computed attributes, drivers, geofences ...) being prepared or shown. */
    RecyclerViewModelFragment recyclerFragment;

    /** The owner (class and id) and the property class of the links the link list makes. */
    Permission pendingPermission = new Permission();

    /** Prepares the link list of the given items under the title; bindSelection shows it. */
    public <T extends BaseModel> void showSelectionDialog(User user, String title, List<T> items) {
        Bundle args = new Bundle();
        args.putString("data", title);
        recyclerFragment = RecyclerViewModelFragment.newInstance(args);
        recyclerFragment.setUser(user);
        recyclerFragment.setItems(items);
        // The property class comes from the first item, so items must not be empty; the links are
        // assumed to share that one class.
        pendingPermission.setPropertyClass(items.get(0).getClass());
    }

    /** Shows the link list with the linked items ticked; ticks go to the listener. */
    public <T extends BaseModel> void bindSelection(RecyclerViewModelFragment fragment, Permission permission,
                                                    List<T> linked, DeviceActionListener listener) {
        // Ticks are matched by id: the ids of the linked items are passed as the selected ids, and
        // the fragment is shown under the tag "selection".
        List<Long> ids = new ArrayList<>();
        for (T item : linked) {
            ids.add(item.getId());
        }
        fragment.setSelectedIds(ids);
        fragment.setPermission(permission);
        fragment.setListener(listener);
        fragment.show(getSupportFragmentManager(), "selection");
    }

    /** Every time zone the device knows, by id. */
    public List<TimeZoneAttribute> getTimeZoneOptions() {
        // Options keep the order of getAvailableIDs, and defaultTimeZoneIndex relies on that
        // order.
        List<TimeZoneAttribute> options = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            options.add(new TimeZoneAttribute(id, id));
        }
        return options;
    }

    /** The place of the device's own time zone among getTimeZoneOptions. */
    public int defaultTimeZoneIndex() {
        // Searches the same id array that getTimeZoneOptions walks, so the index points at the
        // matching option.
        return Arrays.asList(TimeZone.getAvailableIDs()).indexOf(TimeZone.getDefault().getID());
    }

    /** The options of a drop-down attribute are the raw data file named after its key. */
    public String buildKeyUrl(String key) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/" + key;
    }

    /** The JSON list of the given type at the URL. */
    public <T> List<T> fetchList(Gson gson, Class<T> type, String url) {
        // Gson parses the whole stream as a JSON array of the given element type. The stream is
        // closed by try-with-resources, and any IOException is rethrown as IllegalStateException.
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(url))) {
            return gson.fromJson(new InputStreamReader(in, "UTF-8"), TypeToken.getParameterized(List.class, type).getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows the attribute dialog's input for the chosen attribute (none for an empty binding). */
    public void setFieldView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Names the chosen attribute over its input. */
    public void setFieldLabel(TextView label) {
        if (label != null) {
            // The label text is whatever selectedAttribute.toString() returns.
            label.setText(selectedAttribute.toString());
        }
    }

    public void setDialogTitle(TextView titleView, String title) {
        titleView.setText(title);
    }

    /** Shows the item's attributes in the attribute list; its actions go to the listener. */
    public void bindAttributeList(RecyclerViewAttributeFragment fragment, ExtendedModel item,
                                  List<AttributeParser> attributes, AttributeActionListener listener) {
        Bundle args = new Bundle();
        args.putString("data", "Attributes");
        // Each call creates a new fragment and replaces attributeFragment, which save and delete
        // later refresh.
        attributeFragment = RecyclerViewAttributeFragment.newInstance(args);
        attributeFragment.setItems(createAttributeItems(item, attributes));
        attributeFragment.setListener(listener);
        attributeFragment.show(getSupportFragmentManager(), "attributes");
    }

    /** The attributes the item has, each with the item's value. */
    public List<AttributeParser> createAttributeItems(ExtendedModel item, List<AttributeParser> attributes) {
        // Lists only the keys the item holds. The attribute objects themselves are updated and
        // reused, so the returned entries share state with the full attributes list.
        List<AttributeParser> items = new ArrayList<>();
        for (AttributeParser attribute : attributes) {
            if (item.attributesContainskey(attribute.getKey())) {
                attribute.setValue(item.getAttributes().get(attribute.getKey()));
                items.add(attribute);
            }
        }
        return items;
    }
    public void showError(String message) {
        showErrorToast(message);
    }

    public void hideProgress() {
        hideProgressDialog();
    }
}
