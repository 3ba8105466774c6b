/*
 * serialize always writes type, amount, chance, data and give, then adds each optional field only
 * when it is set. deserialize splits the line into a key-to-value map and rebuilds a
 * CrateItemStack, using the new object's defaults for missing numbers and the flag. Name, lore and
 * broadcast are colour-translated on load, and serialize writes back what is stored, so a line
 * read with & codes is saved with § codes.
 */
package me.fendavia.crates.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import me.fendavia.crates.object.CrateItemStack;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * A reward as one line of "key:value" fields split by ";", for example
 * "type:DIAMOND_SWORD;amount:1;chance:25;data:0;give:true;name:&bBlade;lore:&7One|&7Two;enchants:DAMAGE_ALL=2;command:say %player%;broadcast:&e%player% won".
 * Only type is required; name, lore and broadcast take & colour codes.
 */
public class ItemStackSerializer {

    public static String serialize(CrateItemStack item) {
        StringBuilder builder = new StringBuilder("type:" + item.getType() + ";amount:" + item.getAmount()
                + ";chance:" + item.getChance() + ";data:" + item.getData() + ";give:" + item.isGiveItem());

        if (item.getDisplayName() != null) {
            builder.append(";name:").append(item.getDisplayName());
        }
        if (item.getLore() != null) {
            // Lore lines are joined with |, the separator that deserialize splits them on.
            builder.append(";lore:").append(String.join("|", item.getLore()));
        }
        if (!item.getEnchantments().isEmpty()) {
            // Each enchantment is written as a NAME=level pair from Enchantment.getName, the form
            // that getByName reads back, and the pairs follow the HashMap's order.
            builder.append(";enchants:").append(item.getEnchantments().entrySet().stream()
                    .map(entry -> entry.getKey().getName() + "=" + entry.getValue()).collect(Collectors.joining(",")));
        }
        if (item.getCommand() != null) {
            builder.append(";command:").append(item.getCommand());
        }
        if (item.getBroadcast() != null) {
            builder.append(";broadcast:").append(item.getBroadcast());
        }
        return builder.toString();
    }

    public static CrateItemStack deserialize(String string) {
        Map<String, String> fields = new HashMap<>();

        for (String field : string.split(";")) {
            // A limit of 2 splits only at the first colon, so "command:say a:b" keeps "say a:b"; a
            // field with no colon throws ArrayIndexOutOfBoundsException.
            String[] pair = field.split(":", 2);
            fields.put(pair[0], pair[1]);
        }

        // A missing type throws NullPointerException, and an unknown one throws
        // IllegalArgumentException.
        CrateItemStack item = new CrateItemStack(Material.valueOf(fields.get("type")));

        // Each default is turned into a string so one parse handles both cases; "type:STONE" alone
        // gives amount 1, chance 0, data 0 and give true.
        item.setAmount(Integer.parseInt(fields.getOrDefault("amount", "" + item.getAmount())));
        item.setChance(Integer.parseInt(fields.getOrDefault("chance", "" + item.getChance())));
        item.setData(Short.parseShort(fields.getOrDefault("data", "" + item.getData())));
        // Any value other than "true", in any case, reads as false.
        item.setGiveItem(Boolean.parseBoolean(fields.getOrDefault("give", "" + item.isGiveItem())));
        // The command is kept as typed, with no colour translation, and is null when absent.
        item.setCommand(fields.get("command"));

        if (fields.containsKey("name")) {
            item.setDisplayName(CC.translate(fields.get("name")));
        }
        if (fields.containsKey("lore")) {
            item.setLore(CC.translate(Arrays.asList(fields.get("lore").split("\\|"))));
        }
        if (fields.containsKey("enchants")) {
            for (String enchant : fields.get("enchants").split(",")) {
                String[] pair = enchant.split("=");
                item.getEnchantments().put(Enchantment.getByName(pair[0]), Integer.parseInt(pair[1]));
            }
        }
        if (fields.containsKey("broadcast")) {
            item.setBroadcast(CC.translate(fields.get("broadcast")));
        }
        return item;
    }

}
