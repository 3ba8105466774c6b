package me.fendavia.crates.object;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One reward of a crate. The id is its key under the crate's "contents" section.
 */
@Getter
@AllArgsConstructor
public class CrateItem {

    private String id;
    private CrateItemStack item;

}
