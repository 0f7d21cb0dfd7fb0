/*
 * Supplies the creative tab for this mod's items. When the unorthodoxcore mod is loaded, it reads
 * that mod's shared MAIN tab by reflection. Otherwise it builds a tab of its own, shown with the
 * blessing altar's item as its icon.
 */
package com.zalvilin.blessinginvocation.item;

import com.zalvilin.blessinginvocation.UnorthodoxBlessingInvocationMod;

import cpw.mods.fml.common.Loader;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

public final class BlessingInvocationCreativeTab {

    private static CreativeTabs ownTab;

    private BlessingInvocationCreativeTab() {
    }

    public static CreativeTabs tab() {
        if (Loader.isModLoaded("unorthodoxcore")) {
            try {
                Class<?> cls = Class.forName("com.zalvilin.core.creativetab.UnorthodoxCreativeTabs");
                return (CreativeTabs) cls.getField("MAIN").get(null);
            } catch (ReflectiveOperationException e) {
                // Core tab unavailable; fall through to our own tab.
            }
        }
        // Created only on the first fallback and then cached, so repeated calls share one tab
        // instance.
        if (ownTab == null) {
            ownTab = new CreativeTabs("unorthodoxblessinginvocation") {
                @Override
                public Item func_78016_d() {
                    return Item.func_150898_a(UnorthodoxBlessingInvocationMod.blessingAltar);
                }
            };
        }
        return ownTab;
    }
}
