// Stand-in for the host (Minecraft 1.20.1 / Forge 47), not part of the mod: an int that a menu keeps in step with its client.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int m_6501_();

    public abstract void m_6422_(int value);

    public static DataSlot m_39406_(int[] array, int index) {
        return new DataSlot() {
            @Override
            public int m_6501_() {
                return array[index];
            }

            @Override
            public void m_6422_(int value) {
                array[index] = value;
            }
        };
    }
}
