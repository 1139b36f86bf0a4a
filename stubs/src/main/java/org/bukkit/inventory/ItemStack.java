// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private final short durability;
    private Meta meta = new Meta();
    private MaterialData data;

    public ItemStack(Material type) {

        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {

        this.type = type;
        this.amount = amount;
        durability = damage;
    }

    public Material getType() {

        return type;
    }

    public void setType(Material type) {

        this.type = type;
    }

    public int getAmount() {

        return amount;
    }

    public void setAmount(int amount) {

        this.amount = amount;
    }

    public void setData(MaterialData data) {

        this.data = data;
    }

    /**
     * A meta comes back for any type, AIR included, whereas Bukkit gives null for AIR.
     */
    public ItemMeta getItemMeta() {

        return meta.clone();
    }

    /**
     * A null meta throws NullPointerException here, whereas Bukkit clears the meta and returns
     * true.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {

        meta = (Meta) itemMeta.clone();
        return true;
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof ItemStack)) {
            return false;
        }
        ItemStack stack = (ItemStack) obj;
        return type == stack.type && amount == stack.amount && durability == stack.durability && meta.equals(stack.meta);
    }

    @Override
    public int hashCode() {

        return type.hashCode();
    }

    @Override
    public ItemStack clone() {

        try {
            ItemStack stack = (ItemStack) super.clone();
            stack.meta = meta.clone();
            return stack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public String toString() {

        return type + " x" + amount + meta;
    }

    /**
     * Every item's meta is also a FireworkMeta here, unlike Bukkit, where only fireworks have one.
     */
    private static class Meta implements FireworkMeta {

        private String name;
        private List<String> lore = new ArrayList<>();
        private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
        private Map<Enchantment, Integer> enchants = new HashMap<>();
        private List<FireworkEffect> effects = new ArrayList<>();
        private int power;

        public void setDisplayName(String name) {

            this.name = name;
        }

        public void setLore(List<String> lore) {

            this.lore = new ArrayList<>(lore);
        }

        public void addItemFlags(ItemFlag... itemFlags) {

            flags.addAll(Arrays.asList(itemFlags));
        }

        /**
         * The level range is never checked here, and true comes only for a new enchantment. Bukkit
         * checks the range unless told not to, and also returns true when the level changes.
         */
        public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {

            return enchants.put(ench, level) == null;
        }

        public boolean removeEnchant(Enchantment ench) {

            return enchants.remove(ench) != null;
        }

        public void addEffect(FireworkEffect effect) {

            effects.add(effect);
        }

        public void setPower(int power) {

            this.power = power;
        }

        private List<Object> state() {

            return Arrays.asList(name, lore, flags, enchants, effects, power);
        }

        @Override
        public boolean equals(Object obj) {

            return obj instanceof Meta && state().equals(((Meta) obj).state());
        }

        @Override
        public int hashCode() {

            return state().hashCode();
        }

        @Override
        public Meta clone() {

            try {
                Meta meta = (Meta) super.clone();
                meta.lore = new ArrayList<>(lore);
                meta.flags = EnumSet.copyOf(flags);
                meta.enchants = new HashMap<>(enchants);
                meta.effects = new ArrayList<>(effects);
                return meta;
            } catch (CloneNotSupportedException e) {
                throw new Error(e);
            }
        }

        @Override
        public String toString() {

            return (name == null ? "" : " \"" + name + "\"") + (lore.isEmpty() ? "" : " " + lore) + (enchants.isEmpty() ? "" : " glowing")
                    + (effects.isEmpty() ? "" : " power " + power + " " + effects);
        }
    }
}
