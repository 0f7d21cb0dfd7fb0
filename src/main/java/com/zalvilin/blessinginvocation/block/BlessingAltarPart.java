package com.zalvilin.blessinginvocation.block;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

/**
 * The four blocks of an altar, seen from the front. BOTTOM_LEFT is the main part.
 */
public enum BlessingAltarPart implements StringRepresentable {
	BOTTOM_LEFT,
	BOTTOM_RIGHT,
	TOP_LEFT,
	TOP_RIGHT;

	public boolean isMain() {
		return this == BOTTOM_LEFT;
	}

	@Override
	public String getSerializedName() {
		// Gives the lower-case blockstate values, for example part=top_left, which the blockstate
		// JSON variant keys use.
		return name().toLowerCase(Locale.ROOT);
	}
}
