/*
 * Keeps each player's chosen gadget in the lobbygadgets table, one row per UUID with the player's
 * name beside it. Every statement runs on plugin.SQL.connection, which must be open before any
 * call. SQL errors are printed and swallowed, so a failed write is lost and a failed read gives
 * null.
 */
package com.vallenix.lobbygadgets.Utils;

import com.vallenix.lobbygadgets.LobbyGadgets;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.bukkit.entity.Player;

public class SQLGetter {

    private LobbyGadgets plugin;

    public SQLGetter(LobbyGadgets plugin) {

        this.plugin = plugin;
    }

    public void createTable() {

        update("CREATE TABLE IF NOT EXISTS lobbygadgets (UUID VARCHAR(36) PRIMARY KEY, NAME VARCHAR(16), GADGET VARCHAR(100))");
    }

    public void createPlayer(Player player) {

        // INSERT IGNORE leaves an existing row untouched, so a returning player keeps the stored
        // gadget and the old name.
        update("INSERT IGNORE INTO lobbygadgets (UUID, NAME) VALUES (?, ?)", player.getUniqueId().toString(), player.getName());
    }

    public String getSelectedGadget(UUID uuid) {

        try (PreparedStatement statement = plugin.SQL.connection.prepareStatement("SELECT GADGET FROM lobbygadgets WHERE UUID = ?")) {
            statement.setString(1, uuid.toString());
            ResultSet results = statement.executeQuery();
            // Null covers three cases: no row, a row without a gadget, or a failed query.
            return results.next() ? results.getString("GADGET") : null;
        } catch (SQLException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public void setSelectedGadget(UUID uuid, String gadget) {

        // The gadget is bound twice because the third placeholder feeds the UPDATE branch. A row
        // first created here has no NAME, and createPlayer's INSERT IGNORE will not add one later.
        update("INSERT INTO lobbygadgets (UUID, GADGET) VALUES (?, ?) ON DUPLICATE KEY UPDATE GADGET = ?", uuid.toString(), gadget, gadget);
    }

    private void update(String sql, String... values) {

        try (PreparedStatement statement = plugin.SQL.connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setString(i + 1, values[i]);
            }
            statement.executeUpdate();
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }
}
