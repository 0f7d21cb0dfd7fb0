// Stand-in for the game (Minecraft 1.21.1, NeoForge 21.1).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    boolean is(Holder<T> other);

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return key;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean is(Holder<T> other) {
            return other instanceof Reference<T> reference ? key.equals(reference.key) : value == other.value();
        }
    }
}
