/*
 * Returns the first loaded crate whose name matches, ignoring case, or null when none does.
 */
package me.fendavia.crates.api;

import me.fendavia.crates.object.Crate;

public class CrateAPI {

    public static Crate byName(String name) {
        for (Crate currentCrate : Crate.getCrates()) {
            if (currentCrate.getName().equalsIgnoreCase(name)) {
                return currentCrate;
            }
        }

        return null;
    }

}
