// Stand-in for a Bukkit server: loads one plugin jar, then plays the console lines of standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements PluginManager {

    static final World world = (World) new Ent("world", World.class).proxy;
    public static final StandInServer server = new StandInServer();
    public static final ConsoleCommandSender console = (ConsoleCommandSender) new Ent("CONSOLE", ConsoleCommandSender.class).proxy;

    private final List<Object[]> handlers = new ArrayList<>();
    private final Map<String, Ent> players = new HashMap<>();
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {

        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            plugin.commands.put((String) command, new PluginCommand());
        }
        server.plugin = plugin;
        out("Enabling " + plugin.name);
        plugin.onEnable();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            out("> " + line);
            try {
                if (!line.trim().isEmpty()) {
                    server.play(line.trim().split("\\s+"));
                }
            } catch (RuntimeException e) {
                out("Could not play that line: " + e);
            }
        }
        out("Disabling " + plugin.name);
        plugin.onDisable();
    }

    static void out(Object line) {

        System.out.println(String.valueOf(line).replaceAll("\u00a7.", ""));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {

        // Only methods declared on the listener's own class are scanned; Bukkit also takes
        // inherited public ones.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.add(new Object[] {listener, method});
            }
        }
    }

    @Override
    public boolean isPluginEnabled(String name) {

        // PlaceholderAPI always reports as enabled here though no such plugin is loaded; Bukkit
        // answers only for plugins actually loaded and enabled.
        return name.equals(plugin.name) || name.equals("PlaceholderAPI");
    }

    private <T extends Event> T call(T event) {

        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            // Handlers run in registration order and all see cancelled events, since EventPriority
            // and ignoreCancelled are not read here, unlike Bukkit.
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (ReflectiveOperationException e) {
                    out("Could not pass " + event.getClass().getSimpleName() + " to " + plugin.name);
                    (e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
                }
            }
        }
        return event;
    }

    private void command(CommandSender sender, String[] words, int at) {

        String label = words[at].substring(1);
        PluginCommand command = plugin.commands.get(label);
        // A command with no executor counts as unknown here; in Bukkit a PluginCommand falls back
        // to its owning plugin's onCommand.
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The executor's boolean result is ignored, so a false return prints no usage message
            // as Bukkit would.
            command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace(System.out);
        }
    }

    private void play(String[] words) {

        Ent p = players.get(words[0]);
        if (words[0].startsWith("/") || p != null && words.length > 1 && words[1].startsWith("/")) {
            command(p == null ? console : (Player) p.proxy, words, p == null ? 0 : 1);
            return;
        }
        if (words[0].equals("join") && words.length > 1) {
            p = new Ent(words[1], Player.class);
            // Players hold exactly the permissions named on their join line; hasPermission here
            // knows no operators or permission defaults, unlike Bukkit.
            p.permissions.addAll(Arrays.asList(words).subList(2, words.length));
            players.put(words[1], p);
            out(words[1] + " joined the game");
            call(new PlayerJoinEvent((Player) p.proxy));
            return;
        }
        p = words.length > 1 ? players.get(words[1]) : null;
        if (p == null) {
            out("Unknown line, or no such player");
            return;
        }
        Player player = (Player) p.proxy;
        switch (words[0]) {
            case "look":
                p.location.setYaw(Float.parseFloat(words[2]));
                p.location.setPitch(Float.parseFloat(words[3]));
                break;
            case "hold":
                p.held = Integer.parseInt(words[2]);
                break;
            case "left":
                call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
                break;
            case "right":
            case "shoot":
                shoot(p, words);
                break;
            case "click":
                Inv inventory = p.menu != null ? p.menu : p.inventory;
                int slot = Integer.parseInt(words[2]);
                ItemStack clicked = slot < 0 ? null : inventory.items[slot] == null ? new ItemStack(Material.AIR) : inventory.items[slot];
                if (!call(new InventoryClickEvent(inventory, player, clicked)).isCancelled() && slot >= 0 && inventory.items[slot] != null) {
                    inventory.items[slot] = null;
                    out(p.name + " picks up " + clicked);
                }
                break;
            case "drop":
                ItemStack hand = player.getItemInHand();
                Ent drop = new Ent("Item", Item.class);
                drop.stack = hand.clone();
                if (!call(new PlayerDropItemEvent(player, (Item) drop.proxy)).isCancelled()) {
                    p.inventory.items[p.held] = null;
                    out(p.name + " drops " + hand);
                }
                break;
            case "move":
                int from = Integer.parseInt(words[2]);
                ItemStack moved = p.inventory.items[from];
                if (moved != null && !call(new InventoryMoveItemEvent(moved.clone())).isCancelled()) {
                    p.inventory.items[from] = null;
                    out("A hopper takes " + moved + " from " + p.name);
                }
                break;
            case "respawn":
                Arrays.fill(p.inventory.items, null);
                out(p.name + " died and respawns");
                call(new PlayerRespawnEvent(player));
                break;
            case "show":
                for (int i = 0; i < 9; i++) {
                    out("hotbar " + i + (i == p.held ? " (held)" : "") + ": " + Objects.toString(p.inventory.items[i], "empty"));
                }
                for (int i = 0; p.menu != null && i < p.menu.items.length; i++) {
                    out("menu " + i + ": " + Objects.toString(p.menu.items[i], "empty"));
                }
                break;
            default:
                out("Unknown line");
        }
    }

    private void shoot(Ent p, String[] words) {

        Player player = (Player) p.proxy;
        boolean cancelled = call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)).isCancelled();
        Material type = player.getItemInHand().getType();
        if (cancelled || type != Material.BOW && type != Material.EGG && type != Material.ENDER_PEARL) {
            return;
        }
        if (type == Material.BOW) {
            int arrow = 0;
            while (arrow < p.inventory.items.length && (p.inventory.items[arrow] == null || p.inventory.items[arrow].getType() != Material.ARROW)) {
                arrow++;
            }
            if (arrow == p.inventory.items.length) {
                out(p.name + " has no arrow to shoot");
                return;
            }
            useUp(p.inventory, arrow);
            if (!call(new PlayerItemDamageEvent(player)).isCancelled()) {
                out(p.name + "'s bow takes damage");
            }
        } else {
            useUp(p.inventory, p.held);
        }
        Ent projectile = type == Material.BOW ? new Ent("Arrow", Arrow.class) : type == Material.EGG ? new Ent("Egg", Egg.class) : new Ent("EnderPearl", Projectile.class);
        projectile.shooter = p;
        projectile.location = words.length > 4
                ? new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0)
                : p.location.clone();
        out(p.name + " shoots an " + projectile.name + ", it lands at " + projectile.location);
        call(new ProjectileHitEvent((Projectile) projectile.proxy));
        if (type == Material.EGG && call(new PlayerEggThrowEvent(player)).isHatching()) {
            out("A chicken hatches at " + projectile.location);
        }
    }

    private static void useUp(Inv inventory, int slot) {

        ItemStack stack = inventory.items[slot];
        stack.setAmount(stack.getAmount() - 1);
        if (stack.getAmount() <= 0) {
            inventory.items[slot] = null;
        }
    }

    public static class Inv implements PlayerInventory {

        final ItemStack[] items;
        final String title;

        public Inv(int size, String title) {

            items = new ItemStack[size];
            this.title = title;
        }

        @Override
        public void setItem(int index, ItemStack item) {

            items[index] = item == null ? null : item.clone();
        }
    }

    /**
     * A player, a projectile, a dropped item, a firework, the console or the world: the members that the plugin calls
     * on these interfaces, answered from this state.
     */
    static class Ent implements InvocationHandler {

        final String name;
        final Object proxy;
        final List<String> permissions = new ArrayList<>();
        final Inv inventory = new Inv(36, "inventory");
        Location location = new Location(world, 0, 64, 0, 0, 0);
        Inv menu;
        int held;
        Ent shooter;
        ItemStack stack;
        FireworkMeta meta;

        Ent(String name, Class<?> type) {

            this.name = name;
            proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this);
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) {

            switch (method.getName()) {
                case "getName":
                    return name;
                case "getUniqueId":
                    return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
                case "hasPermission":
                    return permissions.contains(args[0]);
                case "sendMessage":
                    out(self == console ? args[0] : "[" + name + "] " + args[0]);
                    return null;
                case "playSound":
                    out(name + " hears " + args[1]);
                    return null;
                case "getLocation":
                    return location.clone();
                case "getWorld":
                    return world;
                case "getInventory":
                    return inventory;
                case "openInventory":
                    menu = (Inv) args[0];
                    out(name + " opens the menu " + menu.title);
                    return new InventoryView() { };
                case "closeInventory":
                    if (menu != null) {
                        out(name + " closes the menu");
                    }
                    menu = null;
                    return null;
                case "getItemInHand":
                    return inventory.items[held] == null ? new ItemStack(Material.AIR) : inventory.items[held];
                case "setVelocity":
                    out(name + " is launched with velocity " + args[0]);
                    return null;
                case "teleport":
                    location = ((Location) args[0]).clone();
                    out(name + " is teleported to " + location);
                    // Teleporting always succeeds and fires no PlayerTeleportEvent, whereas Bukkit
                    // fires one and returns false when it is cancelled.
                    return true;
                case "getShooter":
                    return shooter.proxy;
                case "remove":
                    // Removal only prints a line and the entity keeps answering calls, whereas
                    // Bukkit takes it out of the world.
                    out("The " + name + " is removed");
                    return null;
                case "getItemStack":
                    return stack;
                case "spawn":
                    Ent spawned = new Ent(((Class<?>) args[1]).getSimpleName(), (Class<?>) args[1]);
                    spawned.location = ((Location) args[0]).clone();
                    spawned.meta = (FireworkMeta) new ItemStack(Material.FIREWORK).getItemMeta();
                    out("A " + spawned.name + " is spawned at " + spawned.location);
                    return spawned.proxy;
                case "getFireworkMeta":
                    return meta.clone();
                case "setFireworkMeta":
                    meta = ((FireworkMeta) args[0]).clone();
                    out("The " + name + " carries" + meta);
                    return null;
                case "equals":
                    return self == args[0];
                case "hashCode":
                    return System.identityHashCode(self);
                default:
                    // Any other member answers with the name: void members then do nothing, and
                    // members whose return type is not String throw ClassCastException, unlike
                    // Bukkit.
                    return name;
            }
        }
    }
}
