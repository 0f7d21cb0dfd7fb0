// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
