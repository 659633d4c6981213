package app.mapping.presenter;

import app.mapping.interactor.CommandModelInteractor;

/**
 * Computed attributes to link to a user, group or device, and those already linked. Each screen
 * loads through its own entry and hears back under its own names: the user screen (loadItems:
 * attachAttributes / showAttributes), the group tree (load: attachAttributes / pickAttributes),
 * the user details (loadLinked: onUserAttributesReceived) and the device details (show:
 * onAttributesAttachable / onAttributesDisplayed).
 */
public class CommandModel extends LinkedItemsPresenter {

    private final CommandModelInteractor interactor;

    public CommandModel(CommandModelInteractor interactor) {
        this.interactor = interactor;
    }

    public void loadItems() {
        boolean all = allItems;
        run(interactor.getAttributes(0, 0, user.getId(), all, forceRefresh), false, attributes -> {
            if (all) {
                view.attachAttributes(attributes);
            } else {
                view.showAttributes(attributes);
            }
        });
    }

    public void load() {
        if (forUser) {
            run(interactor.getAttributes(0, 0, user.getId(), selectable, true), false,
                    attributes -> view.attachAttributes(attributes));
        } else {
            run(interactor.getAttributes(0, group.getId(), 0, false, true), false,
                    attributes -> view.pickAttributes(attributes));
        }
    }

    public void loadLinked() {
        run(interactor.getAttributes(0, 0, user.getId(), false, true), true,
                attributes -> view.onUserAttributesReceived(attributes));
    }

    public void show() {
        if (selectionEnabled) {
            run(interactor.getAttributes(0, 0, 0, true, true), true,
                    attributes -> view.onAttributesAttachable(attributes));
        } else {
            run(interactor.getAttributes(device.getId(), 0, 0, false, true), true,
                    attributes -> view.onAttributesDisplayed(attributes));
        }
    }
}
