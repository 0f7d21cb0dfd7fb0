// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

/** Every combination of the owner's property values, each as one state. */
public class StateDefinition<O, S> {
    private final List<Property<?>> properties;
    private final List<S> states;

    private StateDefinition(List<Property<?>> properties, List<S> states) {
        this.properties = properties;
        this.states = states;
    }

    public List<S> getPossibleStates() {
        return states;
    }

    public S any() {
        return states.get(0);
    }

    public Collection<Property<?>> getProperties() {
        return properties;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * No duplicate check; the game throws when two added properties share a name.
         */
        public Builder<O, S> add(Property<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        /**
         * The game's create takes a default-state function and a factory that is also given a
         * codec, and it fills each state's neighbour table.
         */
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combinations = new ArrayList<>();
            combinations.add(new LinkedHashMap<>());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combination : combinations) {
                    for (Comparable<?> value : property.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> extended = new LinkedHashMap<>(combination);
                        extended.put(property, value);
                        next.add(extended);
                    }
                }
                combinations = next;
            }
            List<S> states = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combination : combinations) {
                states.add(factory.apply(owner, Map.copyOf(combination)));
            }
            return new StateDefinition<>(List.copyOf(properties), List.copyOf(states));
        }
    }
}
