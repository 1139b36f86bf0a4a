/*
 * Opens one MySQL connection through JDBC from the database.* settings of the plugin's config. The
 * settings are read when the object is built, so LobbyGadgets.main must already be set, and a
 * changed config takes effect only in a new instance.
 */
package com.vallenix.lobbygadgets.Utils;

import com.vallenix.lobbygadgets.LobbyGadgets;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.configuration.file.FileConfiguration;

public class SQLConnection {

    FileConfiguration config = LobbyGadgets.main.getConfig();

    private String host = config.getString("database.host");
    private String port = config.getString("database.port");
    private String database = config.getString("database.database");
    private String username = config.getString("database.username");
    private String password = config.getString("database.password");

    Connection connection;

    /**
     * Stays true once a connection has been opened, even if that connection has since been closed.
     */
    public boolean isConnected() {

        return connection != null;
    }

    public void connect() throws ClassNotFoundException, SQLException {

        if (!isConnected()) {

            connection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
        }
    }
}
