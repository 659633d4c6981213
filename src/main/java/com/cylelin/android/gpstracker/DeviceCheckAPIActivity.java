/*
 * Shows the commands listed for one device and sends the one the user taps. onCreate binds the
 * views and injects the dependencies. It then starts the session, reads the Device from the
 * launching intent, attaches both command objects to this view and asks for the list.
 * onCommandList builds the rows, and onCommandsSent confirms a send. The commands field is shared
 * by the list callback and the click handler, so a tapped row's position indexes the list that was
 * last delivered.
 */
package com.cylelin.android.gpstracker;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ctracklive.ctracklive.gpstracker.direct.R;
import com.cylelin.android.gpstracker.adapters.StringQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.injection.AppComponent;
import app.injection.DeviceCheckAPIComponent;
import app.mapping.presenter.CommandPresenter;
import app.mapping.presenter.CommandService;
import app.mapping.presenter.GeofenceListModel;
import app.mapping.presenter.NotificationModel;
import app.modules.AuthModule;
import app.modules.DaggerModuleProvider;
import app.modules.ExecutorModule;
import app.modules.GeofenceListModule;
import app.modules.NotificationModule;
import views.CommandView;

/**
 * The API calls a device ("data") answers: the commands it can be sent, one row each; a tap sends
 * that command to the device through the server.
 */
public class DeviceCheckAPIActivity extends BaseDetailActivity implements CommandView {

    Toolbar toolbar;
    RecyclerView recyclerView;

    public NotificationModel notificationModel;
    public CommandPresenter commandPresenter;
    public GeofenceListModel geofenceListModel;
    public CommandService commandService;
    public User user;
    public AppStates appStates;
    public Gson gson;

    Device device;
    /**
     * Starts empty so the click handler has a list before the first onCommandList. Each delivered
     * list replaces it whole.
     */
    List<Command> commands = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_check_api);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        setupToolbar(toolbar, "API's", null, true);
        AppComponent appComponent = ((GPSTrackerApplication) getApplication()).getAppComponent();
        // Fills the public fields. Everything after this reads user, gson, commandPresenter and
        // commandService, so injection must stay first.
        DeviceCheckAPIComponent.newBuilder()
                .appComponent(appComponent)
                .networkModule(new DaggerModuleProvider())
                .userModule(new NotificationModule())
                .deviceCheckModule(new AuthModule())
                .apiModule(new GeofenceListModule())
                .trackingModule(new ExecutorModule())
                .build()
                .inject(this);
        setupSession(appComponent, user);
        // Decodes the Device with the injected Gson. The next line dereferences it, so the intent
        // must carry one.
        device = getFromIntent(gson, Device.class);
        setToolbarSubtitle(device.getName());
        // Both views are attached before loadCommands, so the list and any send result have a view
        // to report to.
        commandPresenter.attachView(this);
        commandService.attachView(this);
        commandPresenter.loadCommands(device);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the two attachView calls in onCreate and runs before super.onDestroy.
        commandPresenter.detachView();
        commandService.detachView();
        super.onDestroy();
    }

    @Override
    public void onCommandList(List<Command> commands) {
        // Stored before the adapter is built, because the click listener reads this field rather
        // than the parameter.
        this.commands = commands;
        // An empty list still gets an empty adapter below, which replaces any earlier rows.
        if (commands.isEmpty()) {
            showInfoToast("No commands for this device");
        }
        List<String> names = new ArrayList<>();
        for (Command command : commands) {
            // Falls back to the type only when the description is null. An empty description shows
            // as a blank row.
            names.add(command.getDescription() != null ? command.getDescription() : command.getType());
        }
        StringQuickAdapter adapter = new StringQuickAdapter(names);
        // Names were built in the same order as commands, so tapping row 2 sends commands.get(2).
        adapter.setOnItemClickListener((a, view, position) -> sendCommand(this.commands.get(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCommandsSent(List<Command> commands) {
        // The delivered list is not used; only a toast is shown.
        showSuccessToast("Command sent");
    }

    private void sendCommand(Command command) {
        // Stamps the device id onto the Command instance from the list. setCommand must come
        // before sendCommand, which takes no argument.
        command.setDeviceId(device.getId());
        commandService.setCommand(command);
        commandService.sendCommand();
    }
}
