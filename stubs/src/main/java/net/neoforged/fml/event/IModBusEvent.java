// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.neoforged.fml.event;

/** Marks the events that the mod bus takes. */
public interface IModBusEvent {
}
